package com.lorreria.wulaila.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import c.m.a.j_2;
import c.m.a.r;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;

import app.base.BaseActivity;
import app.binding.EmptyContainerBinding;
import app.ui.fragment.LoginFragment;
import app.util.activity.ActivityHelper;

/**
 * Screen that hosts LoginFragment.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public void initView2() {
        ActivityHelper.prepareLayout(this);
        ActivityHelper.registerLifecycle(this);
        ((EmptyContainerBinding) binding).topBar.backButton.setVisibility(View.INVISIBLE);
        ((EmptyContainerBinding) binding).topBar.titleText.setText("");
        j_2 fragmentManager = (j_2) d();
        r fragmentTransaction = new c.m.a.a(fragmentManager);
        // Placed into fl_empty_container_content with an empty argument Bundle.
        Fragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragmentTransaction.a(R.id.fl_empty_container_content, fragment);
        fragmentTransaction.b();
    }

    @Override
    public c.w.a createBinding() {
        return EmptyContainerBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }
}

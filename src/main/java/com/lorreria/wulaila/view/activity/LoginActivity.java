/*
 * Shows the login screen by placing a LoginFragment into an empty container layout under a top bar
 * that has no title and no visible back button.
 */
package com.lorreria.wulaila.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;

import app.base.BaseActivity;
import app.binding.EmptyContainerBinding;
import app.ui.fragment.LoginFragment;
import app.util.ActivityHelper;

public class LoginActivity extends BaseActivity {

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);
        ((EmptyContainerBinding) binding).topBar.backButton.setVisibility(View.INVISIBLE);
        ((EmptyContainerBinding) binding).topBar.titleText.setText("");
        // The fragment is added with an empty Bundle as its arguments into
        // fl_empty_container_content, and the transaction is committed at once.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragmentTransaction.add(R.id.fl_empty_container_content, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public ViewBinding createBinding() {
        // The container layout is inflated through its binding class, with no checks of its own
        // here.
        return EmptyContainerBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, so this activity has no presenter.
        return null;
    }
}

/*
 * Hosts a RegisterOrForgetFragment inside an empty container, titled either for registration or
 * for a password reset. beforeInitView reads pageType from the defaultParam1 extra. initView sets
 * the title, adds the fragment and passes it the same value under the same key. The back button
 * closes the screen.
 */
package com.lorreria.wulaila.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;

import app.base.BaseActivity;
import app.binding.EmptyContainerBinding;
import app.ui.fragment.RegisterOrForgetFragment;
import app.util.ActivityHelper;

/**
 * 功能：注册帐号或者忘记密码Activity
 */
public class RegisterOrForgetActivity extends BaseActivity {

    /**
     * Stays -1 when no extras arrive; 1 titles the page for registration, 2 for resetting the
     * password, and any other value leaves the title unchanged.
     */
    public int pageType = -1;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void beforeInitView() {
        Bundle extras = getIntent().getExtras();
        if (null == extras) return;
        // When extras exist but the key is absent, getInt returns 0, so no title is set.
        pageType = extras.getInt("defaultParam1");
    }

    @Override
    public ViewBinding createBinding() {
        return EmptyContainerBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);
        if (pageType == 1){
            ((EmptyContainerBinding) binding).topBar.titleText.setText("注册帐号");
        }else if (pageType == 2){
            ((EmptyContainerBinding) binding).topBar.titleText.setText("重新设置密码");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new RegisterOrForgetFragment();
        Bundle args = new Bundle();
        // The fragment receives pageType under the same key, so it sees exactly the value the
        // activity read, including -1 or 0.
        args.putInt("defaultParam1", pageType);
        fragment.setArguments(args);
        transaction.add(R.id.fl_empty_container_content, fragment);
        // The fragment is added once per initView call; commit makes the add happen later on the
        // main thread.
        transaction.commit();
        ((EmptyContainerBinding) binding).topBar.backButton.setOnClickListener(v -> {
            finish();
        });
    }

}

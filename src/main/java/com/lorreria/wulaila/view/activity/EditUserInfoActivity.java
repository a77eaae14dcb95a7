/*
 * Edits the user's nickname: the title and starting text come from the launching Intent, and a
 * confirm label added to the top bar checks the typed text and sends an edit request through the
 * presenter. On a successful user/edit result the cached login data gets the new nickname and is
 * saved back, and the activity finishes with RESULT_OK. Other results and errors show a toast. The
 * nickname field carries the submitted value from the click to onResult, which reads it to update
 * the cache.
 */
package com.lorreria.wulaila.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.LoginCallbackData;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;

import app.base.BaseActivity;
import app.binding.EditUserInfoBinding;
import app.binding.TopBarBinding;
import app.shared.BaseView;
import app.util.AppUtils;
import app.util.PreferenceCache;
import app.util.ActivityHelper;

public class EditUserInfoActivity extends BaseActivity implements BaseView {

    /**
     * The starting text, compared with the typed value so that an unchanged name is not submitted.
     */
    public String content;
    public String title;
    /**
     * Set on each confirm tap before validation and read in onResult when updating the cached
     * login data.
     */
    public String nickname;

    // ----------------------------------------------------------------------------- BaseActivity 需要实现的方法

    @Override
    public void beforeInitView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, so title and content may be null
            // here.
            title = bundle.getString("sendEditTitleKey");
            content = bundle.getString("sendEditContentKey");
        }
    }

    @Override
    public androidx.viewbinding.ViewBinding createBinding() {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_edit_user_info, null, false);
        // 依次查找布局中的控件, 缺少任意一个时抛出异常
        String missingId;
        // Each failed lookup stores a readable id name and breaks to the throw below; the binding
        // is returned only when all four views are found.
        findViews:
        {
            EditText contentInput = root.findViewById(R.id.et_edit_userInfo_content);
            if (contentInput == null) {
                missingId = "etEditUserInfoContent";
                break findViews;
            }
            View topBarView = root.findViewById(R.id.include_edit_userInfo_topBar);
            if (topBarView == null) {
                missingId = "includeEditUserInfoTopBar";
                break findViews;
            }
            TopBarBinding topBar = TopBarBinding.bind(topBarView);
            View line1 = root.findViewById(R.id.view_edit_userInfo_line1);
            if (line1 == null) {
                missingId = "viewEditUserInfoLine1";
                break findViews;
            }
            View placeHolder = root.findViewById(R.id.view_edit_userInfo_placeHolder);
            if (placeHolder == null) {
                missingId = "viewEditUserInfoPlaceHolder";
                break findViews;
            }
            // The layout root must be a ConstraintLayout for this cast to succeed.
            return new EditUserInfoBinding((ConstraintLayout) root, contentInput, topBar, line1, placeHolder);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);

        ((EditUserInfoBinding) binding).topBar.backButton.setOnClickListener(view -> {
            //隐藏键盘并退出Activity
            AppUtils.hideKeyboard(this, ((EditUserInfoBinding) binding).contentInput);
            // The keyboard is hidden before finishing so that it does not stay open over the
            // previous screen.
            finish();
        });

        // An empty or null title keeps whatever title text the layout already has.
        if (!AppUtils.isEmpty(title))
            ((EditUserInfoBinding) binding).topBar.titleText.setText(title);
        if (!AppUtils.isEmpty(content))
            ((EditUserInfoBinding) binding).contentInput.setText(content);

        // The confirm label is built in code and added into the top bar's right button container.
        TextView tv = new TextView(this);
        tv.setText(CommonUtils.getString(R.string.Common_Label_Confirm));
        tv.setTextSize(16);
        tv.setTextColor(CommonUtils.getColor(R.color.black_text_404040));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // Wrap-content width with match-parent height, plus vertical centering, places the text in
        // the middle of the bar's height.
        tv.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        ((EditUserInfoBinding) binding).topBar.rightButton.addView(tv);
        ((EditUserInfoBinding) binding).topBar.rightButton.setVisibility(View.VISIBLE);
        tv.setOnClickListener(view -> {
            //提交
            nickname = ((EditUserInfoBinding) binding).contentInput.getText().toString();
            // An empty field shows a toast and sends no request.
            if (TextUtils.isEmpty(nickname)) {
                showToast("请输入名称");
                return;
            }
            // A value equal to the starting text is rejected without sending a request. content is
            // null when no starting text was passed, so the call is made on the typed name.
            if (nickname.equals(content)) {
                showToast("请输入新名称");
                return;
            }
            String newNickname = nickname;
            // The dialog opened here is closed in onResult or onError.
            toggleCenterProgressDialog(true);
            ((BasePresentImpl) presenter).editUserInfo("nickname", newNickname);
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    @Override
    public void onResult(int what, String url, Object obj) {
        // The dialog is closed for every result, whatever its URL.
        toggleCenterProgressDialog(false);
        if (AppUtils.equalsIgnoreCase("user/edit", url)) {
            toggleCenterProgressDialog(false);
            if (what == 200) {
                showToast("昵称修改成功");

                //更新本地缓存
                LoginCallbackData.DataBean dataBean = AppUtils.getLoginData(this);
                // Only the nickname of the cached user info changes; the rest of the cached object
                // is written back as loaded.
                dataBean.getUser_info().setNickname(nickname);
                // The updated object is stored under the same key name passed in here.
                PreferenceCache.putObject(this, dataBean, "saveLoginDataHandler");

                // RESULT_OK is set only on success, so a caller started for a result can tell
                // whether the nickname changed.
                setResult(RESULT_OK);
                finish();
            } else {
                BaseCallbackData baseCallbackData = (BaseCallbackData) obj;
                showToast(baseCallbackData.getMsg());
            }
        }
    }

    @Override
    public void onError(String message) {
        toggleCenterProgressDialog(false);
        showToast(message);
    }

    @Override
    public boolean isActive() {
        // Reports false once finish() has been called.
        return !isFinishing();
    }
}

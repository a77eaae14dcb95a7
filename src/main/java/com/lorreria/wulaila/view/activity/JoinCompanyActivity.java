/*
 * Lets the user join a company by entering its name and password. Pressing join checks that both
 * are filled, signs them together with a timestamp and the session token, and sends the request on
 * a background thread. The reply reaches onResult on the company/join path, which closes the
 * progress dialog and either leaves the screen or shows the server's message; a failed request
 * closes the dialog through onError.
 */
package com.lorreria.wulaila.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;

import app.base.BaseActivity;
import app.binding.JoinCompanyBinding;
import app.binding.TopBarBinding;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.util.AppUtils;
import app.util.ActivityHelper;
import app.net.RetrofitClient;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JoinCompanyActivity extends BaseActivity implements BaseView {

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);
        ((JoinCompanyBinding) binding).topBar.titleText.setText("加入公司");
        ((JoinCompanyBinding) binding).topBar.backButton.setOnClickListener(v -> {
            // The keyboard is hidden for each input before leaving, since either one may hold
            // focus.
            AppUtils.hideKeyboard(JoinCompanyActivity.this, ((JoinCompanyBinding) binding).nameInput);
            AppUtils.hideKeyboard(JoinCompanyActivity.this, ((JoinCompanyBinding) binding).pwdInput);
            finish();
        });

        ((JoinCompanyBinding) binding).joinBtn.setOnClickListener(v -> {
            String companyName = ((JoinCompanyBinding) binding).nameInput.getText().toString();
            // The name is checked before the password, so an empty form reports the name first.
            if(AppUtils.isEmpty(companyName)){
                showToast("请输入公司名称");
                return;
            }
            String pwd = ((JoinCompanyBinding) binding).pwdInput.getText().toString();
            if(AppUtils.isEmpty(pwd)){
                showToast("请输入公司密码");
                return;
            }
            // Shown before the request; onResult or onError closes it.
            toggleCenterProgressDialog(true);
            BasePresentImpl presentImpl = (BasePresentImpl) presenter;
            String timestamp = String.valueOf(System.currentTimeMillis());
            String token = presentImpl.getToken();
            // values is added in the same order as keys, so each name pairs with its value in
            // buildParams.
            String[] keys = {"name", "password", "timestamp"};
            ArrayList values = new ArrayList<>();
            AppUtils.addIfNotNull(values, companyName);
            AppUtils.addIfNotNull(values, pwd);
            AppUtils.addIfNotNull(values, timestamp);
            String sign = presentImpl.sign(presentImpl.buildParams(keys, values));
            // Runs on the io scheduler and delivers on the main thread to the presenter's
            // observer.
            RetrofitClient.getInstance().getApiService().joinCompany(token, sign, companyName, pwd, timestamp)
                    .doOnSubscribe(EventSink.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(presentImpl.observer);
        });
    }

    @Override
    public ViewBinding createBinding() {
        // Checks each required view in a fixed order; the first missing one names the exception,
        // so a layout without the password field fails with etJoinCompanyPwdContent.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_join_company, null, false);
        EditText nameInput = (EditText) view.findViewById(R.id.et_join_company_nameContent);
        String missingId;
        if (nameInput != null) {
            EditText pwdInput = (EditText) view.findViewById(R.id.et_join_company_pwdContent);
            if (pwdInput != null) {
                View topBarView = view.findViewById(R.id.include_join_company_topBar);
                if (topBarView != null) {
                    TopBarBinding topBar = TopBarBinding.bind(topBarView);
                    TextView joinBtn = (TextView) view.findViewById(R.id.tv_join_company_joinBtn);
                    if (joinBtn != null) {
                        TextView nameLabel = (TextView) view.findViewById(R.id.tv_join_company_nameLabel);
                        if (nameLabel != null) {
                            TextView pwdLabel = (TextView) view.findViewById(R.id.tv_join_company_pwdLabel);
                            if (pwdLabel != null) {
                                View line1 = view.findViewById(R.id.view_join_company_line1);
                                if (line1 != null) {
                                    return new JoinCompanyBinding((ConstraintLayout) view, nameInput, pwdInput, topBar, joinBtn, nameLabel, pwdLabel, line1);
                                }
                                missingId = "viewJoinCompanyLine1";
                            } else {
                                missingId = "tvJoinCompanyPwdLabel";
                            }
                        } else {
                            missingId = "tvJoinCompanyNameLabel";
                        }
                    } else {
                        missingId = "tvJoinCompanyJoinBtn";
                    }
                } else {
                    missingId = "includeJoinCompanyTopBar";
                }
            } else {
                missingId = "etJoinCompanyPwdContent";
            }
        } else {
            missingId = "etJoinCompanyNameContent";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public BasePresenter createPresenter() {
        // The activity passes itself as the presenter's view.
        return new BasePresentImpl(this);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void onResult(int code, String path, Object data) {
        // Replies on any other path are ignored here.
        if(AppUtils.equalsIgnoreCase("company/join", path)){
            toggleCenterProgressDialog(false);
            // Success closes the screen; any other code shows the server's message and keeps the
            // inputs for another try.
            if(code == 200){
                showToast("加入成功");
                finish();
            }
            else {
                showToast(((BaseCallbackData)data).getMsg());
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Closes the dialog opened by the join button and shows the message.
        toggleCenterProgressDialog(false);
        showToast(msg);
    }
}

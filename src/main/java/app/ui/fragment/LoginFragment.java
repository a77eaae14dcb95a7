/*
 * Login screen that checks the account, password and privacy checkbox, then sends a signed login
 * request. Its parameter values are signed by the presenter and sent through RetrofitClient on an
 * IO thread. Results are observed on the main thread by the presenter's observer, tied to the
 * presenter's lifecycle. A 200 "login" result with data stores the API token in preferences and in
 * AppUtils.token, caches the login data, posts StatusEvent 112, opens MainActivity and finishes
 * the host activity. Other buttons open the service and privacy protocol pages, or the register or
 * forgot-password flow of the same activity.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.LoginCallbackData;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.activity.MainActivity;
import com.lorreria.wulaila.view.activity.PrivacyProtocolActivity;
import com.lorreria.wulaila.view.activity.RegisterOrForgetActivity;

import app.base.BaseFragment;
import app.binding.LoginBinding;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.util.AppUtils;
import app.util.PreferenceCache;
import app.eventbus.EventBusProvider;
import app.eventbus.StatusEvent;
import app.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LoginFragment extends BaseFragment implements BaseView {

    /**
     * Inflates without attaching, then checks each view and throws a NullPointerException naming
     * the first missing one. The root must be a ConstraintLayout, and the argument order must
     * match LoginBinding's constructor.
     */
    @Override
    public ViewBinding createBinding(ViewGroup container){
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_login,container,false);
        CheckBox privacyCheckBox = rootView.findViewById(R.id.cb_login_privacyCb);
        if(null == privacyCheckBox) throw new NullPointerException("Missing required view with ID: ".concat("cbLoginPrivacyCb"));
        EditText accountInput = rootView.findViewById(R.id.et_login_inputAccount);
        if(null == accountInput) throw new NullPointerException("Missing required view with ID: ".concat("etLoginInputAccount"));
        EditText passwordInput = rootView.findViewById(R.id.et_login_inputPwd);
        if(null == passwordInput) throw new NullPointerException("Missing required view with ID: ".concat("etLoginInputPwd"));
        TextView andLabel = rootView.findViewById(R.id.tv_login_andLabel);
        if(null == andLabel) throw new NullPointerException("Missing required view with ID: ".concat("tvLoginAndLabel"));
        TextView forgetPwdBtn = rootView.findViewById(R.id.tv_login_forgetPwdBtn);
        if(null == forgetPwdBtn) throw new NullPointerException("Missing required view with ID: ".concat("tvLoginForgetPwdBtn"));
        TextView loginBtn = rootView.findViewById(R.id.tv_login_loginBtn);
        if(null == loginBtn) throw new NullPointerException("Missing required view with ID: ".concat("tvLoginLoginBtn"));
        TextView privacyProtocolBtn = rootView.findViewById(R.id.tv_login_privacyProtocol);
        if(null == privacyProtocolBtn) throw new NullPointerException("Missing required view with ID: ".concat("tvLoginPrivacyProtocol"));
        TextView privacyTip = rootView.findViewById(R.id.tv_login_privacyTip);
        if(null == privacyTip) throw new NullPointerException("Missing required view with ID: ".concat("tvLoginPrivacyTip"));
        TextView registerAccountBtn = rootView.findViewById(R.id.tv_login_registerAccountBtn);
        if(null == registerAccountBtn) throw new NullPointerException("Missing required view with ID: ".concat("tvLoginRegisterAccountBtn"));
        TextView serviceProtocolBtn = rootView.findViewById(R.id.tv_login_serviceProtocol);
        if(null == serviceProtocolBtn) throw new NullPointerException("Missing required view with ID: ".concat("tvLoginServiceProtocol"));
        TextView welcomeTip = rootView.findViewById(R.id.tv_login_tip1);
        if(null == welcomeTip) throw new NullPointerException("Missing required view with ID: ".concat("tvLoginTip1"));
        View line1 = rootView.findViewById(R.id.view_login_line1);
        if(null == line1) throw new NullPointerException("Missing required view with ID: ".concat("viewLoginLine1"));
        View line2 = rootView.findViewById(R.id.view_login_line2);
        if(null == line2) throw new NullPointerException("Missing required view with ID: ".concat("viewLoginLine2"));
        return new LoginBinding((ConstraintLayout)rootView, privacyCheckBox, accountInput, passwordInput, andLabel, forgetPwdBtn, loginBtn, privacyProtocolBtn, privacyTip, registerAccountBtn, serviceProtocolBtn, welcomeTip, line1, line2);
    }

    /**
     * The presenter receives this fragment. Its observer is what the login request subscribes with
     * in initView().
     */
    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    /**
     * 暂停界面的时候，把输入法关掉
     */
    @Override
    public void onPause() {
        // super runs first. Keyboard hiding is skipped when detached, since getContext() is then
        // null.
        super.onPause();
        if(getContext() != null) {
            AppUtils.hideKeyboard(getContext(), ((LoginBinding) binding).accountInput);
            AppUtils.hideKeyboard(getContext(), ((LoginBinding) binding).passwordInput);
        }
    }

    /**
     * 初始化界面
     *
     * @param rootView 根view
     */
    @Override
    public void initView(View rootView) {
        CommonUtils.logI("initView()");
        if(getActivity() == null)
            return;
        // The welcome resource is used as a format pattern, with the app name as its only
        // argument. A resource without a placeholder would show no name.
        String welcomeTip = CommonUtils.getString(R.string.LoginView_Msg_WelcomeTip);
        welcomeTip = String.format(welcomeTip, CommonUtils.getString(R.string.app_name));
        ((LoginBinding) binding).welcomeTip.setText(welcomeTip);
        ((LoginBinding) binding).privacyTip.setOnClickListener(v -> // 点击用户隐私政策之后，将checkbox反选
                ((LoginBinding) binding).privacyCheckBox.setChecked(!((LoginBinding) binding).privacyCheckBox.isChecked()));
        ((LoginBinding) binding).loginBtn.setOnClickListener(v -> { // 登录
            // Checks run in a fixed order: account, then password, then the privacy checkbox. The
            // first one that fails shows its toast and returns before the dialog is shown or any
            // request is made.
            String account = ((LoginBinding) binding).accountInput.getText().toString();
            if(AppUtils.isEmpty(account)) {
                showToast("请输入您的帐号");
                return;
            }
            String pwd = ((LoginBinding) binding).passwordInput.getText().toString();
            if(AppUtils.isEmpty(pwd)) {
                showToast("请输入您的密码");
                return;
            }
            if(!((LoginBinding) binding).privacyCheckBox.isChecked()) {
                showToast(CommonUtils.getString(R.string.Login_Msg_PrivacyTip4));
                return;
            }
            // Shown only after every check passes. onResult() hides it for any tag, and onError() hides
            // it on failure.
            toggleCenterProgressDialog(true);
            // One timestamp string goes into the signed parameters and is also sent as its own
            // field, so both carry the same value.
            BasePresentImpl basePresenter = (BasePresentImpl) presenter;
            String token = basePresenter.getToken();
            String timestamp = String.valueOf(System.currentTimeMillis());
            // Keys and values are paired by index. Here all three values are non-null, and account
            // and password are non-empty, so the list always holds three entries matching the
            // three keys.
            String[] keys = {"account", "password", "timestamp"};
            ArrayList<String> values = new ArrayList<>();
            AppUtils.addIfNotNull(values, account);
            AppUtils.addIfNotNull(values, pwd);
            AppUtils.addIfNotNull(values, timestamp);
            // 由参数名和参数值生成签名
            String signature = basePresenter.sign(basePresenter.buildParams(keys, values));
            // The signature and token go with the account, password and timestamp. doOnSubscribe
            // notifies EventSink, the network call runs on the IO scheduler, and delivery happens
            // on the main thread. The as(...) step binds the stream to the presenter's lifecycle.
            RetrofitClient.getInstance().getApiService().login(token, signature, account, pwd, "1", timestamp)
                    .doOnSubscribe(EventSink.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(CommonUtils.bindLifecycle(basePresenter))
                    .subscribe(basePresenter.observer);
        });
        ((LoginBinding) binding).serviceProtocolBtn.setOnClickListener(v -> { //服务政策
            // On devices below API 23 the tap does nothing. The same check guards the privacy
            // button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 跳转隐私政策和服务协议页面，注:版本6.0以上
                Bundle bundle = new Bundle();
                bundle.putInt("sendProtocolType", 1); // 此处写死1 服务；
                startActivityWithBundle(PrivacyProtocolActivity.class, bundle);
            }
        });
        ((LoginBinding) binding).privacyProtocolBtn.setOnClickListener(v -> { // 隐私政策
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){ // 跳转隐私政策和服务协议页面，注:版本6.0以上
                Bundle bundle = new Bundle();
                bundle.putInt("sendProtocolType", 0); // 此处写死0 隐私；
                startActivityWithBundle(PrivacyProtocolActivity.class, bundle);
            }
        });
        ((LoginBinding) binding).forgetPwdBtn.setOnClickListener(v -> { // 忘记密码
            Bundle bundle = new Bundle();
            // Forgot-password and register open the same activity and differ only in the int under
            // this key.
            bundle.putInt("defaultParam1", 2);
            startActivityWithBundle(RegisterOrForgetActivity.class, bundle);
        });
        ((LoginBinding) binding).registerAccountBtn.setOnClickListener(v -> { // 注册账号
            Bundle bundle = new Bundle();
            bundle.putInt("defaultParam1", 1);
            startActivityWithBundle(RegisterOrForgetActivity.class, bundle);
        });
    }

    @Override
    public void onResult(int code, String tag, Object extra){
        // The dialog is hidden before the tag is checked, so results with any tag close it.
        toggleCenterProgressDialog(false);
        if(AppUtils.equalsIgnoreCase("login", tag)) {
            if(code == 200) { // 服务器返回的登录数据
                LoginCallbackData loginData = (LoginCallbackData) extra;
                // A 200 result with null data does nothing beyond hiding the dialog. No toast is
                // shown.
                if(loginData != null && loginData.getData() != null) { // 登录成功
                    Context context = getContext();
                    LoginCallbackData.DataBean dataBean = loginData.getData();
                    // The token is saved to preferences and set in memory before the event is
                    // posted and MainActivity starts, so both see it.
                    PreferenceCache.putString(context, "saveToken", dataBean.getApi_token()); // 保存令牌数据
                    AppUtils.token = dataBean.getApi_token();
                    PreferenceCache.putObject(context, dataBean, "saveLoginDataHandler");
                    EventBusProvider.getEventBus().post(new StatusEvent(112));
                    startActivityTo(MainActivity.class);
                    // Finishing the host removes the login screen from the back stack, so Back
                    // from MainActivity doesn't return to it.
                    if(getActivity() != null)
                        getActivity().finish();
                }
            } else
                showToast(((BaseCallbackData) extra).getMsg());
        }
    }

    @Override
    public boolean isActive() {
        return isAdded() && isResumed();
    }

    @Override
    public void onError(String message) {
        toggleCenterProgressDialog(false);
        showToast(message);
    }
}

/*
 * One form screen serves two flows, registering an account and resetting a password, chosen by
 * mode. createBinding finds the four inputs and the confirm button, and afterInitView reads mode
 * from the arguments. initView sets the hints and the button label and installs the confirm
 * listener. On a tap, the listener validates the inputs in a fixed order, signs the five fields
 * with the presenter and sends a register or reset request through the shared API service into the
 * presenter's observer. onResult finishes the host activity on success and otherwise shows the
 * server message; onError shows the error text.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;

import app.binding.RegisterOrForgetBinding;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.net.RetrofitClient;
import app.util.AppUtils;
import app.base.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * type:
 * 1 reg
 * 2 reset
 */
public class RegisterOrForgetFragment extends BaseFragment implements BaseView {

    /**
     * Set from the "defaultParam1" argument: 1 registers, 2 resets the password. It stays -1 when
     * no arguments are passed; then initView keeps the layout's own hints and label, and the
     * submit switch sends no request.
     */
    public int mode = -1;

    @Override
    public ViewBinding createBinding(ViewGroup container) {
        // Inflated without attaching to the container; the root must be a ConstraintLayout because
        // the return statement casts it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_register_or_forget, container, false);
        int id;
        id = R.id.et_registerOrForget_inputAccount;
        EditText accountInput = v.findViewById(id);
        // Each of the nine views is looked up in turn, and the first missing one throws a
        // NullPointerException naming it.
        if (accountInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("etRegisterOrForgetInputAccount"));
        }
        id = R.id.et_registerOrForget_inputEmail;
        EditText emailInput = v.findViewById(id);
        if (emailInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("etRegisterOrForgetInputEmail"));
        }
        id = R.id.et_registerOrForget_inputPwd;
        EditText passwordInput = v.findViewById(id);
        if (passwordInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("etRegisterOrForgetInputPwd"));
        }
        id = R.id.et_registerOrForget_inputPwdAgain;
        EditText passwordAgainInput = v.findViewById(id);
        if (passwordAgainInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("etRegisterOrForgetInputPwdAgain"));
        }
        id = R.id.tv_registerOrForget_confirmBtn;
        TextView confirmBtn = v.findViewById(id);
        if (confirmBtn == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvRegisterOrForgetConfirmBtn"));
        }
        id = R.id.view_registerOrForget_line1;
        View line1 = v.findViewById(id);
        if (line1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("viewRegisterOrForgetLine1"));
        }
        id = R.id.view_registerOrForget_line2;
        View line2 = v.findViewById(id);
        if (line2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("viewRegisterOrForgetLine2"));
        }
        id = R.id.view_registerOrForget_line3;
        View line3 = v.findViewById(id);
        if (line3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("viewRegisterOrForgetLine3"));
        }
        id = R.id.view_registerOrForget_line4;
        View line4 = v.findViewById(id);
        if (line4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("viewRegisterOrForgetLine4"));
        }
        return new RegisterOrForgetBinding((ConstraintLayout) v, accountInput, emailInput, passwordInput,
                passwordAgainInput, confirmBtn, line1, line2, line3, line4);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is both attached and resumed.
        return isAdded() && isResumed();
    }

    @Override
    public void afterInitView() {
        // Bundle.getInt returns 0 for an absent key, so a bundle without "defaultParam1" sets mode
        // to 0, which matches no case in either switch.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mode = bundle.getInt("defaultParam1");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getContext() != null) {
            // One call per input, since any of the four may hold focus when the fragment pauses.
            AppUtils.hideKeyboard(getContext(), ((RegisterOrForgetBinding) binding).accountInput);
            AppUtils.hideKeyboard(getContext(), ((RegisterOrForgetBinding) binding).emailInput);
            AppUtils.hideKeyboard(getContext(), ((RegisterOrForgetBinding) binding).passwordInput);
            AppUtils.hideKeyboard(getContext(), ((RegisterOrForgetBinding) binding).passwordAgainInput);
        }
    }

    @Override
    public void initView(View view) {
        CommonUtils.logI("initView()");
        if (getActivity() == null) return;
        // Only the account and password hints change here; the email and confirmation inputs keep
        // their layout hints in both modes.
        switch (mode) {
            case 1:
                ((RegisterOrForgetBinding) binding).accountInput.setHint("请输入账号");
                ((RegisterOrForgetBinding) binding).passwordInput.setHint("设置至少6位数密码");
                ((RegisterOrForgetBinding) binding).confirmBtn.setText("注册");
                break;
            case 2:
                ((RegisterOrForgetBinding) binding).accountInput.setHint("请输入原始账号");
                ((RegisterOrForgetBinding) binding).passwordInput.setHint("输入新密码");
                ((RegisterOrForgetBinding) binding).confirmBtn.setText("确认修改");
                break;
            default:
                break;
        }
        ((RegisterOrForgetBinding) binding).confirmBtn.setOnClickListener(v -> {
            // The checks run in the order shown and stop at the first failure, each with its own
            // toast, so only one problem is reported per tap.
            String account = ((RegisterOrForgetBinding) binding).accountInput.getText().toString();
            if (AppUtils.isEmpty(account)) {
                showToast("请输入您的帐号");
                return;
            }
            String email = ((RegisterOrForgetBinding) binding).emailInput.getText().toString();
            if (AppUtils.isEmpty(email)) {
                showToast("请输入您的邮箱");
                return;
            }
            // The email check only looks for an "@" character: "a@b" passes, while "ab.com" is
            // rejected.
            if (!email.contains("@")) {
                showToast("您输入的邮箱格式有误，请重新输入.");
                return;
            }
            String password = ((RegisterOrForgetBinding) binding).passwordInput.getText().toString();
            if (AppUtils.isEmpty(password)) {
                showToast("请设置您的密码");
                return;
            }
            // Length counts characters: "abc12" (5) is rejected, while "abc123" (6) passes.
            if (password.length() < 6) {
                showToast("请设置不少于6位数的密码");
                return;
            }
            String password_confirmation = ((RegisterOrForgetBinding) binding).passwordAgainInput.getText().toString();
            if (AppUtils.isEmpty(password_confirmation)) {
                showToast("请再次设置您的密码");
                return;
            }
            // The comparison is exact and case-sensitive, so "Abc123" and "abc123" count as
            // different.
            if (!password.equals(password_confirmation)) {
                showToast("您两次输入的密码不同，请修正！");
                return;
            }
            // The dialog is shown before the mode switch; onResult or onError hide it again.
            toggleCenterProgressDialog(true);
            // mode is read at tap time, not when the listener is installed, so it holds whatever
            // afterInitView stored by then.
            switch (mode) {
                case 1: {
                    BasePresentImpl basePresenter = (BasePresentImpl) presenter;
                    // The same timestamp string goes into both the signature and the request, so
                    // both carry one value.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    String[] keys = {"account", "email", "password", "password_confirmation", "timestamp"};
                    ArrayList values = new ArrayList<>();
                    // None of these values can be null, because getText().toString() and
                    // String.valueOf both return strings. All five are therefore added, and values
                    // stays aligned index by index with keys.
                    AppUtils.addIfNotNull(values, account);
                    AppUtils.addIfNotNull(values, email);
                    AppUtils.addIfNotNull(values, password);
                    AppUtils.addIfNotNull(values, password_confirmation);
                    AppUtils.addIfNotNull(values, timestamp);
                    // buildParams pairs keys with values, and sign computes the signature over
                    // those pairs; the result is passed first to register.
                    String sign = basePresenter.sign(basePresenter.buildParams(keys, values));
                    // The request runs on the io scheduler and delivers results on the main
                    // thread, where the presenter's observer can reach the view.
                    // EventSink.INSTANCE receives the subscription when it starts.
                    RetrofitClient.getInstance().getApiService()
                            .register(sign, account, email, password, password_confirmation, timestamp)
                            .doOnSubscribe(EventSink.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(basePresenter.observer);
                    break;
                }
                // Same steps and the same five field names as registration, but the request goes
                // to reset.
                case 2: {
                    BasePresentImpl basePresenter = (BasePresentImpl) presenter;
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    String[] keys = {"account", "email", "password", "password_confirmation", "timestamp"};
                    ArrayList values = new ArrayList<>();
                    AppUtils.addIfNotNull(values, account);
                    AppUtils.addIfNotNull(values, email);
                    AppUtils.addIfNotNull(values, password);
                    AppUtils.addIfNotNull(values, password_confirmation);
                    AppUtils.addIfNotNull(values, timestamp);
                    String sign = basePresenter.sign(basePresenter.buildParams(keys, values));
                    RetrofitClient.getInstance().getApiService()
                            .reset(sign, account, email, password, password_confirmation, timestamp)
                            .doOnSubscribe(EventSink.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(basePresenter.observer);
                    break;
                }
                default:
                    break;
            }
        });
    }

    @Override
    public void onResult(int responseCode, String action, Object obj) {
        toggleCenterProgressDialog(false);
        // Actions are matched ignoring case; any other action leaves with only the dialog hidden.
        if (AppUtils.equalsIgnoreCase("register", action)) {
            if (responseCode == 200) {
                // Success ends the form by finishing the host activity, if the fragment is still
                // attached.
                showToast("注册成功");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                // A failure payload is read as BaseCallbackData for its message, and the form
                // stays open.
                showToast(((BaseCallbackData) obj).getMsg());
            }
        } else if (AppUtils.equalsIgnoreCase("reset", action)) {
            if (responseCode == 200) {
                showToast("密码重置成功");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                showToast(((BaseCallbackData) obj).getMsg());
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        // A failed request hides the dialog and shows the error; nothing here clears the inputs,
        // so the user can tap again.
        toggleCenterProgressDialog(false);
        showToast(errorMsg);
    }
}

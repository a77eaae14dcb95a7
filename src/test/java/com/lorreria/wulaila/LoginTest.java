/*
 * Covers login, registration and password reset through their screens, with the real server behind
 * them. Each form is reached through the first fragment of its activity and filled by setting
 * fields and clicking the confirm button. Field checks must refuse locally with a toast before any
 * request, which the tests show by progressDialog still being null. Server effects are then
 * checked apart from the toasts, with a direct API login through serverLogin.
 */
package com.lorreria.wulaila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorreria.wulaila.bean.LoginCallbackData;
import com.lorreria.wulaila.view.activity.LoginActivity;
import com.lorreria.wulaila.view.activity.MainActivity;
import com.lorreria.wulaila.view.activity.RegisterOrForgetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.binding.RegisterOrForgetBinding;
import app.binding.LoginBinding;
import app.net.RetrofitClient;
import app.ui.fragment.LoginFragment;
import app.ui.fragment.RegisterOrForgetFragment;
import app.util.AppUtils;
import app.util.PreferenceCache;

public class LoginTest extends AppTestCase {

    static LoginBinding loginForm(LoginActivity activity) {
        // The login form is taken as the first fragment in the manager's list.
        return (LoginBinding) ((LoginFragment) activity.getSupportFragmentManager().getFragments().get(0)).binding;
    }

    static void login(LoginBinding b, String account, String pwd, boolean tick) {
        b.accountInput.setText(account);
        b.passwordInput.setText(pwd);
        // Tapping the tip toggles the box, so it is tapped only when the box differs from the
        // wanted state.
        if (b.privacyCheckBox.isChecked() != tick) b.privacyTip.performClick();
        b.loginBtn.performClick();
    }

    /** Opens register (mode 1) or reset (mode 2) from the login screen's own button. */
    static RegisterOrForgetActivity openForm(boolean register) {
        LoginActivity login = start(LoginActivity.class, null);
        (register ? loginForm(login).registerAccountBtn : loginForm(login).forgetPwdBtn).performClick();
        Intent intent = nextStarted();
        assertEquals(RegisterOrForgetActivity.class.getName(), intent.getComponent().getClassName());
        return start(RegisterOrForgetActivity.class, intent);
    }

    static void submit(RegisterOrForgetActivity activity, String account, String email, String pwd, String pwd2) {
        RegisterOrForgetBinding b = (RegisterOrForgetBinding) ((RegisterOrForgetFragment) activity.getSupportFragmentManager().getFragments().get(0)).binding;
        b.accountInput.setText(account);
        b.emailInput.setText(email);
        b.passwordInput.setText(pwd);
        b.passwordAgainInput.setText(pwd2);
        b.confirmBtn.performClick();
    }

    /**
     * Returns the server's code for a direct login; a call that fails throws from blockingFirst
     * and is mapped to 400, so a wrong password compares equal to 400 either way.
     */
    static int serverLogin(String account, String pwd) {
        try {
            return RetrofitClient.getInstance().getApiService().login("", "", account, pwd, "1", "0").blockingFirst().getCode();
        } catch (RuntimeException e) {
            return 400;
        }
    }

    @Test
    public void loginSavesTokenAndOpensMain() {
        String account = loginNewUser().user_info.account;
        // Clears the token loginNewUser left, so the screen starts logged out.
        AppUtils.clearToken(context());
        LoginActivity activity = start(LoginActivity.class, null);
        login(loginForm(activity), account, "123456", true);
        waitFor(activity::isFinishing);

        // On success the token is kept in memory, saved under saveToken, the login data cached and
        // MainActivity started.
        assertTrue(AppUtils.token.length() > 0);
        assertEquals(AppUtils.token, PreferenceCache.getString(context(), "saveToken"));
        assertEquals(account, AppUtils.getLoginData(context()).user_info.account);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginStopsOnEmptyFieldsOrUntickedBoxAndShowsServerMessage() {
        String account = loginNewUser().user_info.account;
        AppUtils.clearToken(context());
        LoginActivity activity = start(LoginActivity.class, null);
        LoginBinding b = loginForm(activity);
        // Account, password and consent are checked in that order, each with its own toast.
        login(b, "", "123456", true);
        assertEquals("请输入您的帐号", ShadowToast.getTextOfLatestToast());
        login(b, account, "", true);
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
        login(b, account, "123456", false);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // Still null: none of the refused attempts got as far as creating the progress dialog.
        assertNull(activity.progressDialog);

        login(b, account, "wrong1", true);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A wrong password leaves the token empty and the dialog closed.
        assertEquals("", AppUtils.token);
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void registerCreatesTheAccountAndReturnsToLogin() {
        RegisterOrForgetActivity activity = openForm(true);
        // nanoTime makes the account new on each run, so registration never meets an existing
        // name.
        String account = "r" + System.nanoTime();
        submit(activity, account, account + "@mail.example", "abcdef", "abcdef");
        waitFor(activity::isFinishing);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A direct server login with the new credentials proves the account was created.
        assertEquals(200, serverLogin(account, "abcdef"));
    }

    @Test
    public void registerFormChecksStopABadFormAndServerRefusalsAreShown() {
        RegisterOrForgetActivity activity = openForm(true);
        // "a@b" passes the email check while "ab.example" fails, so the check needs an @ but no
        // dot in the domain.
        submit(activity, "", "a@b", "abcdef", "abcdef");
        assertEquals("请输入您的帐号", ShadowToast.getTextOfLatestToast());
        submit(activity, "x1", "ab.example", "abcdef", "abcdef");
        assertEquals("您输入的邮箱格式有误，请重新输入.", ShadowToast.getTextOfLatestToast());
        // Five characters is one short of the six required.
        submit(activity, "x1", "a@b", "12345", "12345");
        assertEquals("请设置不少于6位数的密码", ShadowToast.getTextOfLatestToast());
        submit(activity, "x1", "a@b", "123456", "123457");
        assertEquals("您两次输入的密码不同，请修正！", ShadowToast.getTextOfLatestToast());
        assertNull(activity.progressDialog);

        // An account that loginNewUser just created passes every local check, so only the server
        // can refuse it.
        String taken = loginNewUser().user_info.account;
        submit(activity, taken, "a@b", "123456", "123456");
        waitFor(() -> "该账号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetPasswordLetsTheNewPasswordLogIn() {
        LoginCallbackData.DataBean user = loginNewUser();
        AppUtils.clearToken(context());
        RegisterOrForgetActivity activity = openForm(false);
        // The server refuses a mismatched email first; the same form is then resubmitted with the
        // real email.
        submit(activity, user.user_info.account, "other@mail.example", "654321", "654321");
        waitFor(() -> "账号与邮箱不匹配".equals(ShadowToast.getTextOfLatestToast()));

        submit(activity, user.user_info.account, user.user_info.email, "654321", "654321");
        waitFor(activity::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // After the reset the old password must fail and the new one work.
        assertEquals(400, serverLogin(user.user_info.account, "123456"));
        assertEquals(200, serverLogin(user.user_info.account, "654321"));
    }
}

/*
 * Exercises the profile screen opened from the home header: nickname display and editing, logout,
 * account cancellation, a rejected token and avatar upload. Each flow is checked three ways: what
 * the screens show, what AppUtils holds locally, and what the server answers for the user's token
 * through tokenWorks or getMyInfo. Upload failures are forced by pointing AppConfig.uploadHost at
 * a port with no listener, restored in a finally block.
 */
package com.lorreria.wulaila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lorreria.wulaila.bean.LoginCallbackData;
import com.lorreria.wulaila.view.activity.EditUserInfoActivity;
import com.lorreria.wulaila.view.activity.LoginActivity;
import com.lorreria.wulaila.view.activity.MainActivity;
import com.lorreria.wulaila.view.activity.UserInfoActivity;
import com.lorreria.wulaila.view.custom.TextImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.binding.EditUserInfoBinding;
import app.binding.UserInfoBinding;
import app.binding.HomeBinding;
import app.config.AppConfig;
import app.net.RetrofitClient;
import app.util.AppUtils;

public class ProfileTest extends AppTestCase {

    static UserInfoBinding ui(UserInfoActivity a) {
        return (UserInfoBinding) a.binding;
    }

    static TextImageView homeHeader(MainActivity main) {
        return ((HomeBinding) main.homeFragment.binding).userHead;
    }

    /**
     * True only for a 200 code; a call that fails, such as with a revoked token, throws from
     * blockingFirst and counts as false.
     */
    static boolean tokenWorks(String token) {
        try {
            return RetrofitClient.getInstance().getApiService().getMyInfo(token).blockingFirst().getCode() == 200;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The profile opened from the home header, as the app opens it. */
    static UserInfoActivity openProfile(MainActivity main) {
        homeHeader(main).performClick();
        Intent intent = nextStarted();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        return start(UserInfoActivity.class, intent);
    }

    @Test
    public void profileShowsSavedNicknameAndLogoutClearsTheToken() {
        LoginCallbackData.DataBean user = loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        // Waits until the home header shows text, so the profile opens on loaded data.
        waitFor(() -> !"".equals(homeHeader(main).text));
        UserInfoActivity profile = openProfile(main);
        assertEquals(user.user_info.nickname, ui(profile).nameContent.getText().toString());
        // The header view shows the nickname's first character.
        assertEquals(user.user_info.nickname.substring(0, 1), ui(profile).header.text);

        ui(profile).logoutBtn.performClick();
        // Logging out from the profile must finish MainActivity as well, not only the profile, and
        // revoke the token on the server.
        waitFor(main::isFinishing);
        assertTrue(profile.isFinishing());
        assertEquals("", AppUtils.token);
        assertFalse(AppUtils.isLoggedIn(context()));
        assertFalse(tokenWorks(user.api_token));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rejectedTokenLogsOutFromAnyScreen() {
        loginNewUser();
        // A token the server refuses; the main screen's first request must log the user out and
        // route to login.
        AppUtils.token = "expired";
        MainActivity main = start(MainActivity.class, null);
        waitFor(main::isFinishing);
        assertFalse(AppUtils.isLoggedIn(context()));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cancelAccountDialogCancelsOrEndsTheAccount() {
        LoginCallbackData.DataBean user = loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        UserInfoActivity profile = openProfile(main);
        ui(profile).cancelAccountBtn.performClick();
        // Commits the pending dialog-fragment transaction so getDialog returns the shown dialog.
        profile.getSupportFragmentManager().executePendingTransactions();
        assertTrue(profile.cancelAccountDialog.getDialog().isShowing());
        // Cancel leaves the token working and the screen open.
        profile.cancelAccountDialog.binding.cancelBtn.performClick();
        assertTrue(tokenWorks(user.api_token));
        assertFalse(profile.isFinishing());

        ui(profile).cancelAccountBtn.performClick();
        profile.getSupportFragmentManager().executePendingTransactions();
        // Confirming ends the account: both screens close, the token stops working and the old
        // password no longer logs in.
        profile.cancelAccountDialog.binding.confirmBtn.performClick();
        waitFor(main::isFinishing);
        assertTrue(profile.isFinishing());
        assertFalse(AppUtils.isLoggedIn(context()));
        assertFalse(tokenWorks(user.api_token));
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, intent);
        LoginTest.login(LoginTest.loginForm(login), user.user_info.account, "123456", true);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void nicknameIsRefusedEmptyOrUnchangedAndSavedOtherwise() {
        LoginCallbackData.DataBean user = loginNewUser();
        UserInfoActivity profile = start(UserInfoActivity.class, null);
        // The edit screen is started for result; the test starts it from the recorded intent and
        // later feeds the result back by hand.
        ui(profile).nameLabel.performClick();
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        EditUserInfoActivity edit = start(EditUserInfoActivity.class, request.intent);
        EditUserInfoBinding b = (EditUserInfoBinding) edit.binding;
        assertEquals(user.user_info.nickname, b.contentInput.getText().toString());

        // Saving the unchanged nickname and saving an empty one are refused with different toasts.
        b.topBar.rightButton.getChildAt(0).performClick();
        assertEquals("请输入新名称", ShadowToast.getTextOfLatestToast());
        b.contentInput.setText("");
        b.topBar.rightButton.getChildAt(0).performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());

        b.contentInput.setText("小明");
        b.topBar.rightButton.getChildAt(0).performClick();
        waitFor(edit::isFinishing);
        // The new name must reach both the server and the cached login data.
        assertEquals("小明", RetrofitClient.getInstance().getApiService().getMyInfo(user.api_token).blockingFirst().getData().getUserInfo().getNickname());
        assertEquals("小明", AppUtils.getLoginData(context()).user_info.nickname);
        // The profile updates its label only when the result callback arrives.
        shadowOf(profile).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("小明", ui(profile).nameContent.getText().toString());
    }

    @Test
    public void failedAvatarUploadIsToldAndClosesTheSpinner() throws Exception {
        loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ExpenseTest.PHOTO_PERMISSIONS);
        UserInfoActivity profile = start(UserInfoActivity.class, null);
        String host = AppConfig.uploadHost;
        // Binds a free port and closes it at once, so connections to it are refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            AppConfig.uploadHost = "127.0.0.1:" + closed.getLocalPort(); // nothing answers uploads there
        }
        try {
            ui(profile).header.performClick();
            ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
            // Permissions were granted up front, so the header tap goes straight to the picker,
            // answered here with the photo as the intent's data.
            shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(ExpenseTest.photo("head", 0xFF3366CC)));
            waitFor(() -> context().getString(R.string.Common_Msg_PicUploadFail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppConfig.uploadHost = host;
        }
        // The progress dialog must be dismissed after the failure.
        assertFalse(profile.progressDialog.isShowing());
    }

    @Test
    public void avatarIsPickedUploadedSavedAndHomeReloadsItsHeader() throws Exception {
        LoginCallbackData.DataBean user = loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> !"".equals(homeHeader(main).text));
        UserInfoActivity profile = openProfile(main);
        // A 20x20 JPEG written straight to the cache dir.
        File photo = new File(context().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The avatar asks for camera and storage first; once all three are granted the picker opens once.
        ui(profile).header.performClick();
        ExpenseTest.grantPhotoPermissions(profile);
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker pops first as the latest start; the permission screen comes after it.
        assertEquals(ExpenseTest.PERMISSION_SCREEN, shadowOf(profile).getNextStartedActivityForResult().intent.getAction());
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));

        String avatar = AppUtils.getLoginData(context()).user_info.avatar;
        // The saved URL starts with the configured avatar base; the assertion message shows the
        // URL on failure.
        assertTrue(avatar, avatar.startsWith(AppConfig.avatarUrl));
        assertEquals(avatar, RetrofitClient.getInstance().getApiService().getMyInfo(user.api_token).blockingFirst().getData().getUserInfo().getAvatar());
        // With an avatar set, the header shows no letter.
        assertEquals("", ui(profile).header.text);

        profile.onBackPressed();
        // Back on the main screen, home reloads its header, which also drops the letter.
        waitFor(() -> "".equals(homeHeader(main).text));
    }
}

/*
 * Robolectric tests for creating, editing and joining a company and for the colleague list, driven
 * through the app's screens and checked against the server through the app's ApiService. Helpers
 * create data or read state directly on the server, so each test sets up only what it needs. Which
 * user acts is decided by AppUtils.token: every login helper overwrites it, so a call made after a
 * second login acts as the second user. Local form checks show their toast at once, while server
 * answers are awaited by polling.
 */
package com.lorreria.wulaila;

import static com.lorreria.wulaila.CustomerTest.pull;
import static com.lorreria.wulaila.CustomerTest.row;
import static com.lorreria.wulaila.CustomerTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorreria.wulaila.bean.CompanyShowBean;
import com.lorreria.wulaila.view.activity.CompanyColleagueListActivity;
import com.lorreria.wulaila.view.activity.CreateCompanyActivity;
import com.lorreria.wulaila.view.activity.JoinCompanyActivity;
import com.lorreria.wulaila.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.binding.JoinCompanyBinding;
import app.binding.CompanyColleagueListBinding;
import app.binding.HomeBinding;
import app.binding.CreateCompanyBinding;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.util.AppUtils;

public class CompanyTest extends AppTestCase {

    static ApiService api() {
        return RetrofitClient.getInstance().getApiService();
    }

    static String addCompany(String password) {
        String name = "Co" + System.nanoTime();
        // Arguments are token, an empty value, name, phone, address, password, an empty value and
        // "0"; the fixed phone and address are what the preview test later expects in the form.
        api().saveCompany(AppUtils.token, "", name, "021-1", "Road 1", password, "", "0").blockingFirst();
        return name;
    }

    static CompanyShowBean.DataBean.InfoBean company() {
        // Null when the current user belongs to no company; the refusal tests use this to show
        // nothing changed on the server.
        return api().getCompanyInfo(AppUtils.token).blockingFirst().getData().getInfo();
    }

    /** Registers and logs in an account that is a mobile number, so the user has that phone. */
    static String loginMobileUser() {
        // Builds an 11-digit number from a leading 1 and the last ten digits of nanoTime,
        // zero-padded: a remainder of 123456 gives 10000123456.
        String account = String.format("1%010d", System.nanoTime() % 10_000_000_000L);
        api().register("", account, account + "@mail.example", "123456", "123456", "0").blockingFirst();
        // Only the token is kept, unlike loginNewUser, which also saves the login data in
        // preferences.
        AppUtils.token = api().login("", "", account, "123456", "1", "0").blockingFirst().getData().getApi_token();
        return account;
    }

    /**
     * Fills all four fields, then presses confirm, so each call is one submit attempt with exactly
     * these values.
     */
    static void fill(CreateCompanyBinding b, String name, String phone, String address, String password) {
        b.etCreateCompanyNameContent.setText(name);
        b.etCreateCompanyMobileContent.setText(phone);
        b.etCreateCompanyAddressContent.setText(address);
        b.etCreateCompanyPwdContent.setText(password);
        b.tvCreateCompanyConfirmAndChangeBtn.performClick();
    }

    static CreateCompanyActivity openCompanyScreen(boolean edit) {
        Bundle bundle = new Bundle();
        // defaultParam1 chooses the mode: true opens the screen for editing an existing company,
        // false for creating one.
        bundle.putBoolean("defaultParam1", edit);
        CreateCompanyActivity screen = start(CreateCompanyActivity.class, new Intent(context(), CreateCompanyActivity.class).putExtras(bundle));
        // Holds the test until any loading dialog opened at start is closed, or passes at once if
        // none was opened.
        waitFor(() -> screen.progressDialog == null || !screen.progressDialog.isShowing());
        return screen;
    }

    @Test
    public void companyCreatedFromHomeMenu() {
        loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        ((HomeBinding) main.homeFragment.binding).addBtn.performClick();
        row(main.homeFragment.typeDialog.recyclerView, 0).performClick();
        CreateCompanyActivity screen = start(CreateCompanyActivity.class, nextStarted());
        CreateCompanyBinding b = (CreateCompanyBinding) screen.binding;
        assertEquals("创建公司", b.topBar.titleText.getText().toString());

        String name = "Co" + System.nanoTime();
        fill(b, name, "021-5555", "Road 9", "secret");
        // The screen finishes only when the save succeeded, so finishing is the success signal to
        // wait on.
        waitFor(screen::isFinishing);
        assertEquals("公司创建成功", ShadowToast.getTextOfLatestToast());
        // Read back from the server, not the form, to prove the values were stored.
        assertEquals(name, company().getName());
        assertEquals("021-5555", company().getPhone());
        assertEquals("Road 9", company().getAddress());
    }

    @Test
    public void companyFormRequiresEveryFieldAndEditNeedsACompany() {
        loginNewUser();
        CreateCompanyBinding b = (CreateCompanyBinding) openCompanyScreen(false).binding;
        // Each call leaves one more field filled, so the toasts show the checks run in the order
        // name, phone, address, password.
        fill(b, "", "", "", "");
        assertEquals("请输入公司名", ShadowToast.getTextOfLatestToast());
        fill(b, "Co", "", "", "");
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        fill(b, "Co", "021", "", "");
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        fill(b, "Co", "021", "Road", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        CreateCompanyActivity edit = openCompanyScreen(true);
        // In edit mode an empty password is not the reported problem; the missing company is, so
        // the screen stays open.
        fill((CreateCompanyBinding) edit.binding, "Co", "021", "Road", "");
        assertEquals("请先创建公司再来修改！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertNull(company());
    }

    @Test
    public void previewTileLoadsCompanyAndSavingChangesIt() {
        loginNewUser();
        // The company exists before the home screen starts, so the preview tile has data to load.
        String name = addCompany("secret");
        MainActivity main = start(MainActivity.class, null);
        // Tile 3 of the home service grid opens the company screen in management mode.
        row(((HomeBinding) main.homeFragment.binding).serviceTypeContent, 3).performClick();
        CreateCompanyActivity screen = start(CreateCompanyActivity.class, nextStarted());
        CreateCompanyBinding b = (CreateCompanyBinding) screen.binding;
        // The form is filled from a server reply, so the test waits for the name before checking
        // the other fields.
        waitFor(() -> b.etCreateCompanyNameContent.getText().toString().equals(name));
        assertEquals("公司管理", b.topBar.titleText.getText().toString());
        assertEquals("021-1", b.etCreateCompanyMobileContent.getText().toString());
        assertEquals("Road 1", b.etCreateCompanyAddressContent.getText().toString());

        // An empty password is accepted when editing, and the save still goes through.
        fill(b, name, "021-2", "Road 2", "");
        waitFor(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("021-2", company().getPhone());
        assertEquals("Road 2", company().getAddress());
    }

    @Test
    public void joiningNeedsNameAndPasswordAndShowsTheServersRefusal() {
        loginNewUser();
        String name = addCompany("secret");
        // Logging in again switches the token to a second user who is not in the company.
        loginNewUser();
        JoinCompanyActivity join = start(JoinCompanyActivity.class, null);
        JoinCompanyBinding b = (JoinCompanyBinding) join.binding;
        b.joinBtn.performClick();
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        b.nameInput.setText(name);
        b.joinBtn.performClick();
        assertEquals("请输入公司密码", ShadowToast.getTextOfLatestToast());

        b.pwdInput.setText("wrong");
        b.joinBtn.performClick();
        // The wrong-password refusal comes from the server asynchronously, so this waits for the
        // toast instead of reading it at once.
        waitForToast("公司名称或密码错误");
        assertNull(company());

        b.pwdInput.setText("secret");
        b.joinBtn.performClick();
        waitFor(join::isFinishing);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(name, company().getName());
    }

    @Test
    public void colleaguesListedWithPhonesRefreshedAndDialled() throws Exception {
        loginNewUser();
        String name = addCompany("secret");
        // The first user registered with a non-numeric account and has no phone; this one's
        // account is a mobile number, so its row shows a phone.
        String second = loginMobileUser();
        // Joins through the API as the second user, so the list starts with two members.
        api().joinCompany(AppUtils.token, "", name, "secret", "0").blockingFirst();
        CompanyColleagueListActivity list = start(CompanyColleagueListActivity.class, null);
        CompanyColleagueListBinding b = (CompanyColleagueListBinding) list.binding;
        waitFor(() -> list.colleagues.size() == 2);
        // Row 0 is the phoneless first user: the call is refused with a toast and no dial intent
        // is started.
        row(b.recyclerView, 0).findViewById(R.id.iv_custom_rv_item_call).performClick();
        assertEquals("号码信息为空，无法拨打。", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertEquals(second, ((TextView) row(b.recyclerView, 1).findViewById(R.id.tv_custom_rv_item_mobile)).getText().toString());

        String third = loginMobileUser();
        api().joinCompany(AppUtils.token, "", name, "secret", "0").blockingFirst();
        // The third member joined after the list loaded, so only the refresh can bring the count
        // to three.
        pull(b.refreshLayout);
        waitFor(() -> list.colleagues.size() == 3 && !b.refreshLayout.isRefreshing());

        row(b.recyclerView, 2).findViewById(R.id.iv_custom_rv_item_call).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent only opens the dialer with the number filled in; it does not place the
        // call.
        assertEquals("tel:" + third, dial.getDataString());
    }
}

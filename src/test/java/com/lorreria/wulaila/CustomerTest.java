/*
 * Robolectric tests for the customer list, search, detail, follow-up records and the add, edit and
 * delete form. Customers and records are created through the app's ApiService under the freshly
 * logged-in user, then the screens are driven through their bindings. Results are checked on the
 * screens' own lists, on started intents and toasts, and again on the server. Anything that
 * depends on a network reply is awaited with waitFor, because replies arrive on other threads.
 */
package com.lorreria.wulaila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;


import com.lorreria.wulaila.bean.CustomListBean;
import com.lorreria.wulaila.view.activity.AddOrEditCustomActivity;
import com.lorreria.wulaila.view.activity.CustomDetailActivity;
import com.lorreria.wulaila.view.activity.MainActivity;
import com.lorreria.wulaila.view.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.binding.MainBinding;
import app.binding.CustomBinding;
import app.binding.SearchBinding;
import app.binding.HomeBinding;
import app.binding.AddOrEditCustomBinding;
import app.net.RetrofitClient;
import app.ui.fragment.CustomFragment;
import app.util.AppUtils;
import app.binding.ActivityCustomDetailBinding;

public class CustomerTest extends AppTestCase {

    /** Saves a customer through the app's ApiService and returns its id. */
    static int addCustomer(String name, String phone, String... more) {
        // Eight optional fields in the order the detail test uses: city, street address, QQ,
        // email, WeChat, company, job and remark; missing ones stay empty strings.
        String[] f = {"", "", "", "", "", "", "", ""};
        // Copies only the given values; passing more than eight makes arraycopy throw, so callers
        // stop at eight.
        System.arraycopy(more, 0, f, 0, more.length);
        RetrofitClient.getInstance().getApiService().saveCustomer(AppUtils.token, "", name, phone, f[0], f[1], f[2],
                f[3], f[4], f[5], f[6], f[7], "", "0").blockingFirst();
        // Takes the id from the first row of an unfiltered search, relying on the newest customer
        // being listed first.
        return customers("").get(0).getId();
    }

    static List<CustomListBean.DataBean.ListBean> customers(String keyword) {
        return RetrofitClient.getInstance().getApiService().searchCustomers(AppUtils.token, "", keyword, "0")
                .blockingFirst().getData().getList();
    }

    static void waitForToast(String text) {
        // For toasts shown after a server reply; toasts from local checks can be read straight
        // away.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static CustomDetailActivity openDetail(int id) {
        Bundle bundle = new Bundle();
        // defaultParam2 carries the customer id that the detail screen loads.
        bundle.putInt("defaultParam2", id);
        CustomDetailActivity detail = start(CustomDetailActivity.class, new Intent(context(), CustomDetailActivity.class).putExtras(bundle));
        // The name is empty until the detail reply arrives, so a non-empty name means the screen
        // is filled.
        waitFor(() -> !((ActivityCustomDetailBinding) detail.binding).userName.getText().toString().isEmpty());
        return detail;
    }

    static CustomFragment customerTab(MainActivity main) {
        ((MainBinding) main.binding).customTab.performClick();
        // The tab's fragment builds its binding only after the tab is selected, so this waits for
        // it.
        waitFor(() -> main.customFragment.binding != null);
        return main.customFragment;
    }

    @Test
    public void customerTabListsRefreshesOpensDetailAndDials() throws Exception {
        loginNewUser();
        int id = addCustomer("Alice", "13800000001");
        MainActivity main = start(MainActivity.class, null);
        CustomFragment tab = customerTab(main);
        CustomBinding list = (CustomBinding) tab.binding;
        waitFor(() -> tab.items.size() == 1);

        // Added behind the list's back, so only the pull refresh can show it.
        addCustomer("Bob", "13800000002");
        pull(list.refreshLayout);
        waitFor(() -> tab.items.size() == 2 && !list.refreshLayout.isRefreshing());
        // The newer customer comes first, which puts the earlier one at position 1.
        assertEquals("Bob", tab.items.get(0).getName());

        // Row 1 holds the first customer, so the detail intent must carry that customer's id.
        row(list.customList, 1).performClick();
        Intent detail = nextStarted();
        assertEquals(CustomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getIntExtra("defaultParam2", -1));

        // The call icon in the same row dials that row's phone number.
        row(list.customList, 1).findViewById(R.id.iv_custom_rv_item_call).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        list.searchTip.performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void searchFiltersByKeywordAndRepeatsOnRefreshAndScrollEnd() throws Exception {
        loginNewUser();
        addCustomer("Carol", "13900000001");
        addCustomer("Dave", "13900000002");
        MainActivity main = start(MainActivity.class, null);
        ((HomeBinding) main.homeFragment.binding).searchTip.performClick();
        SearchActivity search = start(SearchActivity.class, nextStarted());
        SearchBinding b = (SearchBinding) search.binding;

        // An empty keyword is refused locally with a toast before any search.
        b.searchButton.performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        // A keyword that is a prefix of one name matches only that customer.
        b.searchInput.setText("Car");
        b.searchButton.performClick();
        waitFor(() -> search.customList.size() == 1);
        assertEquals("Carol", search.customList.get(0).getName());
        row(b.resultList, 0).performClick();
        assertEquals(search.customList.get(0).getId(), nextStarted().getIntExtra("defaultParam2", -1));

        // A new matching customer appears only after the pull refresh repeats the search.
        addCustomer("Caroline", "13900000003");
        pull(b.refreshLayout);
        waitFor(() -> search.customList.size() == 2 && !b.refreshLayout.isRefreshing());

        addCustomer("Carl Carter", "13900000004");
        // Scrolling far past the end makes the list search again, which picks up the fourth match
        // and brings the count to three.
        b.resultList.smoothScrollBy(0, 5000);
        waitFor(() -> search.customList.size() == 3);
    }

    @Test
    public void detailShowsAllFieldsAndRecords() {
        loginNewUser();
        // Fills all eight optional fields so every label on the detail screen has a known value.
        int id = addCustomer("Erin", "13700000001", "上海市", "南京路1号", "12345", "erin@mail.example", "erin_wx",
                "Acme", "经理", "VIP");
        // The record is added before the detail opens, so it must come in with the first load.
        RetrofitClient.getInstance().getApiService().addCustomerRecord(AppUtils.token, "", "" + id, "首次拜访", "0").blockingFirst();

        CustomDetailActivity detail = openDetail(id);
        ActivityCustomDetailBinding b = (ActivityCustomDetailBinding) detail.binding;
        assertEquals("Erin", b.userName.getText().toString());
        assertEquals("电话：13700000001", b.useMobile.getText().toString());
        // City and street address are joined with no separator into one line.
        assertEquals("地址：上海市南京路1号", b.address.getText().toString());
        assertEquals("QQ：12345", b.qq.getText().toString());
        assertEquals("邮箱：erin@mail.example", b.email.getText().toString());
        assertEquals("微信：erin_wx", b.weChat.getText().toString());
        assertEquals("公司名称: Acme", b.companyName.getText().toString());
        assertEquals("职务: 经理", b.jobName.getText().toString());
        assertEquals("备注: VIP", b.remark.getText().toString());
        assertEquals(1, detail.records.size());
        assertEquals("首次拜访", detail.records.get(0).getContent());
    }

    @Test
    public void addedRecordAppearsAndEmptyRecordIsRefused() {
        loginNewUser();
        CustomDetailActivity detail = openDetail(addCustomer("Frank", "13600000001"));
        ActivityCustomDetailBinding b = (ActivityCustomDetailBinding) detail.binding;

        b.addRecordBtn.performClick();
        waitFor(() -> detail.addRecordDialog.binding != null);
        // The first confirm has an empty input and must be refused, leaving the records empty.
        detail.addRecordDialog.binding.confirmBtn.performClick();
        waitForToast("请输入跟进内容");
        assertTrue(detail.records.isEmpty());

        b.addRecordBtn.performClick();
        // Waits for the dialog to be shown again before typing, because the binding belongs to
        // that dialog.
        waitFor(() -> detail.addRecordDialog.getDialog() != null && detail.addRecordDialog.getDialog().isShowing());
        detail.addRecordDialog.binding.contentInput.setText("电话回访");
        detail.addRecordDialog.binding.confirmBtn.performClick();
        waitFor(() -> detail.records.size() == 1);
        assertEquals("电话回访", detail.records.get(0).getContent());
        View shown = row(b.recordList, 0);
        assertEquals("电话回访", ((android.widget.TextView) shown.findViewById(R.id.tv_item_custom_record_content)).getText().toString());
    }

    @Test
    public void customerCreatedFromHomeWithCityPickerIsListed() {
        loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        ((HomeBinding) main.homeFragment.binding).addCustom.performClick();
        AddOrEditCustomActivity form = start(AddOrEditCustomActivity.class, nextStarted());
        AddOrEditCustomBinding b = form.binding;
        b.nameInput.setText("Grace");
        b.mobileInput.setText("13500000001");
        b.cityText.performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The picker's list sits somewhere inside the dialog's view tree, so findList searches for
        // it.
        ListView places = findList(picker.getWindow().getDecorView());
        // Picks the first entry at each of three levels; the same list is refilled for each level,
        // and the dialog closes after the third.
        for (int level = 0; level < 3; level++) places.performItemClick(null, 0, 0);
        assertFalse(picker.isShowing());
        String city = b.cityText.getText().toString();
        assertFalse(city.isEmpty());

        b.topBar.rightButton.performClick();
        waitFor(form::isFinishing);
        assertEquals("客户创建成功", ShadowToast.getTextOfLatestToast());

        // Tile 2 of the home service grid switches to the customer tab, which must then be the
        // checked tab.
        row(((HomeBinding) main.homeFragment.binding).serviceTypeContent, 2).performClick();
        CustomFragment tab = main.customFragment;
        waitFor(() -> tab.items.size() == 1);
        assertTrue(((MainBinding) main.binding).customTab.isChecked());
        assertEquals("Grace", tab.items.get(0).getName());
        // The city chosen in the picker must be the one stored on the server.
        assertEquals(city, RetrofitClient.getInstance().getApiService().getCustomerInfo(AppUtils.token, "", "" + tab.items.get(0).getId(), "0")
                .blockingFirst().getData().getInfo().getCity());
    }

    /**
     * Depth-first search returning the first ListView found, or null when the tree has none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            ListView found = findList(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void customerFormChecksNamePhoneAndEmail() {
        loginNewUser();
        AddOrEditCustomActivity form = start(AddOrEditCustomActivity.class, null);
        AddOrEditCustomBinding b = form.binding;
        // Each press leaves one more field valid, so the toasts show name, then phone, then email
        // being checked.
        b.topBar.rightButton.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        b.nameInput.setText("Heidi");
        b.topBar.rightButton.performClick();
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        b.mobileInput.setText("13400000001");
        // An email without an at sign is refused even though name and phone are valid.
        b.emailInput.setText("heidi.mail.example");
        b.topBar.rightButton.performClick();
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The refused forms saved nothing on the server.
        assertTrue(customers("").isEmpty());
    }

    @Test
    public void editFromDetailFillsFormAndSavingChangesDetail() {
        loginNewUser();
        int id = addCustomer("Ivan", "13300000001", "北京市", "长安街1号", "555", "ivan@mail.example", "ivan_wx",
                "Initech", "工程师", "老客户");
        CustomDetailActivity detail = openDetail(id);
        ActivityCustomDetailBinding d = (ActivityCustomDetailBinding) detail.binding;
        // The detail's right button starts the form in edit mode for this customer.
        d.topBar.rightButton.performClick();
        AddOrEditCustomActivity form = start(AddOrEditCustomActivity.class, nextStarted());
        AddOrEditCustomBinding b = form.binding;
        // The form is filled from a server reply, so the test waits for the name before checking
        // the rest.
        waitFor(() -> b.nameInput.getText().toString().equals("Ivan"));
        assertEquals("13300000001", b.mobileInput.getText().toString());
        assertEquals("北京市", b.cityText.getText().toString());
        assertEquals("长安街1号", b.detailAddressInput.getText().toString());
        assertEquals("555", b.qqInput.getText().toString());
        assertEquals("ivan@mail.example", b.emailInput.getText().toString());
        assertEquals("ivan_wx", b.weChatInput.getText().toString());
        assertEquals("Initech", b.companyNameInput.getText().toString());
        assertEquals("工程师", b.jobNameInput.getText().toString());
        assertEquals("老客户", b.remarkInput.getText().toString());

        b.nameInput.setText("Ivan Petrov");
        b.saveBtn.performClick();
        // The detail screen still open below must show the new name after the save, without being
        // reopened.
        waitFor(() -> d.userName.getText().toString().equals("Ivan Petrov"));
        assertTrue(form.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Fields that were not edited keep their values after the save.
        assertEquals("微信：ivan_wx", d.weChat.getText().toString());
    }

    @Test
    public void deletingInEditModeClosesDetailAndLeavesList() {
        loginNewUser();
        addCustomer("Judy", "13200000001");
        int id = addCustomer("Ken", "13200000002");
        MainActivity main = start(MainActivity.class, null);
        CustomFragment tab = customerTab(main);
        waitFor(() -> tab.items.size() == 2);
        CustomDetailActivity detail = openDetail(id);
        ((ActivityCustomDetailBinding) detail.binding).topBar.rightButton.performClick();
        AddOrEditCustomActivity form = start(AddOrEditCustomActivity.class, nextStarted());
        // Waits for the form to load the customer before deleting, so the delete has an id to act
        // on.
        waitFor(() -> form.binding.nameInput.getText().length() > 0);

        form.binding.deleteBtn.performClick();
        // A successful delete must close both the form and the detail screen and drop the customer
        // from the list.
        waitFor(() -> detail.isFinishing() && form.isFinishing() && tab.items.size() == 1);
        assertEquals("Judy", tab.items.get(0).getName());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}

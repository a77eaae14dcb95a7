/*
 * Drives the expense-claim screens through Robolectric against the server the Retrofit client
 * points at. Claims are created either straight through the API or through the reimbursement form,
 * then read back from the list screen and from the server. Photo handling runs through most tests:
 * a tap on the grid's add tile requests three permissions, the granted answer opens a pick screen,
 * the picked URIs come back as ClipData and are uploaded, and photoList and uploadedUrls are
 * checked. ProfileTest reuses the photo, permission and picker helpers defined here.
 */
package com.lorreria.wulaila;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.wulaila.bean.ExpenseBean;
import com.lorreria.wulaila.view.activity.ExpenseListActivity;
import com.lorreria.wulaila.view.activity.ExpenseReimbursementActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import app.binding.ExpenseReimbursementBinding;
import app.binding.ExpenseListBinding;
import app.binding.HomeBinding;
import app.config.AppConfig;
import app.net.RetrofitClient;
import app.util.AppUtils;

public class ExpenseTest extends AppTestCase {

    /**
     * Order matters: grantPhotoPermissions compares this element by element with the requested
     * array, so the screen must ask for these three names in this order.
     */
    static final String[] PHOTO_PERMISSIONS = {"android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The action the tests expect on the intent recorded for a permission request; they pop it
     * from the started-for-result queue to check it or to get past it.
     */
    static final String PERMISSION_SCREEN = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * Blocks on blockingFirst so the claim exists before any screen loads; it uses whatever
     * AppUtils.token holds, so a user must be logged in first.
     */
    static void submit(String title, String cost, String remark) {
        RetrofitClient.getInstance().getApiService().submitExpense(AppUtils.token, "", title, cost, "", remark, "0").blockingFirst();
    }

    /**
     * Callers take get(0) as the newest claim, and expect an empty list when nothing reached the
     * server.
     */
    static List<ExpenseBean.DataBean.ListBean> claims() {
        return RetrofitClient.getInstance().getApiService().getFinanceList(AppUtils.token).blockingFirst().getData().getList();
    }

    static ExpenseReimbursementBinding form(ExpenseReimbursementActivity activity) {
        return (ExpenseReimbursementBinding) activity.binding;
    }

    /** A small real PNG in the app's cache dir, as a file: Uri. */
    static Uri photo(String name, int color) throws Exception {
        // The file is named after name, so two calls with the same name overwrite the earlier
        // image.
        File file = new File(context().getCacheDir(), name + ".png");
        // A 40x30 bitmap filled with one colour, so different colours give different file
        // contents; PNG is lossless and ignores the quality of 100.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static void clickPhoto(ExpenseReimbursementActivity activity, int position, int id) {
        // Runs pending main-looper work first so the RecyclerView has bound the row; otherwise
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = form(activity).photoContent.findViewHolderForAdapterPosition(position);
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
    }

    /** Answers the image picker's system pick screen with these images. */
    static void pickImages(ExpenseReimbursementActivity activity, Uri... uris) {
        // Pops the latest start-for-result, which must be the pick screen, and answers with that
        // same intent so the activity sees its own request code.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Intent data = new Intent();
        // The first URI seeds the ClipData and the rest are appended, so at least one URI is
        // needed; an empty call throws on uris[0].
        ClipData clip = ClipData.newRawUri("images", uris[0]);
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
        data.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
    }

    /** Answers the camera and storage request that a tap made: all three granted. */
    static void grantPhotoPermissions(Activity activity) {
        // Takes the activity's last permission request, checks its names, grants them in the
        // shadow application so later checks pass, then calls the result callback by hand with
        // three 0 (PERMISSION_GRANTED) results.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PHOTO_PERMISSIONS, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
    }

    static void type(EditText edit, String keys) {
        // Appends one character at a time, as typing would, so the field's filters and watchers
        // react to each keystroke.
        for (char key : keys.toCharArray()) edit.getText().append(key);
    }

    @Test
    public void expenseListShowsTheUsersClaimsAndPullToRefreshReloads() {
        // A fresh user, so the list holds only what this test submits; the size checks depend on
        // that.
        loginNewUser();
        submit("差旅费", "12.5", "出差北京");
        // Reaches the list by tapping its home tile, so the screen gets the intent the tile
        // builds.
        ExpenseListActivity list = start(ExpenseListActivity.class, TaskTest.nextFromHome("费用报销"));
        waitFor(() -> list.expenses.size() == 1);
        RecyclerView rows = ((ExpenseListBinding) list.binding).recyclerView;
        assertEquals("差旅费", TaskTest.text(rows, 0, R.id.tv_item_expense_title));
        assertEquals("备注：出差北京", TaskTest.text(rows, 0, R.id.tv_item_expense_remark));
        // The cost submitted as "12.5" comes back with two decimals and a unit suffix.
        assertEquals("12.50 元", TaskTest.text(rows, 0, R.id.tv_item_expense_money));

        // A claim submitted after the list has loaded appears only after pull-to-refresh; it lands
        // at row 0, so the list is newest first.
        submit("餐费", "88", "");
        pull(((ExpenseListBinding) list.binding).refreshLayout);
        waitFor(() -> list.expenses.size() == 2);
        // The refresh spinner must stop once the reload finishes.
        assertFalse(((ExpenseListBinding) list.binding).refreshLayout.isRefreshing());
        assertEquals("餐费", TaskTest.text(rows, 0, R.id.tv_item_expense_title));
    }

    @Test
    public void claimWithUploadedPhotosIsSubmittedAndListed() throws Exception {
        loginNewUser();
        // Goes through the home add button and its type dialog; dialog row 1 starts the
        // reimbursement screen.
        app.ui.fragment.HomeFragment home = TaskTest.home();
        ((HomeBinding) home.binding).addBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.typeDialog.isShowing());
        home.typeDialog.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ExpenseReimbursementActivity add = start(ExpenseReimbursementActivity.class, nextStarted());
        form(add).inputTitle.setText("差旅费");
        // Typed key by key; the server later stores it as 356.80.
        type(form(add).inputExpense, "356.8");
        form(add).remarkInput.setText("高铁票");

        // The add tile asks for camera and storage first; once all three are granted the picker opens once.
        clickPhoto(add, 0, 0);
        grantPhotoPermissions(add);
        // Three distinct images in one pick fill the limit of three.
        pickImages(add, photo("a", Color.RED), photo("b", Color.GREEN), photo("c", Color.BLUE));
        // Robolectric hands out the latest start first: behind the one picker is the permission screen.
        assertEquals(PERMISSION_SCREEN, shadowOf(add).getNextStartedActivityForResult().intent.getAction());
        // photoList keeps the add tile at index 0, so three uploads make 4 entries while
        // uploadedUrls holds just the three URLs.
        waitFor(() -> add.photoList.size() == 4);
        assertEquals(3, add.uploadedUrls.size());

        // With three images in place, tapping the add tile shows the limit toast instead of asking
        // for permissions again.
        clickPhoto(add, 0, 0);
        assertEquals("最多可允许上传3张图片", ShadowToast.getTextOfLatestToast());
        // Deleting tile 1, the first image, removes it from both lists together: 4 to 3 and 3 to
        // 2.
        clickPhoto(add, 1, R.id.iv_item_add_photo_deleteBtn);
        assertEquals(3, add.photoList.size());
        assertEquals(2, add.uploadedUrls.size());
        // Comma-joined without spaces, the form the claim's img field is expected to hold on the
        // server.
        String img = add.uploadedUrls.get(0) + "," + add.uploadedUrls.get(1);

        form(add).submitBtn.performClick();
        // The screen closes only after the submit has gone through, so the server is queried after
        // that.
        waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        ExpenseBean.DataBean.ListBean claim = claims().get(0);
        assertEquals("356.80", claim.getCost());
        assertEquals("高铁票", claim.getRemark());
        assertEquals(img, claim.img);
        // Each stored URL must be fetchable and non-empty, showing the uploads landed where the
        // URLs point.
        for (String url : img.split(",")) {
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(in.readAllBytes().length > 0);
            }
        }
        // Started with no intent, the list loads from the server on its own and shows the new
        // claim.
        ExpenseListActivity list = start(ExpenseListActivity.class, null);
        waitFor(() -> list.expenses.size() == 1);
        assertEquals("差旅费", list.expenses.get(0).getTitle());
    }

    @Test
    public void claimFormRefusesMissingFieldsLargeAmountsAndExtraDecimals() {
        loginNewUser();
        ExpenseReimbursementActivity add = start(ExpenseReimbursementActivity.class, null);
        // Input keeps at most two decimals: the third decimal key is dropped, leaving 12.34.
        type(form(add).inputExpense, "12.345");
        assertEquals("12.34", form(add).inputExpense.getText().toString());
        form(add).inputExpense.setText("");
        // Input is also capped at ten characters: of twelve digits the last two are dropped.
        type(form(add).inputExpense, "123456789012");
        assertEquals("1234567890", form(add).inputExpense.getText().toString());

        // Each step fills title and amount and expects one toast; the checks run title, amount,
        // cap, images, so each step fixes the earlier fault and trips the next. 10000.01 is
        // refused while 10000 passes, so the cap is inclusive.
        String[][] steps = {{"", "", "请输入标题"}, {"差旅费", "", "请输入金额"}, {"差旅费", "10000.01", "单次费用报销不得超过10000元"},
                {"差旅费", "10000", "请上传相应图片"}};
        for (String[] step : steps) {
            form(add).inputTitle.setText(step[0]);
            form(add).inputExpense.setText(step[1]);
            form(add).submitBtn.performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the four attempts may close the screen or reach the server.
        assertFalse(add.isFinishing());
        assertTrue(claims().isEmpty());
    }

    @Test
    public void deniedPhotoPermissionOpensNoPicker() {
        loginNewUser();
        ExpenseReimbursementActivity add = start(ExpenseReimbursementActivity.class, null);
        clickPhoto(add, 0, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(add).getLastRequestedPermission();
        // Answers with three -1 (PERMISSION_DENIED) results and grants nothing in the shadow.
        add.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.permissionDenied);
        // The toast names WRITE_EXTERNAL_STORAGE, the last of the three requested.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE授权被拒，请前往设置界面手动授权后再来使用此功能",
                ShadowToast.getTextOfLatestToast());
        shadowOf(add).getNextStartedActivityForResult(); // the permission screen
        // Behind the permission screen the queue is empty: no pick screen was started.
        assertEquals(null, shadowOf(add).getNextStartedActivityForResult());
    }

    @Test
    public void refusedTokenOrFailedUploadIsToldClosesTheSpinnerAndAddsNoPhoto() throws Exception {
        loginNewUser();
        // Granted up front, so a tap goes straight to the picker with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        ExpenseReimbursementActivity add = start(ExpenseReimbursementActivity.class, null);
        String token = AppUtils.token;
        AppUtils.token = "expired"; // the upload token is refused
        clickPhoto(add, 0, 0);
        pickImages(add, photo("a", Color.RED));
        // A refused token surfaces as the session-expired toast, and the progress dialog is
        // dismissed.
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.progressDialog.isShowing());
        // Restored before the second half, so only the upload host can fail there.
        AppUtils.token = token;

        // An upload host that takes the first image of the batch and refuses the next a little later.
        HttpServer uploads = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger count = new AtomicInteger();
        uploads.createContext("/", ex -> {
            // Drains the request body before replying, so the client finishes sending.
            ex.getRequestBody().readAllBytes();
            // The first request gets a 200 with key and hash; every later one gets a 400 with an
            // error body.
            boolean first = count.getAndIncrement() == 0;
            // Holds the second reply for 300 ms so the first image's success is handled before the
            // refusal arrives.
            if (!first) LockSupport.parkNanos(300_000_000L);
            byte[] reply = (first ? "{\"key\":\"k1\",\"hash\":\"h1\"}" : "{\"error\":\"refused\"}").getBytes();
            // count was already incremented, so the first reply carries r1.
            ex.getResponseHeaders().set("X-Reqid", "r" + count.get());
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(first ? 200 : 400, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        uploads.start();
        String host = AppConfig.uploadHost;
        // Points uploads at the local server; the finally block restores the real host and stops
        // the server even if waiting fails.
        AppConfig.uploadHost = "127.0.0.1:" + uploads.getAddress().getPort();
        try {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the screen's fast-click guard
            clickPhoto(add, 0, 0);
            pickImages(add, photo("a", Color.RED), photo("b", Color.GREEN));
            waitFor(() -> add.uploadFailed);
        } finally {
            AppConfig.uploadHost = host;
            uploads.stop(0);
        }
        assertEquals(context().getString(R.string.Common_Msg_PicUploadFail), ShadowToast.getTextOfLatestToast());
        assertFalse(add.progressDialog.isShowing());
        // Only the add tile remains: the image that uploaded before the refusal is dropped as
        // well.
        assertEquals(1, add.photoList.size());
        assertTrue(add.uploadedUrls.isEmpty()); // nothing hidden from the grid is submitted
    }
}

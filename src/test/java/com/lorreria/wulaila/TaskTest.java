/*
 * Robolectric tests of the task screens: the task list and its pull-to-refresh, adding a task with
 * the checks the save button makes, opening and deleting a task, and picking its location on the
 * map search screen with location permission granted, denied or granted only for approximate
 * location. Each test first logs in a new user, so the task list holds only the tasks that test
 * adds. Tasks are created either directly through the API service with AppUtils.token or through
 * the form. Intents the screens start are taken with nextStarted and launched by hand with start.
 * Map results are handed back to the form with receiveResult.
 */
package com.lorreria.wulaila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.wulaila.view.activity.AddTaskActivity;
import com.lorreria.wulaila.view.activity.MainActivity;
import com.lorreria.wulaila.view.activity.MapSearchActivity;
import com.lorreria.wulaila.view.activity.TaskListActivity;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.binding.ActivityAddTaskBinding;
import app.binding.TaskListBinding;
import app.binding.MapSearchBinding;
import app.net.RetrofitClient;
import app.util.AppUtils;

public class TaskTest extends AppTestCase {

    /**
     * Creates the task on the server without the UI; blockingFirst waits for the reply, so the
     * task exists before a list screen loads. Content is "内容" plus the title, so addTask("拜访甲")
     * yields the "内容拜访甲" that the edit screen later shows.
     */
    static void addTask(String title) {
        RetrofitClient.getInstance().getApiService().addTask(AppUtils.token, "", title, "内容" + title, "北京市故宫博物院",
                "01月10日 09:00", "01月10日 18:00", "0").blockingFirst();
    }

    /** The main screen's home page (logged in). */
    static app.ui.fragment.HomeFragment home() {
        // Waits until the home fragment has its adapter and at least one tile type, so tiles can
        // be looked up and tapped.
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> main.homeFragment.adapter != null && !main.homeFragment.homeTypes.isEmpty());
        return main.homeFragment;
    }

    /** Taps the home tile with this title; returns the intent it started. */
    static Intent nextFromHome(String title) {
        app.ui.fragment.HomeFragment home = home();
        RecyclerView tiles = (RecyclerView) home.getView().findViewById(R.id.rv_home_serviceTypeContent);
        // Every tile whose title matches is clicked. Each must already be laid out, because
        // findViewHolderForAdapterPosition gives null for a position with no bound holder.
        for (int i = 0; i < home.homeTypes.size(); i++) {
            if (title.equals(home.homeTypes.get(i).getTitle())) tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        return nextStarted();
    }

    /** Taps the home view with this id; returns the intent it started. */
    static Intent nextFromHome(int id) {
        home().getView().findViewById(id).performClick();
        return nextStarted();
    }

    static String text(RecyclerView rows, int position, int id) {
        // Same layout precondition as the home tiles: the row must have a bound view holder.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static ActivityAddTaskBinding form(AddTaskActivity activity) {
        // The activity's binding field is cast to the add-task form's generated binding to reach
        // its named views.
        return (ActivityAddTaskBinding) activity.binding;
    }

    /** Opens the time picker from the field and turns the given wheels (month, day, hour) before confirming. */
    static void pickTime(AddTaskActivity activity, TextView field, int month, int day, int hour) {
        field.performClick();
        assertTrue(activity.timePicker.isShowing());
        // The wheels are the children of the time picker's first child, in month, day, hour order,
        // matching the order of values.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.timepicker)).getChildAt(0);
        int[] values = {month, day, hour};
        for (int i = 0; i < values.length; i++) {
            NumberPicker picker = (NumberPicker) wheels.getChildAt(i);
            int old = picker.getValue();
            picker.setValue(values[i]);
            // NumberPicker.setValue does not notify the change listener, so the test calls the
            // listener itself with the old and new value; otherwise the activity would never see
            // the new choice.
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, values[i]);
        }
        // tv_finish confirms the choice and must close the picker.
        activity.findViewById(R.id.tv_finish).performClick();
        assertFalse(activity.timePicker.isShowing());
    }

    @Test
    public void taskListShowsTheUsersTasksAndPullToRefreshReloads() {
        // Row 0 is checked again after the second task is added, so the newer task must be listed
        // first; the time cell joins start and end times with a hyphen.
        loginNewUser();
        addTask("拜访甲");
        TaskListActivity list = start(TaskListActivity.class, nextFromHome("任务清单"));
        waitFor(() -> list.taskList.size() == 1);
        RecyclerView rows = ((TaskListBinding) list.binding).taskListContent;
        assertEquals("拜访甲", text(rows, 0, R.id.tv_item_task_list_rv_name));
        assertEquals("01月10日 09:00-01月10日 18:00", text(rows, 0, R.id.tv_item_task_list_rv_time));
        assertEquals("北京市故宫博物院", text(rows, 0, R.id.tv_item_task_list_rv_address));

        addTask("拜访乙");
        // Pulling must reload from the server, since 拜访乙 was added only after the list first
        // loaded.
        pull(((TaskListBinding) list.binding).refreshLayout);
        waitFor(() -> list.taskList.size() == 2);
        // The refresh indicator must be cleared once the reload is done.
        assertFalse(((TaskListBinding) list.binding).refreshLayout.isRefreshing());
        assertEquals("拜访乙", text(rows, 0, R.id.tv_item_task_list_rv_name));
    }

    @Test
    public void addedTaskIsSavedAndAppearsInTheList() {
        loginNewUser();
        // The home view tv_home_taskProject opens the form for a new task, where the save button
        // is visible.
        AddTaskActivity add = start(AddTaskActivity.class, nextFromHome(R.id.tv_home_taskProject));
        assertEquals(View.VISIBLE, form(add).saveButton.getVisibility());
        form(add).customNameEdit.setText("拜访客户");
        form(add).followUpEdit.setText("带上合同");
        form(add).addLocationText.setText("北京市东城区景山前街4号故宫博物院"); // what the location picker puts in
        pickTime(add, form(add).startTimeText, 1, 10, 9);
        pickTime(add, form(add).endTimeText, 1, 10, 18);
        String start = form(add).startTimeText.getText().toString();
        // Only the month, day and hour wheels are turned, so the minutes are not fixed and only
        // the prefix "01月10日 09:" is checked.
        assertTrue(start, start.startsWith("01月10日 09:"));

        form(add).saveButton.performClick();
        // Saving finishes the form; the success toast is read only after that.
        waitFor(add::isFinishing);
        assertEquals("任务添加成功", ShadowToast.getTextOfLatestToast());

        TaskListActivity list = start(TaskListActivity.class, null);
        waitFor(() -> list.taskList.size() == 1);
        assertEquals("拜访客户", list.taskList.get(0).getTitle());
        assertEquals("带上合同", list.taskList.get(0).getContent());
        // The stored start time must equal exactly what the form showed.
        assertEquals(start, list.taskList.get(0).getStart_time());
        assertTrue(list.taskList.get(0).getEnd_time().startsWith("01月10日 18:"));
    }

    @Test
    public void addTaskRefusesEmptyFieldsAndBadTimes() {
        loginNewUser();
        AddTaskActivity add = start(AddTaskActivity.class, null);
        // Each refusal is the toast for the first check that still fails, so every step fills one
        // more field before saving again.
        String[] refusals = {"请输入客户名称", "请输入内容", "请添加位置信息", "请选择开始时间", "请选择结束时间",
                "开始时间与结束时间不能相同", "结束时间不能比开始时间早"};
        for (int step = 0; step < refusals.length; step++) {
            if (step == 1) form(add).customNameEdit.setText("拜访客户");
            if (step == 2) form(add).followUpEdit.setText("带上合同");
            if (step == 3) form(add).addLocationText.setText("北京市故宫博物院");
            if (step == 4) pickTime(add, form(add).startTimeText, 1, 10, 18);
            // Step 5 sets the end equal to the start (both 18:00 on 01-10), giving the equal-times
            // refusal. Step 6 moves the end to 09:00, before the 18:00 start, giving the
            // end-before-start refusal.
            if (step == 5) pickTime(add, form(add).endTimeText, 1, 10, 18);
            if (step == 6) pickTime(add, form(add).endTimeText, 1, 10, 9);
            form(add).saveButton.performClick();
            assertEquals(refusals[step], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(add.isFinishing());
        // Asks the server directly to prove that no refused save reached it.
        assertEquals(0, RetrofitClient.getInstance().getApiService().getTaskList(AppUtils.token).blockingFirst()
                .getData().getList().size());
    }

    @Test
    public void taskRowOpensTheTaskAndDeleteRemovesItFromTheList() {
        loginNewUser();
        addTask("拜访甲");
        TaskListActivity list = start(TaskListActivity.class, null);
        waitFor(() -> list.taskList.size() == 1);
        ((TaskListBinding) list.binding).taskListContent.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row starts the same AddTaskActivity, here filled from the saved task, with the
        // save button hidden.
        AddTaskActivity edit = start(AddTaskActivity.class, nextStarted());

        assertEquals("拜访甲", form(edit).customNameEdit.getText().toString());
        assertEquals("内容拜访甲", form(edit).followUpEdit.getText().toString());
        assertEquals("北京市故宫博物院", form(edit).addLocationText.getText().toString());
        assertEquals("01月10日 09:00", form(edit).startTimeText.getText().toString());
        assertEquals("01月10日 18:00", form(edit).endTimeText.getText().toString());
        assertEquals(View.GONE, form(edit).saveButton.getVisibility());

        // The top bar's right button deletes the task. The list opened earlier in this test must
        // then become empty.
        form(edit).topBar.rightButton.performClick();
        waitFor(edit::isFinishing);
        assertEquals("任务删除成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.taskList.isEmpty());
    }

    @Test
    public void locationPickerPutsTheChosenTipsAddressIntoTheTask() {
        loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // A fix is set for both providers so the city lookup can resolve a city name.
        setLastKnownLocation(39.9163, 116.3972); // near the Forbidden City, Beijing
        AddTaskActivity add = start(AddTaskActivity.class, null);

        // Cancel: the map screen closes without a result and the task keeps no location.
        form(add).addLocationText.performClick();
        // Waits until an intent is recorded; the city name is asserted only after that.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent mapIntent = nextStarted();
        assertEquals("北京市", AppUtils.cityName);
        MapSearchActivity map = start(MapSearchActivity.class, mapIntent);
        ((MapSearchBinding) map.binding).cancelButton.performClick();
        assertTrue(map.isFinishing());
        // Robolectric does not return activity results between activities, so the map screen's
        // result code and intent are handed to the form by hand.
        shadowOf(add).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // After a cancel, the field keeps its placeholder text.
        assertEquals("添加位置", form(add).addLocationText.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen's fast-click guard
        // The background view behind the location text is a second way into the map screen.
        form(add).addLocationBackground.performClick();
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        mapIntent = nextStarted();
        MapSearchActivity map2 = start(MapSearchActivity.class, mapIntent);
        ((MapSearchBinding) map2.binding).searchInput.setText("北京");
        waitFor(() -> !map2.tips.isEmpty());
        // Each tip name is used as the failure message, so a failing tip is named in the report.
        for (com.amap.api.services.help.Tip tip : map2.tips) assertFalse(tip.getName(), tip.getName().contains("上海"));
        int index = -1;
        // Keeps the last tip named exactly 北京南站. The test needs at least one such tip, or index
        // stays -1.
        for (int i = 0; i < map2.tips.size(); i++) if (map2.tips.get(i).getName().equals("北京南站")) index = i;
        RecyclerView rows = ((MapSearchBinding) map2.binding).resultList;
        rows.scrollToPosition(index);
        // Scrolling lays the row out only once the looper idles; without this, the row may have no
        // view holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(index).itemView.performClick();
        assertTrue(map2.isFinishing());
        shadowOf(add).receiveResult(mapIntent, shadowOf(map2).getResultCode(), shadowOf(map2).getResultIntent());
        // Waits for the field to leave its placeholder before comparing the full address.
        waitFor(() -> !form(add).addLocationText.getText().toString().equals("添加位置"));
        assertEquals("北京市丰台区永外大街车站路12号北京南站", form(add).addLocationText.getText().toString());
    }

    @Test
    public void deniedLocationPermissionIsToldAndOpensNoMap() {
        loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AddTaskActivity add = start(AddTaskActivity.class, null);
        form(add).addLocationText.performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(add).getLastRequestedPermission();
        // Tapping the location field requests both permissions, fine and coarse.
        assertEquals(2, request.requestedPermissions.length);
        // A result of -1 is PackageManager.PERMISSION_DENIED, for both permissions.
        add.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.mIsRejectedPermission);
        // The toast names the coarse permission.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION + "授权被拒，无法定位您的城市请手动设置您的当前城市!",
                ShadowToast.getTextOfLatestToast());
        // Drains every recorded intent and checks that none opens the map screen.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            assertFalse(String.valueOf(next.getComponent()).contains("MapSearchActivity"));
        }
    }

    @Test
    public void approximateLocationAloneStillFindsTheCity() {
        loginNewUser();
        setLastKnownLocation(39.9163, 116.3972);
        // Clears the city so the wait below can only pass after a new lookup.
        AppUtils.cityName = "";
        AddTaskActivity add = start(AddTaskActivity.class, null);
        form(add).addLocationText.performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(add).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The first requested permission is reported denied (-1) and the second granted (0,
        // PERMISSION_GRANTED), matching the coarse-only grant above.
        add.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, 0});
        waitFor(() -> "北京市".equals(AppUtils.cityName));
        assertEquals(MapSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    static void setLastKnownLocation(double lat, double lon) {
        LocationManager manager = (LocationManager) context().getSystemService(android.content.Context.LOCATION_SERVICE);
        // The same fix is set for GPS and network, so either provider gives a last known location.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lon);
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }
}

/*
 * Date-picker callback bound to the add-task screen; it only keeps a reference to that activity.
 */
package app.listener;

import com.lorreria.wulaila.view.activity.AddTaskActivity;

import app.task.ui.DatePickerHelper;

public class AddTaskListener implements DatePickerHelper.DatePickerCallback {

    public final AddTaskActivity activity;

    public AddTaskListener(AddTaskActivity activity) {
        this.activity = activity;
    }
}

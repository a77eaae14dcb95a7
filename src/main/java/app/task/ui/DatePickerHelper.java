/*
 * Connects a date picker dialog to AddTaskActivity; both methods cast the callback to
 * AddTaskListener and work on its activity. onDatePicked stores and shows the chosen time as the
 * start or the end, depending on timeTarget. bindDialogButtons wires the dialog's finish button to
 * returnData followed by dismiss, and its cancel button to dismiss only.
 */
package app.task.ui;

import android.view.View;
import android.widget.TextView;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.view.activity.AddTaskActivity;

import app.binding.ActivityAddTaskBinding;
import app.listener.AddTaskListener;

import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DatePickerHelper {

    public interface DatePickerCallback {
    }

    public static volatile DatePickerHelper instance;
    public static Lock lock = new ReentrantLock();

    /**
     * The callback has to be an AddTaskListener, or the cast throws ClassCastException.
     */
    public static void onDatePicked(DatePickerCallback callback, Date date, View v) {
        AddTaskListener listener = (AddTaskListener) callback;
        // timeTarget 1 stores date.getTime() in milliseconds as startTime, 2 stores it as endTime,
        // and any other value changes nothing.
        switch (listener.activity.timeTarget) {
            case 1: {
                listener.activity.startTime = date.getTime();
                ((ActivityAddTaskBinding) listener.activity.binding).startTimeText.setText(AddTaskActivity.formatTime(listener.activity, date));
            }
            break;
            case 2: {
                listener.activity.endTime = date.getTime();
                ((ActivityAddTaskBinding) listener.activity.binding).endTimeText.setText(AddTaskActivity.formatTime(listener.activity, date));
            }
            break;
        }
    }

    public static void bindDialogButtons(DatePickerCallback callback, View v) {
        TextView finish = v.findViewById(R.id.tv_finish);
        TextView cancel = v.findViewById(R.id.tv_cancel);
        finish.setOnClickListener(v1 -> {
            AddTaskListener listener = (AddTaskListener) callback;
            // returnData is called while the dialog is still showing; dismiss comes after it.
            listener.activity.timePicker.returnData();
            listener.activity.timePicker.dismiss();
        });
        cancel.setOnClickListener(v12 -> {
            AddTaskListener listener = (AddTaskListener) callback;
            listener.activity.timePicker.dismiss();
        });
    }

}

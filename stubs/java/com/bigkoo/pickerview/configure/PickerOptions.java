// Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (the library isn't served here):
// the settings TimePickerBuilder collects for TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public int layoutRes;
    public ViewGroup decorView;

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    /** year, month, day, hour, minute, second */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public int[] textXOffsets = new int[6];
    public boolean isCenterLabel = true;
    public int textSizeContent = 18;

    // NumberPicker has no public API for these two; they are kept as given.
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor;
}

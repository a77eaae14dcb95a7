// Stand-in for YPX ImagePicker's com.ypx.imagepicker.builder.MultiPickerBuilder (the library isn't served here).
package com.ypx.imagepicker.builder;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.data.OnImagePickCompleteListener;

public class MultiPickerBuilder {

    private int maxCount = 9;

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * Opens the system picker over the device's images. The listener gets at most maxCount
     * images; nothing is called when the user cancels. The activity must be a FragmentActivity.
     */
    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        PickerFragment fragment = new PickerFragment();
        fragment.maxCount = maxCount;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PickerFragment.TAG).commitNow();
        fragment.start();
    }
}

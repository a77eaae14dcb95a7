// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener (the library isn't served here).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the inflated custom layout, e.g. to wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}

/*
 * Wraps the views of a small entry layout: one EditText, cancel and confirm TextViews and two
 * divider Views under a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Both dividers are plain Views. The constructor accepts any references without checking them.
 */
public final class AddRecordBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final EditText contentInput;
    public final TextView cancelBtn;
    public final TextView confirmBtn;
    public final View line1;
    public final View line2;

    /**
     * The two TextView parameters are adjacent, so swapping cancel and confirm compiles and wires
     * each button's view to the other's field.
     */
    public AddRecordBinding(
            ConstraintLayout rootLayout,
            EditText contentInput,
            TextView cancelBtn,
            TextView confirmBtn,
            View line1,
            View line2) {
        this.rootLayout = rootLayout;
        this.contentInput = contentInput;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.line1 = line1;
        this.line2 = line2;
    }

    /**
     * Returns rootLayout, the first view the constructor received.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}

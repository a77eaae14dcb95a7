/*
 * Holds the title, content and two button TextViews of one layout under a ConstraintLayout root,
 * all stored by position in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The four TextViews are fixed at construction and cannot be reassigned.
 */
public final class CancelConfirmBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView cancelBtn;
    public final TextView confirmBtn;
    public final TextView contentText;
    public final TextView titleText;

    /**
     * All four TextView parameters share one type, so position alone decides where each lands. The
     * order is cancel, confirm, content, title, and passing the title first would store it in
     * cancelBtn.
     */
    public CancelConfirmBinding(
            ConstraintLayout rootLayout,
            TextView cancelBtn,
            TextView confirmBtn,
            TextView contentText,
            TextView titleText) {
        this.rootLayout = rootLayout;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    /**
     * Always returns rootLayout, regardless of the other fields.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}

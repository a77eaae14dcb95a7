/*
 * Keeps the root and the text views of one inflated layout as final fields, so callers read them
 * directly instead of searching the tree, and getRoot gives the ViewBinding contract the top view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Seven TextViews follow the root, all of the same type. A swapped constructor argument still
 * compiles and silently binds the wrong view.
 */
public final class ProtocolBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView agreeBtn;
    public final TextView noUsedBtn;
    public final TextView privacyProtocolBtn;
    public final TextView protocolContentText;
    public final TextView serviceProtocolBtn;
    public final TextView titleText;
    public final TextView welcomeTipText;

    public ProtocolBinding(
            ConstraintLayout rootLayout,
            TextView agreeBtn,
            TextView noUsedBtn,
            TextView privacyProtocolBtn,
            TextView protocolContentText,
            TextView serviceProtocolBtn,
            TextView titleText,
            TextView welcomeTipText) {
        // The constructor only stores and never looks views up, so the caller alone decides which
        // view each field refers to.
        this.rootLayout = rootLayout;
        this.agreeBtn = agreeBtn;
        this.noUsedBtn = noUsedBtn;
        this.privacyProtocolBtn = privacyProtocolBtn;
        this.protocolContentText = protocolContentText;
        this.serviceProtocolBtn = serviceProtocolBtn;
        this.titleText = titleText;
        this.welcomeTipText = welcomeTipText;
    }

    /**
     * Returns rootLayout as stored by the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}

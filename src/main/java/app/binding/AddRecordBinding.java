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
public final class FormBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final EditText inputField;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View dividerTop;
    public final View dividerBottom;

    public FormBinding(
            ConstraintLayout rootLayout,
            EditText inputField,
            TextView titleText,
            TextView subtitleText,
            View dividerTop,
            View dividerBottom) {
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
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

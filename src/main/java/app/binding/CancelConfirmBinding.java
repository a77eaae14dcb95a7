package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The four TextViews are fixed at construction and cannot be reassigned.
 */
public final class DetailBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView noteText;

    public DetailBinding(
            ConstraintLayout rootLayout,
            TextView nameText,
            TextView priceText,
            TextView dateText,
            TextView noteText) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.noteText = noteText;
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

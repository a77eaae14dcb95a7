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
public final class ItemDetailBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView nameText;
    public final TextView idText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView amountText;
    public final TextView noteText;
    public final TextView tagText;

    public ItemDetailBinding(
            ConstraintLayout rootLayout,
            TextView nameText,
            TextView idText,
            TextView dateText,
            TextView statusText,
            TextView amountText,
            TextView noteText,
            TextView tagText) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.idText = idText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.noteText = noteText;
        this.tagText = tagText;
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

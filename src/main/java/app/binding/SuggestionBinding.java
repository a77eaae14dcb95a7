package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one search screen's views. Every field is final, so a binding keeps the same views for its
 * whole lifetime.
 */
public final class SearchBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final EditText searchInput;
    public final TopBarBinding emptyStateBinding;
    public final RecyclerView resultList;
    public final TextView countText;
    public final TextView statusText;

    public SearchBinding(
            ConstraintLayout rootLayout,
            AppCompatTextView titleText,
            EditText searchInput,
            TopBarBinding emptyStateBinding,
            RecyclerView resultList,
            TextView countText,
            TextView statusText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.emptyStateBinding = emptyStateBinding;
        this.resultList = resultList;
        this.countText = countText;
        this.statusText = statusText;
    }

    /**
     * Returns the root layout given at construction, never any other view.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}

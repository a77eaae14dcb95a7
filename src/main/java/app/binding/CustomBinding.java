package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Mixes a nested TopBarBinding with plain views. All references are final and set once.
 */
public final class RefreshListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TopBarBinding emptyStateBinding;
    public final RecyclerView resultList;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView countText;
    public final View divider;

    public RefreshListBinding(
            ConstraintLayout rootLayout,
            TopBarBinding emptyStateBinding,
            RecyclerView resultList,
            SwipeRefreshLayout refreshLayout,
            TextView countText,
            View divider) {
        this.rootLayout = rootLayout;
        this.emptyStateBinding = emptyStateBinding;
        this.resultList = resultList;
        this.refreshLayout = refreshLayout;
        this.countText = countText;
        this.divider = divider;
    }

    /**
     * Returns the ConstraintLayout root, not the refresh layout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}

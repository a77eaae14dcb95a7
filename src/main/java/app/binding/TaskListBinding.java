package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor stores each reference exactly as given, with no null checks.
 */
public final class ListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TopBarBinding emptyStateBinding;
    public final RecyclerView resultList;
    public final SwipeRefreshLayout refreshLayout;

    public ListBinding(
            ConstraintLayout rootLayout,
            TopBarBinding emptyStateBinding,
            RecyclerView resultList,
            SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.emptyStateBinding = emptyStateBinding;
        this.resultList = resultList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Hands back the same root layout that was passed in.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}

/*
 * Holds the views of a searchable list layout: the list RecyclerView, a SwipeRefreshLayout, a
 * search tip TextView with its background View and the nested top bar.
 */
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
public final class CustomBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TopBarBinding topBar;
    public final RecyclerView customList;
    /**
     * No refresh listener is attached here. After a pull, the spinner stays until a caller calls
     * setRefreshing(false).
     */
    public final SwipeRefreshLayout refreshLayout;
    public final TextView searchTip;
    public final View searchBg;

    /**
     * Arguments bind by position in field order, with no checks of type fit beyond the declared
     * classes.
     */
    public CustomBinding(
            ConstraintLayout rootLayout,
            TopBarBinding topBar,
            RecyclerView customList,
            SwipeRefreshLayout refreshLayout,
            TextView searchTip,
            View searchBg) {
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.customList = customList;
        this.refreshLayout = refreshLayout;
        this.searchTip = searchTip;
        this.searchBg = searchBg;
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

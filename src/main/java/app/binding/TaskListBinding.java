/*
 * Bundles the views of a task list screen: a refreshable list plus a nested top bar binding.
 * getRoot returns the outer layout for a caller to attach.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class TaskListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * A nested binding rather than a view, so the top bar's own views are reached through its
     * fields.
     */
    public final TopBarBinding topBar;
    public final RecyclerView taskListContent;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Performs no null checks, so any null passed in is stored as it is.
     */
    public TaskListBinding(
            ConstraintLayout rootLayout,
            TopBarBinding topBar,
            RecyclerView taskListContent,
            SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.taskListContent = taskListContent;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}

/*
 * Loads more search results when a linear list comes to rest with its last item visible. It shows
 * the progress dialog and asks the presenter to search again with the activity's current keyword.
 */
package app.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.activity.SearchActivity;

public class SearchScrollListener extends RecyclerView.OnScrollListener {

    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutMgr = recyclerView.getLayoutManager();
        // -1 stays if the layout manager is not a LinearLayoutManager (or is null), and that
        // blocks any load below.
        int lastVisiblePos = -1;

        // instanceof is false for null, so a missing layout manager is never dereferenced here.
        if (layoutMgr instanceof LinearLayoutManager) {
            lastVisiblePos = ((LinearLayoutManager) layoutMgr).findLastVisibleItemPosition();
        }

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // load the next page once the last item is visible
                if (lastVisiblePos != -1 && lastVisiblePos == layoutMgr.getItemCount() - 1) {
                    // Nothing is sent while isOneClick is set; this class never changes
                    // that flag.
                    if (!activity.isOneClick) {
                        // With 20 items and last visible index 19, 19 == 20 - 1, so the progress
                        // dialog is shown and the next search is requested. An empty list reports
                        // -1 and loads nothing.
                        activity.toggleCenterProgressDialog(true);
                        BasePresentImpl presenter = (BasePresentImpl) activity.presenter;
                        presenter.searchCustomers(activity.keyword);
                    }
                }
                break;
        }
    }
}

package app.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.activity.SearchActivity;

/**
 * Starts another keyword search when scrolling stops with the last item in view.
 */
public class SearchScrollListener extends RecyclerView.t {

    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        RecyclerView.o layoutMgr = recyclerView.getLayoutManager();
        // Stays -1 when the layout manager is not a LinearLayoutManager, and then the idle check
        // never passes.
        int lastVisiblePos = -1;

        if (layoutMgr instanceof LinearLayoutManager) {
            lastVisiblePos = ((LinearLayoutManager) layoutMgr).u();
        }

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // load the next page once the last item is visible
                if (lastVisiblePos != -1 && lastVisiblePos == layoutMgr.f() - 1) {
                    // Nothing is sent while hasPendingRequest is set; this class never changes
                    // that flag.
                    if (!activity.hasPendingRequest) {
                        activity.toggleCenterProgressDialog(true);
                        BasePresentImpl presenter = (BasePresentImpl) activity.presenter;
                        // Uses the keyword as currently typed, which may differ from the text that
                        // produced the visible list.
                        presenter.searchByKeyword(activity.keyword);
                    }
                }
                break;
        }
    }
}

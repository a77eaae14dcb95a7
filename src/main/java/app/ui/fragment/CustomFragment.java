/*
 * Shows a customer list in a RecyclerView and keeps it in step with the server. initView builds
 * the adapter over the items list, wires the search tip, pull-to-refresh, call-icon and row taps,
 * then calls refreshData. refreshData also runs when the fragment is shown again and when a
 * StatusEvent with code 116 arrives. Each request goes through the BasePresentImpl from
 * createPresenter. Its outcome comes back to onResult or onError, which close the progress dialog
 * and the refresh spinner before handling the data.
 */
package app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.CustomListBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.activity.CustomDetailActivity;
import com.lorreria.wulaila.view.activity.SearchActivity;
import com.lorreria.wulaila.view.adapter.CustomRvAdapter;

import app.binding.CustomBinding;
import app.binding.TopBarBinding;
import app.shared.BaseView;
import app.eventbus.StatusEvent;
import app.util.AppUtils;
import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomFragment extends BaseFragment implements BaseView {

    /**
     * Created in initView over items and null until then; onResult calls notifyDataSetChanged on
     * it, so it needs initView to have run first.
     */
    public CustomRvAdapter adapter;
    /**
     * Backing list for the adapter and both click listeners. onResult clears and refills this same
     * object rather than assigning a new list, so position lookups in the listeners read the list
     * handed to the adapter.
     */
    public List<CustomListBean.DataBean.ListBean> items = new ArrayList<>();

    @Override
    public ViewBinding createBinding(ViewGroup container) {
        // Inflated without attaching to the container; the root must be a ConstraintLayout because
        // the return statement casts it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_custom, container, false);
        int id;
        id = R.id.include_custom_topBar;
        View topBar = v.findViewById(id);
        // Each required view is checked in turn, and the first missing one throws a
        // NullPointerException naming it, so a broken layout fails when the binding is created
        // rather than at first use.
        if (topBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("includeCustomTopBar"));
        }
        TopBarBinding topBarBinding = TopBarBinding.bind(topBar);
        id = R.id.rv_custom_content;
        RecyclerView customList = v.findViewById(id);
        if (customList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("rvCustomContent"));
        }
        id = R.id.srl_custom_refreshLayout;
        SwipeRefreshLayout refreshLayout = v.findViewById(id);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("srlCustomRefreshLayout"));
        }
        id = R.id.tv_custom_searchTip;
        TextView searchTip = v.findViewById(id);
        if (searchTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvCustomSearchTip"));
        }
        id = R.id.view_custom_searchBg;
        View searchBg = v.findViewById(id);
        if (searchBg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("viewCustomSearchBg"));
        }
        return new CustomBinding((ConstraintLayout) v, topBarBinding, customList, refreshLayout, searchTip, searchBg);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is both attached and resumed.
        return isAdded() && isResumed();
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so refreshData can touch views. Only
     * code 116 triggers a reload; every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(StatusEvent event) {
        switch (event.code) {
            case 116:
                refreshData();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the center progress dialog and asks the presenter for customers with an empty keyword.
     * onResult hides the dialog and fills the list when the "client/customer/list" action comes
     * back.
     */
    public final void refreshData() {
        toggleCenterProgressDialog(true);
        ((BasePresentImpl) presenter).searchCustomers("");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads each time the fragment becomes visible again; hiding it does nothing.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void initView(View view) {
        CommonUtils.logI("initView()");
        // With no host activity, nothing is set up, including the first load at the end.
        if (getActivity() == null) return;
        ((CustomBinding) binding).topBar.backButton.setVisibility(View.INVISIBLE);
        ((CustomBinding) binding).topBar.titleText.setText("客户");
        adapter = new CustomRvAdapter(items);
        ((CustomBinding) binding).customList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((CustomBinding) binding).customList.setAdapter(adapter);
        // Registers the call icon so that taps on it reach the child click listener below.
        adapter.addChildClickViewIds(R.id.iv_custom_rv_item_call);

        ((CustomBinding) binding).searchTip.setOnClickListener(v -> {
            startActivityTo(SearchActivity.class);
        });
        ((CustomBinding) binding).refreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // An empty phone number shows a toast and stops here, so no dial intent is built.
            if (AppUtils.isEmpty(items.get(position).getPhone())) {
                showToast("号码信息为空，无法拨打。");
                return;
            }
            // ACTION_DIAL opens the dialer with the number filled in, and the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + items.get(position).getPhone()));
            startActivity(intent);
        });
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            Bundle bundle = new Bundle();
            // The detail screen receives the tapped customer's id under "defaultParam2".
            bundle.putInt("defaultParam2", items.get(position).getId());
            startActivityWithBundle(CustomDetailActivity.class, bundle);
        });

        refreshData();
    }

    @Override
    public void onResult(int responseCode, String action, Object obj) {
        // Both result paths hide the dialog and stop the swipe spinner first, whether the load
        // came from a pull, a tab switch or an event.
        toggleCenterProgressDialog(false);
        if (((CustomBinding) binding).refreshLayout.isRefreshing()) ((CustomBinding) binding).refreshLayout.setRefreshing(false);
        if (AppUtils.equalsIgnoreCase("client/customer/list", action)) {
            if (responseCode == 200) {
                CustomListBean listBean = (CustomListBean) obj;
                // A response missing its data or list returns early and leaves the previously
                // shown items in place.
                if (listBean == null || listBean.getData() == null || listBean.getData().getList() == null)
                    return;
                items.clear();
                // For example, a response with 3 customers replaces whatever was shown with
                // exactly those 3, and notifyDataSetChanged redraws every row.
                AppUtils.addAllIfNotNull(items, listBean.getData().getList());
                adapter.notifyDataSetChanged();
            } else {
                // On a non-200 code, the payload is read as BaseCallbackData so its message can be
                // shown.
                showToast(((BaseCallbackData) obj).getMsg());
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        toggleCenterProgressDialog(false);
        if (((CustomBinding) binding).refreshLayout.isRefreshing()) ((CustomBinding) binding).refreshLayout.setRefreshing(false);
        showToast(errorMsg);
    }
}

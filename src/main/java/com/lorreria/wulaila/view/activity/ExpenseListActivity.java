/*
 * Shows expense entries in a pull-to-refresh list. initView sets up the list and starts the
 * finance-list request once, and each pull calls loadExpenses, which sends the same request. Each
 * request takes the presenter's token, runs on the io scheduler and hands its outcome on the main
 * thread to the presenter's observer. That observer's results come back through onResult or
 * onError, which close the progress dialog and the refresh spinner first. A successful
 * client/finance/list result refills the shared expenses list in place and notifies the adapter.
 */
package com.lorreria.wulaila.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.ExpenseBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.adapter.ExpenseRvAdapter;

import app.base.BaseActivity;
import app.binding.ExpenseListBinding;
import app.binding.TopBarBinding;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.util.AppUtils;
import app.net.RetrofitClient;
import app.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class ExpenseListActivity extends BaseActivity implements BaseView {

    /**
     * The same list instance is held by ExpenseRvAdapter; onResult clears and refills it so the
     * adapter always reads the current entries.
     */
    public List<ExpenseBean.DataBean.ListBean> expenses = new ArrayList<>();
    public ExpenseRvAdapter expenseAdapter;

    // ----------------------------------------------------------------------------- BaseActivity 需要实现的方法

    @Override
    public androidx.viewbinding.ViewBinding createBinding() {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_expense_list, null, false);
        // 依次查找布局中的控件, 缺少任意一个时抛出异常
        String missingId;
        // Each failed lookup stores a readable id name and breaks to the throw below; the binding
        // is returned only when all three views are found.
        findViews:
        {
            View topBarView = root.findViewById(R.id.include_expense_list_topBar);
            if (topBarView == null) {
                missingId = "includeExpenseListTopBar";
                break findViews;
            }
            TopBarBinding topBar = TopBarBinding.bind(topBarView);
            RecyclerView recyclerView = root.findViewById(R.id.rv_expense_list_content);
            if (recyclerView == null) {
                missingId = "rvExpenseListContent";
                break findViews;
            }
            SwipeRefreshLayout refreshLayout = root.findViewById(R.id.srl_expense_list_refreshLayout);
            if (refreshLayout == null) {
                missingId = "srlExpenseListRefreshLayout";
                break findViews;
            }
            // The layout root must be a ConstraintLayout for this cast to succeed.
            return new ExpenseListBinding((ConstraintLayout) root, topBar, recyclerView, refreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);

        ((ExpenseListBinding) binding).topBar.titleText.setText("报销列表");
        // The adapter wraps the expenses field, so in-place refills followed by
        // notifyDataSetChanged are shown.
        expenseAdapter = new ExpenseRvAdapter(expenses);
        ((ExpenseListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((ExpenseListBinding) binding).recyclerView.setAdapter(expenseAdapter);

        ((ExpenseListBinding) binding).topBar.backButton.setOnClickListener(view -> {
            finish();
        });
        ((ExpenseListBinding) binding).refreshLayout.setOnRefreshListener(this::loadExpenses);

        //render data first
        toggleCenterProgressDialog(true);
        // Same request as loadExpenses. Its outcome must reach onResult() or onError() so that the
        // dialog and the refresh spinner are closed.
        BasePresentImpl basePresent = (BasePresentImpl) presenter;
        // The token is read from the presenter on each request rather than stored in this
        // activity.
        String token = basePresent.getToken();
        // The call runs on the io scheduler and its outcome is observed on the main thread, so the
        // presenter's observer can update views.
        RetrofitClient.getInstance().getApiService().getFinanceList(token)
                .doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(basePresent.observer);
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    // ----------------------------------------------------------------------------- 自定义方法 / 点击事件

    public final void loadExpenses() {
        // The center dialog opens on a pull too, so both it and the swipe spinner show until a
        // result or error arrives.
        toggleCenterProgressDialog(true);
        BasePresentImpl basePresent = (BasePresentImpl) presenter;
        String token = basePresent.getToken();
        RetrofitClient.getInstance().getApiService().getFinanceList(token)
                .doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(basePresent.observer);
    }

    // ----------------------------------------------------------------------------- 回调

    @Override
    public void onResult(int what, String url, Object obj) {
        toggleCenterProgressDialog(false);
        // The spinner is stopped only when it is running, as on an initial load no pull has
        // started it.
        if (((ExpenseListBinding) binding).refreshLayout.isRefreshing())
            ((ExpenseListBinding) binding).refreshLayout.setRefreshing(false);

        // Both indicators are cleared before this URL check, so results for other URLs also close
        // them.
        if (AppUtils.equalsIgnoreCase("client/finance/list", url)) {
            if (what == 200) {
                ExpenseBean expenseBean = (ExpenseBean) obj;
                // A missing body, data or list returns early and keeps the previous entries on
                // screen.
                if (expenseBean == null || expenseBean.getData() == null || expenseBean.getData().getList() == null)
                    return;
                expenses.clear();
                AppUtils.addAllIfNotNull(expenses, expenseBean.getData().getList());
                // A full rebind, since the whole list contents may have changed.
                expenseAdapter.notifyDataSetChanged();
            } else {
                // A non-200 response is cast to BaseCallbackData and its message is shown as a
                // toast.
                BaseCallbackData baseCallbackData = (BaseCallbackData) obj;
                showToast(baseCallbackData.getMsg());
            }
        }
    }

    @Override
    public void onError(String message) {
        toggleCenterProgressDialog(false);
        // On a network failure the spinner is stopped the same way as in onResult, before the
        // message is shown.
        if (((ExpenseListBinding) binding).refreshLayout.isRefreshing())
            ((ExpenseListBinding) binding).refreshLayout.setRefreshing(false);
        showToast(message);
    }

    @Override
    public boolean isActive() {
        // Reports false once finish() has been called.
        return !isFinishing();
    }
}

/*
 * Shows the company's colleagues in a vertical list loaded from the server, and turns a tap on a
 * row's call icon into an open dialer with that colleague's number. The same token-authenticated
 * request is sent once from initView and again on every pull-to-refresh. Both requests hand their
 * results to the presenter's observer, and the results are handled in onResult, which acts only
 * when opera is "company/colleague". The colleagues list is shared with the adapter, so onResult
 * refills it in place and then notifies the adapter.
 */
package com.lorreria.wulaila.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.ColleagueListBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.adapter.CompanyColleagueRvAdapter;

import app.base.BaseActivity;
import app.binding.CompanyColleagueListBinding;
import app.binding.TopBarBinding;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.util.AppUtils;
import app.util.ActivityHelper;
import app.net.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

//公司同事列表界面
public class CompanyColleagueListActivity extends BaseActivity implements BaseView {

    /**
     * The adapter is built around this exact list instance in initView, so the list must be
     * changed in place; assigning a new list would leave the adapter drawing the old one.
     */
    public List<ColleagueListBean.DataBean.ListBean> colleagues = new ArrayList<>();
    public CompanyColleagueRvAdapter adapter;


    //手动绑定布局，缺少必需的视图时抛出异常
    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent so the root view can be cast to ConstraintLayout and handed to
        // the binding; each required view is then looked up in turn.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_company_colleague_list, null, false);
        View topBarView = root.findViewById(R.id.include_company_colleague_list_topBar);
        String missingId;
        if (topBarView != null) {
            TopBarBinding topBar = TopBarBinding.bind(topBarView);
            RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.rv_company_colleague_list_content);
            if (recyclerView != null) {
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.srl_company_colleague_refreshLayout);
                if (refreshLayout != null) {
                    return new CompanyColleagueListBinding((ConstraintLayout) root, topBar, recyclerView, refreshLayout);
                }
                missingId = "srlCompanyColleagueRefreshLayout";
            } else {
                missingId = "rvCompanyColleagueListContent";
            }
        } else {
            missingId = "includeCompanyColleagueListTopBar";
        }
        // Only the first missing view is reported; for example, with the top bar present but no
        // RecyclerView, the message ends in "rvCompanyColleagueListContent".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public boolean isActive() {
        // The view counts as active until finish has been called.
        return !isFinishing();
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);
        ((CompanyColleagueListBinding) binding).topBar.titleText.setText("公司同事");
        // The list is still empty here, so the list starts with no rows until the first response
        // fills it.
        adapter = new CompanyColleagueRvAdapter(colleagues);
        ((CompanyColleagueListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((CompanyColleagueListBinding) binding).recyclerView.setAdapter(adapter);
        // Registering the call icon's id is what routes taps on it to the child-click listener
        // below, rather than to a whole-row click.
        adapter.addChildClickViewIds(R.id.iv_custom_rv_item_call);
        ((CompanyColleagueListBinding) binding).topBar.backButton.setOnClickListener((View.OnClickListener) v -> finish());
        ((CompanyColleagueListBinding) binding).refreshLayout.setOnRefreshListener(this::loadColleagueList);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the same list the adapter draws, so it picks the tapped colleague;
            // an empty phone only shows a toast and no intent is sent.
            if (AppUtils.isEmpty(colleagues.get(position).getUser_info().getPhone()))
                showToast("号码信息为空，无法拨打。");
            else {
                //打开拨号界面
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call and no call permission is needed.
                intent.setData(Uri.parse("tel:" + colleagues.get(position).getUser_info().getPhone()));
                startActivity(intent);
            }
        });
        // The dialog shown here is hidden again in onResult or onError.
        toggleCenterProgressDialog(true);
        BasePresentImpl basePresent = (BasePresentImpl) presenter;
        String token = basePresent.getToken();
        // The request runs on the io scheduler and is observed on the main thread, so the
        // callbacks can update views directly.
        RetrofitClient.getInstance().getApiService().getColleagueList(token).doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(basePresent.observer);
    }

    @Override
    public BasePresenter createPresenter() {
        // initView, loadColleagueList and saving code cast presenter to BasePresentImpl, so this
        // must keep returning that type.
        return new BasePresentImpl(this);
    }

    //加载公司同事列表
    public final void loadColleagueList() {
        // Runs from the swipe-refresh listener, where the layout's own spinner is already showing;
        // both the spinner and this dialog are cleared in the callbacks.
        toggleCenterProgressDialog(true);
        BasePresentImpl basePresent = (BasePresentImpl) presenter;
        String token = basePresent.getToken();
        RetrofitClient.getInstance().getApiService().getColleagueList(token).doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(basePresent.observer);
    }

    @Override
    public void onError(String string) {
        toggleCenterProgressDialog(false);
        // This check handles both the first load (no spinner) and a pull-to-refresh.
        if (((CompanyColleagueListBinding) binding).refreshLayout.isRefreshing())
            ((CompanyColleagueListBinding) binding).refreshLayout.setRefreshing(false);
        showToast(string);
    }

    @Override
    public void onResult(int state, String opera, Object obj) {
        toggleCenterProgressDialog(false);
        if (((CompanyColleagueListBinding) binding).refreshLayout.isRefreshing())
            ((CompanyColleagueListBinding) binding).refreshLayout.setRefreshing(false);
        // Other operations only clear the progress UI above; for a non-200 state, obj is read as a
        // BaseCallbackData to show its message.
        if (AppUtils.equalsIgnoreCase("company/colleague", opera))
            if (state == 200) {
                ColleagueListBean bean = (ColleagueListBean) obj;
                // A response without data or list leaves the current rows as they are.
                if (bean == null || bean.getData() == null || bean.getData().getList() == null) return;
                //更新适配器
                colleagues.clear();
                // Clearing first makes a refresh replace the rows instead of appending, and
                // notifyDataSetChanged redraws the adapter from the refilled list.
                AppUtils.addAllIfNotNull(colleagues, bean.getData().getList());
                adapter.notifyDataSetChanged();
            } else showToast(((BaseCallbackData) obj).getMsg());
    }
}

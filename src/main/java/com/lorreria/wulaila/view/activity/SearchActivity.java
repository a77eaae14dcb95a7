/*
 * Shows a customer search screen. createBinding inflates the layout and checks that each required
 * view exists, and initView wires up the back button, the result list, the search button,
 * pull-to-refresh and row clicks. A search press or a pull-to-refresh shows the progress dialog
 * and passes the keyword field to the presenter's searchCustomers. The presenter answers through
 * onResult or onError, and both close the dialog and the spinner. A 200 reply for the customer
 * list URL refills customList in place, so the adapter and both click handlers index the same list
 * object.
 */
package com.lorreria.wulaila.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.CustomListBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.adapter.CustomRvAdapter;

import app.base.BaseActivity;
import app.binding.SearchBinding;
import app.shared.BaseView;
import app.util.AppUtils;
import app.util.ActivityHelper;
import app.listener.SearchScrollListener;
import app.listener.SearchTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own BaseView, so the presenter built in createPresenter reports back to
 * onResult and onError in this class.
 */
public class SearchActivity extends BaseActivity implements BaseView {
    //适配器
    public CustomRvAdapter customAdapter;
    //实体
    public List<CustomListBean.DataBean.ListBean> customList = new ArrayList<>();
    //请求时所需的参数
    public String keyword = "";
    public boolean isOneClick = false;

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public ViewBinding createBinding() {
        // Inflates with a null root and attach set to false, so the returned view is the layout's
        // own top view, and it is cast to ConstraintLayout below; the cast fails if the layout's
        // root changes type.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_search, null, false);
        String missingId;
        // Each required view is looked up in turn, and the first one that is missing records its
        // name and falls through to the exception instead of building a binding with a null field.
        EditText etSearchSearchContent = view.findViewById(R.id.et_search_searchContent);
        if (etSearchSearchContent != null) {
            ImageView ivSearchBackBtn = view.findViewById(R.id.iv_search_backBtn);
            if (ivSearchBackBtn != null) {
                RecyclerView rvSearchContent = view.findViewById(R.id.rv_search_content);
                if (rvSearchContent != null) {
                    SwipeRefreshLayout srlSearchRefreshLayout = view.findViewById(R.id.srl_search_refreshLayout);
                    if (srlSearchRefreshLayout != null) {
                        TextView tvSearchSearchBtn = view.findViewById(R.id.tv_search_searchBtn);
                        if (tvSearchSearchBtn != null) {
                            View viewSearchPlaceHolder = view.findViewById(R.id.view_search_placeHolder);
                            if (viewSearchPlaceHolder != null) {
                                return new SearchBinding((ConstraintLayout) view, etSearchSearchContent, ivSearchBackBtn, rvSearchContent, srlSearchRefreshLayout, tvSearchSearchBtn, viewSearchPlaceHolder);
                            }
                            missingId = "viewSearchPlaceHolder";
                        } else {
                            missingId = "tvSearchSearchBtn";
                        }
                    } else {
                        missingId = "srlSearchRefreshLayout";
                    }
                } else {
                    missingId = "rvSearchContent";
                }
            } else {
                missingId = "ivSearchBackBtn";
            }
        } else {
            missingId = "etSearchSearchContent";
        }
        // Thrown for any missing view; for example, a layout without iv_search_backBtn fails with
        // a message ending in ivSearchBackBtn.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);

        //1)关闭事件
        ((SearchBinding) binding).backButton.setOnClickListener(view -> {
            //隐藏键盘
            AppUtils.hideKeyboard(this, ((SearchBinding) binding).searchInput);
            finish();
        });

        //2)适配器
        customAdapter = new CustomRvAdapter(customList);
        //布局管理器
        ((SearchBinding) binding).resultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        ((SearchBinding) binding).resultList.setAdapter(customAdapter);
        //添加子view点击事件
        customAdapter.addChildClickViewIds(R.id.iv_custom_rv_item_call);

        //3)文本改变监听
        ((SearchBinding) binding).searchInput.addTextChangedListener(new SearchTextWatcher(this));

        //4)提交事件
        ((SearchBinding) binding).searchButton.setOnClickListener(view -> {
            //非空判断
            if (AppUtils.isEmpty(keyword)) {
                // The check reads the keyword field, not the EditText, and an empty value returns
                // here before any dialog is shown or request is sent.
                showToast("请输入关键字");
                return;
            }
            //提交
            toggleCenterProgressDialog(true);
            ((BasePresentImpl) presenter).searchCustomers(keyword);
        });

        //5)监听刷新加载
        ((SearchBinding) binding).refreshLayout.setOnRefreshListener(this::loadSearchResults);

        //子View点击事件
        customAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            //判空
            if (AppUtils.isEmpty(customList.get(i).getPhone())) {
                // Returns before building the dial intent when the tapped row has no phone number.
                showToast("号码信息为空，无法拨打。");
                return;
            }
            // 去拨号，触发系统的拨号界面
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call; for example, a phone value of 123 becomes the URI tel:123.
            intent.setData(Uri.parse("tel:" + customList.get(i).getPhone()));
            startActivity(intent);
        });

        //item条目的点击事件
        customAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Bundle bundle = new Bundle();
            // The tapped row's id travels to CustomDetailActivity under the key defaultParam2.
            bundle.putInt("defaultParam2",customList.get(i).getId());
            startActivityWithBundle(CustomDetailActivity.class,bundle);
        });

        //监听RecyclerView滚动事件
        ((SearchBinding) binding).resultList.addOnScrollListener(new SearchScrollListener(this));
    }

    @Override
    public BasePresenter createPresenter() {
        // Passing this activity is what lets the presenter call back into onResult and onError
        // here.
        return new BasePresentImpl(this);
    }

    /**
     * 加载信息
     */
    public final void loadSearchResults() {
        // Sends the same request as the search button but without the empty-keyword check, so a
        // pull-to-refresh with an empty keyword still calls searchCustomers.
        toggleCenterProgressDialog(true);
        ((BasePresentImpl) presenter).searchCustomers(keyword);
    }

    /**
     * 成功回调
     * @param code  错误码
     * @param url   接口
     * @param data  需要的消息
     */
    @Override
    public void onResult(int code, String url, Object data) {
        //关闭弹框与刷新
        toggleCenterProgressDialog(false);
        // Only a pull-to-refresh leaves the spinner running, so checking isRefreshing first leaves
        // it untouched after a search started from the button.
        if (((SearchBinding) binding).refreshLayout.isRefreshing()) {
            ((SearchBinding) binding).refreshLayout.setRefreshing(false);
        }

        // Replies for any other URL only close the dialog and spinner above and are otherwise
        // ignored.
        if (AppUtils.equalsIgnoreCase("client/customer/list", url)) {
            if (code == 200) {
                // The cast assumes a 200 reply carries a CustomListBean; if data, getData or
                // getList is null the method returns early and the previous results stay on
                // screen.
                CustomListBean customListBean = (CustomListBean) data;
                //判空
                if (customListBean == null || customListBean.getData() == null || customListBean.getData().getList() == null) return;

                //添加前先清除一次
                customList.clear();
                // Clearing and refilling the same list object keeps the adapter, which was built
                // on customList, showing the new rows; assigning a new list to the field would
                // leave the adapter on the old one.
                AppUtils.addAllIfNotNull(customList,customListBean.getData().getList());
                //刷新
                customAdapter.notifyDataSetChanged();
            } else {
                // For any code other than 200, data is cast to BaseCallbackData and its message is
                // shown as a toast.
                BaseCallbackData fiveErrorBean = (BaseCallbackData) data;
                showToast(fiveErrorBean.getMsg());
            }
        }
    }

    /**
     * 失败回调
     * @param message   报错信息
     */
    @Override
    public void onError(String message) {
        //关闭弹框与刷新
        toggleCenterProgressDialog(false);
        // Failures clear the dialog and spinner the same way as onResult() does, so a failed refresh
        // does not spin forever.
        if (((SearchBinding) binding).refreshLayout.isRefreshing()) {
            ((SearchBinding) binding).refreshLayout.setRefreshing(false);
        }
        //提示
        showToast(message);
    }
}

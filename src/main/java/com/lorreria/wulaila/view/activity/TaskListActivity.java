/*
 * Shows the user's task list with pull-to-refresh, and opens AddTaskActivity for a task when its
 * row is tapped. loadTaskList starts the fetch when initView ends, on pull-to-refresh, and when a
 * StatusEvent with code 117 reaches the @Subscribe handler on the main thread. The request runs on
 * an io thread, and the presenter's observer leads to onResult or onError, both of which close the
 * dialog and the spinner. A 200 reply for the task list URL refills taskList in place, and the row
 * click handler reads tasks by position from that list.
 */
package com.lorreria.wulaila.view.activity;

import android.os.Bundle;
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
import com.lorreria.wulaila.bean.TaskListBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.adapter.TaskListRvAdapter;

import app.base.BaseActivity;
import app.binding.TaskListBinding;
import app.binding.TopBarBinding;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.util.AppUtils;
import app.eventbus.StatusEvent;
import app.util.ActivityHelper;
import app.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务清单列表
 *
 */
public class TaskListActivity extends BaseActivity implements BaseView {

    //任务列表的适配器
    public TaskListRvAdapter taskAdapter;
    //任务列表的实体
    public List<TaskListBean.DataBean.ListBean> taskList = new ArrayList<>();

    @Override
    public boolean isActive() {
        return !isFinishing();
    }


    /**
     * 收到响应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(StatusEvent statusEvent) {
        // ThreadMode.MAIN delivers the event on the main thread, so loadTaskList can show the
        // dialog directly; events with any code other than 117 do nothing.
        if (statusEvent.code == 117) {
            //重新加载数据
            loadTaskList();
        }
    }


    @Override
    public ViewBinding createBinding() {
        // Follows the same inflate-and-check pattern; the top bar include is bound before the list
        // and the refresh layout are looked up.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_task_list, null, false);
        String missingId;
        View includeTaskListTopBar = view.findViewById(R.id.include_task_list_topBar);
        if (includeTaskListTopBar != null) {
            TopBarBinding topBinding = TopBarBinding.bind(includeTaskListTopBar);
            RecyclerView rvTaskListContent = view.findViewById(R.id.rv_task_list_content);
            if (rvTaskListContent != null) {
                SwipeRefreshLayout srlTaskListRefreshLayout = view.findViewById(R.id.srl_task_list_refreshLayout);
                if (srlTaskListRefreshLayout != null) {
                    return new TaskListBinding((ConstraintLayout) view, topBinding, rvTaskListContent, srlTaskListRefreshLayout);
                }
                missingId = "srlTaskListRefreshLayout";
            } else {
                missingId = "rvTaskListContent";
            }
        } else {
            missingId = "includeTaskListTopBar";
        }
        // For example, a layout without srl_task_list_refreshLayout fails with a message ending in
        // srlTaskListRefreshLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);

        //1)标题栏
        ((TaskListBinding) binding).topBar.titleText.setText("任务清单");

        //2)适配器
        taskAdapter = new TaskListRvAdapter(taskList);
        //recyclerView的布局管理器
        ((TaskListBinding) binding).taskListContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        ((TaskListBinding) binding).taskListContent.setAdapter(taskAdapter);

        //3)顶部标题栏的点击事件
        ((TaskListBinding) binding).topBar.backButton.setOnClickListener(view -> finish());

        //4)刷新与加载
        ((TaskListBinding) binding).refreshLayout.setOnRefreshListener(this::loadTaskList);

        //5)item的点击事件
        taskAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // AddTaskActivity receives true under defaultParam1 and the tapped task under
            // defaultObjParam1; putSerializable only compiles because
            // TaskListBean.DataBean.ListBean is Serializable.
            bundle.putBoolean("defaultParam1",true);
            bundle.putSerializable("defaultObjParam1",taskList.get(position));
            startActivityWithBundle(AddTaskActivity.class,bundle);
        });

        //6)加载数据
        loadTaskList();
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    /**
     * 加载任务列表
     */
    public final void loadTaskList() {
        // The dialog is shown first and is closed in onResult() or onError() when the request ends.
        // Every refresh, event or first load goes through this method.
        toggleCenterProgressDialog(true);
        BasePresentImpl presentImpl = (BasePresentImpl) presenter;
        String token = presentImpl.getToken();
        // EventSink.INSTANCE runs on subscribe, the call runs on Schedulers.io, and the
        // presenter's observer receives the result on the main thread.
        RetrofitClient.getInstance().getApiService().getTaskList(token).doOnSubscribe(EventSink.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(presentImpl.observer);
    }

    /**
     * 成功
     */
    @Override
    public void onResult(int code, String url, Object data) {
        //关闭弹窗和刷新
        toggleCenterProgressDialog(false);
        // Loads started by initView or by an event never start the spinner, so this check leaves
        // it alone in those cases.
        if (((TaskListBinding) binding).refreshLayout.isRefreshing()) {
            ((TaskListBinding) binding).refreshLayout.setRefreshing(false);
        }

        // Replies for any other URL only close the dialog and spinner above.
        if (AppUtils.equalsIgnoreCase("client/task/list",url)) {
            if (code == 200) {
                // A 200 reply is cast to TaskListBean; if any level is null the method returns
                // early and the previous rows stay on screen.
                TaskListBean taskListBean = (TaskListBean) data;
                //判空
                if (taskListBean == null || taskListBean.getData() == null || taskListBean.getData().getList() == null) return;
                //数据处理
                taskList.clear();
                // Clearing and refilling keeps the same list object the adapter was built with, so
                // notifyDataSetChanged shows the new rows.
                AppUtils.addAllIfNotNull(taskList,taskListBean.getData().getList());
                //刷新
                taskAdapter.notifyDataSetChanged();
            } else {
                // For any code other than 200, data is cast to BaseCallbackData and its message is
                // shown as a toast.
                BaseCallbackData fiveErrorBean = (BaseCallbackData) data;
                showToast(fiveErrorBean.getMsg());
            }
        }
    }

    /**
     * 失败
     */
    @Override
    public void onError(String message) {
        //关闭弹窗和刷新
        toggleCenterProgressDialog(false);
        // Resets the spinner the same way onResult does, so a failed pull-to-refresh stops
        // spinning.
        if (((TaskListBinding) binding).refreshLayout.isRefreshing()) {
            ((TaskListBinding) binding).refreshLayout.setRefreshing(false);
        }

        showToast(message);
    }
}

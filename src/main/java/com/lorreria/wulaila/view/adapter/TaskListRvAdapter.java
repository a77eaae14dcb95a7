/*
 * Fills each task row with the title, a time range, the content and the address from the task list
 * bean.
 */
package com.lorreria.wulaila.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.bean.TaskListBean;

import java.util.List;

public class TaskListRvAdapter extends BaseQuickAdapter<TaskListBean.DataBean.ListBean, BaseViewHolder> {

    public TaskListRvAdapter(List<TaskListBean.DataBean.ListBean> data) {
        super(R.layout.item_task_list_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TaskListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_item_task_list_rv_name, item.getTitle());
        // Start and end times are joined with a hyphen, so "09:00" and "18:00" read "09:00-18:00".
        // A null end time shows as null.
        helper.setText(R.id.tv_item_task_list_rv_time, item.getStart_time() + "-" + item.getEnd_time());
        helper.setText(R.id.tv_item_task_list_rv_content, item.getContent());
        helper.setText(R.id.tv_item_task_list_rv_address, item.getAddress());
    }
}

/*
 * Shows each expense entry as a row with its title, its remark behind a label, and its cost
 * followed by a yuan unit.
 */
package com.lorreria.wulaila.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.bean.ExpenseBean;

import java.util.List;

public class ExpenseRvAdapter extends BaseQuickAdapter<ExpenseBean.DataBean.ListBean, BaseViewHolder> {

    public ExpenseRvAdapter(List<ExpenseBean.DataBean.ListBean> data) {
        super(R.layout.item_expense_list_rv,data);
    }

    @Override
    public void convert(BaseViewHolder helper, ExpenseBean.DataBean.ListBean item) {

        helper.setText(R.id.tv_item_expense_title,item.getTitle());
        helper.setText(R.id.tv_item_expense_remark,"备注："+item.getRemark());
        // Concatenation formats the cost, so a cost of 30 reads "30 元". A null remark or cost
        // shows as the text null.
        helper.setText(R.id.tv_item_expense_money,item.getCost()+" 元");
    }
}

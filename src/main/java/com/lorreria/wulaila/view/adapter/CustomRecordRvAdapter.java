/*
 * Fills each customer-record row with the record's creation time and its content text, one
 * ContentsBean per row.
 */
package com.lorreria.wulaila.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.bean.CustomerShowBean;

import java.util.List;

/**
 * 客户详情，客户记录
 */
public class CustomRecordRvAdapter extends BaseQuickAdapter<CustomerShowBean.DataBean.InfoBean.ContentsBean, BaseViewHolder> {

    public CustomRecordRvAdapter(List<CustomerShowBean.DataBean.InfoBean.ContentsBean> data) {
        super(R.layout.item_custom_record_rv,data);
    }

    @Override
    public void convert(BaseViewHolder helper, CustomerShowBean.DataBean.InfoBean.ContentsBean item) {

        // Both texts are set on every bind, so a recycled row never keeps the previous record's
        // values.
        helper.setText(R.id.tv_item_custom_record_time,item.getCreated_at());
        helper.setText(R.id.tv_item_custom_record_content,item.getContent());
    }
}

package com.lorreria.wulaila.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.bean.CustomListBean;

import app.util.AppUtils;

import java.util.List;

/**
 * Customer list. Each row shows a first-letter icon, the name and the phone.
 */
public class CustomRvAdapter extends BaseQuickAdapter<CustomListBean.DataBean.ListBean, BaseViewHolder> {

    public CustomRvAdapter(List<CustomListBean.DataBean.ListBean> data) {
        super(R.layout.item_custom_list_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CustomListBean.DataBean.ListBean item) {
        // The check keeps substring(0, 1) from running on an empty name, e.g. "Li" gives "L". An
        // empty name empties the icon, which a recycled row would otherwise keep.
        if (!AppUtils.isEmpty(item.getName())){
            helper.setText(R.id.tv_custom_rv_item_icon,item.getName().substring(0,1));
        } else {
            helper.setText(R.id.tv_custom_rv_item_icon, "");
        }
        helper.setText(R.id.tv_custom_rv_item_name,item.getName());
        helper.setText(R.id.tv_custom_rv_item_mobile,item.getPhone());
    }
}

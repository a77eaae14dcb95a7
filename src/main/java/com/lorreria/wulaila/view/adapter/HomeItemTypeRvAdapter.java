/*
 * Binds each HomeTypeBean to a home-screen grid cell, taking the icon from the bean's drawable
 * resource id and the label from its title.
 */
package com.lorreria.wulaila.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.bean.HomeTypeBean;

import java.util.List;

public class HomeItemTypeRvAdapter extends BaseQuickAdapter<HomeTypeBean, BaseViewHolder> {


    public HomeItemTypeRvAdapter(List<HomeTypeBean> data) {
        super(R.layout.item_home_type_content, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeTypeBean item) {

        ImageView ivIcon = helper.getView(R.id.iv_item_home_type_icon);
        // The icon is set on every bind, replacing whatever a recycled cell showed before.
        ivIcon.setImageResource(item.getImgResId());

        helper.setText(R.id.tv_item_home_type_name, item.getTitle());

    }
}

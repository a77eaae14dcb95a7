/*
 * Binds menu-style rows from OtherViewItemBean. Each row has an optional icon, a title and
 * optional content text, and their visibility follows the bean's values.
 */
package com.lorreria.wulaila.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.bean.OtherViewItemBean;

import app.util.AppUtils;

import java.util.List;

public class OtherItemRvAdapter extends BaseQuickAdapter<OtherViewItemBean, BaseViewHolder> {


    public OtherItemRvAdapter(List<OtherViewItemBean> data) {
        super(R.layout.item_self_other_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OtherViewItemBean item) {

        ImageView ivIcon = helper.getView(R.id.iv_self_rv_item_icon);
        ivIcon.setImageResource(item.getImgResId());
        // An id of 0 means the row has no icon, and GONE also removes the icon's space.
        ivIcon.setVisibility(item.getImgResId()==0?View.GONE:View.VISIBLE);
        helper.setText(R.id.tv_self_rv_item_title, item.getTitle());
        helper.setText(R.id.tv_self_rv_item_content, item.getContent());
        // Content that AppUtils.isEmpty reports as empty hides the text view. This is set on every
        // bind, so recycled rows are reset.
        helper.setVisible(R.id.tv_self_rv_item_content, !AppUtils.isEmpty(item.getContent()));

    }
}

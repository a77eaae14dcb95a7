/*
 * Shows suggestion categories as selectable rows. Each row's text is the category name, and its
 * selected state mirrors the bean's select flag.
 */
package com.lorreria.wulaila.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.bean.SuggestionTypeBean;

import java.util.List;

public class SuggestionTypeAdapter extends BaseQuickAdapter<SuggestionTypeBean, BaseViewHolder> {


    public SuggestionTypeAdapter(List<SuggestionTypeBean> data) {
        super(R.layout.item_suggestion_type_rv,data);
    }

    @Override
    public void convert(BaseViewHolder helper, SuggestionTypeBean item) {

        helper.setText(R.id.tv_suggestion_type_content,item.getName());
        // Setting the selection on every bind keeps a recycled row from showing an earlier item's
        // selection.
        helper.itemView.setSelected(item.isSelect());

    }
}

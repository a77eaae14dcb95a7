/*
 * Lists AMap input tips for a map search, showing only each Tip's name in its row. Other Tip
 * fields, such as the address, are not displayed.
 */
package com.lorreria.wulaila.view.adapter;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreria.wulaila.R;

import java.util.List;

/**
 * 搜索结果
 */
public class InputTipsAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {


    public InputTipsAdapter(List<Tip> data) {
        super(R.layout.item_map_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Tip item) {

        helper.setText(R.id.item_map_search_content,item.getName());

    }
}

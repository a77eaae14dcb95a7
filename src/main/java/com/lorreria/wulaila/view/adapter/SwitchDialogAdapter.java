/*
 * Lists HomeTypeBean entries in a switch dialog by title only. Unlike the home grid adapter, which
 * uses the same bean, it binds no icon.
 */
package com.lorreria.wulaila.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.bean.HomeTypeBean;

import java.util.List;

public class SwitchDialogAdapter extends BaseQuickAdapter<HomeTypeBean, BaseViewHolder> {


    public SwitchDialogAdapter(List<HomeTypeBean> data) {
        super(R.layout.item_switch_dialog_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeTypeBean item) {

        helper.setText(R.id.tv_switch_dialog_name, item.getTitle());
    }
}

/*
 * Lists strings in a bottom dialog. The delete and cancel-collection labels get the
 * Examine_Status_NoPass color, and every other entry gets black_text_404040.
 */
package com.lorreria.wulaila.view.adapter;

import android.text.TextUtils;

import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreria.wulaila.R;

import java.util.List;

public class DialogItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DialogItemAdapter(List<String> data) {
        super(R.layout.item_takepicture_album_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

        // Matching is by the shown text against the localized labels, so an entry is recolored
        // only if its string equals one of them exactly. TextUtils.equals also accepts a null
        // item.
        boolean compare1 = TextUtils.equals(item, CommonUtils.getString(R.string.Common_Label_Delete));
        boolean compare2 = TextUtils.equals(item, CommonUtils.getString(R.string.MapView_Label_CancelCollection));
        if (compare1||compare2)
            helper.setTextColor(R.id.tv_bottom_dialog_item,CommonUtils.getColor(R.color.Examine_Status_NoPass));
        else
            helper.setTextColor(R.id.tv_bottom_dialog_item,CommonUtils.getColor(R.color.black_text_404040));

        helper.setText(R.id.tv_bottom_dialog_item,item);
    }
}

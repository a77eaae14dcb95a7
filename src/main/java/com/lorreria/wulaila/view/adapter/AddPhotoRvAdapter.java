/*
 * Binds each UploadPhotoBean to a photo-grid cell. An add-icon item shows the add drawable with
 * its delete button hidden. Any other item loads its URL center-cropped, with the logo as
 * placeholder, and shows the delete button.
 */
package com.lorreria.wulaila.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.bean.UploadPhotoBean;

import app.image.ImageLoaderHolder;
import app.image.ImageRequest;

import java.util.List;

public class AddPhotoRvAdapter extends BaseQuickAdapter<UploadPhotoBean, BaseViewHolder> {


    public AddPhotoRvAdapter(List<UploadPhotoBean> data) {
        super(R.layout.item_add_photo_rv,data);
    }

    @Override
    public void convert(BaseViewHolder helper, UploadPhotoBean item) {

        boolean isAdd = item.isAddIcon();
        // Both branches set the delete button's visibility, because a recycled cell keeps the
        // state of the item it showed before.
        if (isAdd) {
            //添加图片
            helper.setImageResource(R.id.iv_item_add_photo_content, R.drawable.ic_red_point_pic_add);
            helper.setVisible(R.id.iv_item_add_photo_deleteBtn,false);
            return;
        }

        //显示图片
        ImageView ivItemContent = helper.getView(R.id.iv_item_add_photo_content);
        Context context = getContext();
        String imgUrl = item.getImgUrl();
        ImageLoaderHolder.getInstance();
        ImageRequest request = new ImageRequest(context);
        // A null URL is replaced by an empty string before the request is made.
        request.url = imgUrl == null ? "" : imgUrl;
        request.centerCrop = true;
        request.placeholderId = R.mipmap.ic_logo;
        request.into(ivItemContent);
        helper.setVisible(R.id.iv_item_add_photo_deleteBtn,true);

    }
}

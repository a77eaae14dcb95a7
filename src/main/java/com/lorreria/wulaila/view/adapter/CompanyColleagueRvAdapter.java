package com.lorreria.wulaila.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.bean.ColleagueListBean;

import app.util.AppUtils;

import java.util.List;

/**
 * Colleague list that reuses the customer-list row layout from CustomRvAdapter.
 */
public class CompanyColleagueRvAdapter extends BaseQuickAdapter<ColleagueListBean.DataBean.ListBean, BaseViewHolder> {

    public CompanyColleagueRvAdapter(List<ColleagueListBean.DataBean.ListBean> data) {
        super(R.layout.item_custom_list_rv,data);
    }

    @Override
    public void convert(BaseViewHolder helper, ColleagueListBean.DataBean.ListBean item) {
        ColleagueListBean.DataBean.ListBean.UserInfoBean userInfo = item.getUser_info();
        // With no user info, the row's views are emptied, as a recycled row still shows the
        // colleague it was bound to before.
        if (null != userInfo){
            // substring(0, 1) throws on an empty string, so the first-letter icon is only set past
            // this check, and emptied otherwise.
            if (!AppUtils.isEmpty(userInfo.getNickname())){
                helper.setText(R.id.tv_custom_rv_item_icon,userInfo.getNickname().substring(0,1));
            } else {
                helper.setText(R.id.tv_custom_rv_item_icon, "");
            }
            helper.setText(R.id.tv_custom_rv_item_name,userInfo.getNickname());
            helper.setText(R.id.tv_custom_rv_item_mobile,userInfo.getPhone());
        } else {
            helper.setText(R.id.tv_custom_rv_item_icon, "");
            helper.setText(R.id.tv_custom_rv_item_name, "");
            helper.setText(R.id.tv_custom_rv_item_mobile, "");
        }

    }
}

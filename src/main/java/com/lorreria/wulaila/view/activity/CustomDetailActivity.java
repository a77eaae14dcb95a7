/*
 * Displays one customer's profile fields and service-record list for an int id taken from the
 * launching Intent. initView builds the top bar, the record list and the click handlers, then
 * calls loadDetail, which opens the progress dialog and asks the presenter for the customer info.
 * onResult fills the text views and refills the shared records list in place before notifying the
 * adapter. A bus event with code 115 and a successful client/contact result both run loadDetail
 * again, and code 116 closes the screen. The edit button passes the same id on to
 * AddOrEditCustomActivity.
 */
package com.lorreria.wulaila.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.CustomerShowBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.adapter.CustomRecordRvAdapter;

import app.base.BaseActivity;
import app.binding.ActivityCustomDetailBinding;
import app.binding.TopBarBinding;
import app.shared.BaseView;
import app.listener.CustomDetailListener;
import app.dialog.AddRecordDialog;
import app.util.AppUtils;
import app.eventbus.StatusEvent;
import app.util.ActivityHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one customer's details and service records. Request results come back through onResult() and
 * onError(), which both close the progress dialog that loadDetail opens.
 */
public class CustomDetailActivity extends BaseActivity implements BaseView {

    /**
     * This is the same list instance handed to CustomRecordRvAdapter in initView; onResult clears
     * and refills it instead of replacing it, so the adapter always reads the current records.
     */
    public List<CustomerShowBean.DataBean.InfoBean.ContentsBean> records = new ArrayList<>();
    public CustomRecordRvAdapter customRecordAdapter;
    /**
     * -1 means no id is known, and loadDetail then sends no request; beforeInitView overwrites it
     * only when the Intent has extras.
     */
    public int customerId = -1;
    /**
     * Created once in initView and reused for every tap of the add-record button.
     */
    public AddRecordDialog addRecordDialog;

    // ----------------------------------------------------------------------------- 事件处理

    // 消息事件处理函数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(StatusEvent messageEvent) {
        // Codes other than 115 and 116 fall through the switch and are ignored.
        switch (messageEvent.code) {
            case 115:
                // 刷新客户信息
                loadDetail();
                break;
            case 116:
                // 关闭当前页面
                finish();
                break;
        }
    }

    // ----------------------------------------------------------------------------- BaseActivity 需要实现的方法

    @Override
    public void beforeInitView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so extras without this key give id
            // 0, not -1, and loadDetail will still send a request.
            customerId = bundle.getInt("defaultParam2");
        }
    }

    @Override
    public androidx.viewbinding.ViewBinding createBinding() {
        // Inflated with no parent; the layout root must be a NestedScrollView for the cast in the
        // return below.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_custom_detail, null, false);
        // 依次查找布局中的控件, 缺少任意一个时抛出异常
        String missingId;
        // Each failed lookup stores a readable id name and breaks out of this labeled block, which
        // skips the return and reaches the throw; the binding is returned only when every view is
        // found.
        findViews:
        {
            ConstraintLayout infoCard = root.findViewById(R.id.cl_custom_detail_infoCard);
            if (infoCard == null) {
                missingId = "clCustomDetailInfoCard";
                break findViews;
            }
            View topBarView = root.findViewById(R.id.include_custom_detail_topBar);
            if (topBarView == null) {
                missingId = "includeCustomDetailTopBar";
                break findViews;
            }
            // The included top bar gets its own binding, built from the view checked just above.
            TopBarBinding topBar = TopBarBinding.bind(topBarView);
            RecyclerView recordList = root.findViewById(R.id.rv_custom_detail_recodeContent);
            if (recordList == null) {
                missingId = "rvCustomDetailRecodeContent";
                break findViews;
            }
            TextView addRecordBtn = root.findViewById(R.id.tv_custom_detail_addRecordBtn);
            if (addRecordBtn == null) {
                missingId = "tvCustomDetailAddRecordBtn";
                break findViews;
            }
            TextView address = root.findViewById(R.id.tv_custom_detail_address);
            if (address == null) {
                missingId = "tvCustomDetailAddress";
                break findViews;
            }
            TextView companyName = root.findViewById(R.id.tv_custom_detail_companyName);
            if (companyName == null) {
                missingId = "tvCustomDetailCompanyName";
                break findViews;
            }
            TextView email = root.findViewById(R.id.tv_custom_detail_email);
            if (email == null) {
                missingId = "tvCustomDetailEmail";
                break findViews;
            }
            TextView jobName = root.findViewById(R.id.tv_custom_detail_jobName);
            if (jobName == null) {
                missingId = "tvCustomDetailJobName";
                break findViews;
            }
            TextView qq = root.findViewById(R.id.tv_custom_detail_qq);
            if (qq == null) {
                missingId = "tvCustomDetailQq";
                break findViews;
            }
            TextView remark = root.findViewById(R.id.tv_custom_detail_remark);
            if (remark == null) {
                missingId = "tvCustomDetailRemark";
                break findViews;
            }
            TextView serviceTip = root.findViewById(R.id.tv_custom_detail_serviceTip);
            if (serviceTip == null) {
                missingId = "tvCustomDetailServiceTip";
                break findViews;
            }
            TextView useMobile = root.findViewById(R.id.tv_custom_detail_useMobile);
            if (useMobile == null) {
                missingId = "tvCustomDetailUseMobile";
                break findViews;
            }
            TextView userName = root.findViewById(R.id.tv_custom_detail_useName);
            if (userName == null) {
                missingId = "tvCustomDetailUseName";
                break findViews;
            }
            TextView weChat = root.findViewById(R.id.tv_custom_detail_weChat);
            if (weChat == null) {
                missingId = "tvCustomDetailWeChat";
                break findViews;
            }
            View line1 = root.findViewById(R.id.view_custom_detail_line1);
            if (line1 == null) {
                missingId = "viewCustomDetailLine1";
                break findViews;
            }
            View line2 = root.findViewById(R.id.view_custom_detail_line2);
            if (line2 == null) {
                missingId = "viewCustomDetailLine2";
                break findViews;
            }
            View placeHolder = root.findViewById(R.id.view_custom_detail_placeHolder);
            if (placeHolder == null) {
                missingId = "viewCustomDetailPlaceHolder";
                break findViews;
            }
            // Argument order must match the binding constructor's parameters; a layout root of
            // another type fails this cast with ClassCastException.
            return new ActivityCustomDetailBinding((NestedScrollView) root, infoCard, topBar, recordList,
                    addRecordBtn, address, companyName, email, jobName, qq, remark, serviceTip,
                    useMobile, userName, weChat, line1, line2, placeHolder);
        }
        // Reached only through a break, so missingId has always been assigned here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);

        //初始化右侧按钮
        ImageView rightImg = new ImageView(this);
        rightImg.setImageResource(R.drawable.ic_custom_detail_edit);
        // A 40dp square with 10dp padding on every side leaves a 20dp area for the edit icon.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                CommonUtils.dp2px(40),
                CommonUtils.dp2px(40)
        );
        rightImg.setPadding(CommonUtils.dp2px(10), CommonUtils.dp2px(10), CommonUtils.dp2px(10), CommonUtils.dp2px(10));
        rightImg.setLayoutParams(params);
        ((ActivityCustomDetailBinding) binding).topBar.rightButton.addView(rightImg);
        ((ActivityCustomDetailBinding) binding).topBar.rightButton.setVisibility(View.VISIBLE);

        addRecordDialog = new AddRecordDialog();
        ((ActivityCustomDetailBinding) binding).topBar.titleText.setText("客户信息");

        // The adapter wraps the records field, so later notifyDataSetChanged calls pick up
        // in-place changes.
        customRecordAdapter = new CustomRecordRvAdapter(records);
        ((ActivityCustomDetailBinding) binding).recordList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((ActivityCustomDetailBinding) binding).recordList.setAdapter(customRecordAdapter);

        ((ActivityCustomDetailBinding) binding).topBar.backButton.setOnClickListener(view -> {
            finish();
        });
        ((ActivityCustomDetailBinding) binding).addRecordBtn.setOnClickListener(view -> {
            // Copied to a local and null-checked before use; when the field is null the tap does
            // nothing.
            AddRecordDialog dialog = addRecordDialog;
            if (dialog != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // A new listener bound to this activity is attached before every show.
                dialog.listenerDialog = new CustomDetailListener(CustomDetailActivity.this);
                dialog.show(fragmentManager, "AddCustomRecordDialog");
            }
        });
        ((ActivityCustomDetailBinding) binding).topBar.rightButton.setOnClickListener(view -> {
            //编辑客户信息
            Bundle bundle = new Bundle();
            bundle.putBoolean("defaultParam1", true);
            // The id goes out under the same key that beforeInitView reads, so the editing screen
            // gets the customer shown here.
            bundle.putInt("defaultParam2", customerId);
            startActivityWithBundle(AddOrEditCustomActivity.class, bundle);
        });

        // The first load runs only after the list and adapter exist, because onResult calls
        // customRecordAdapter.notifyDataSetChanged.
        loadDetail();
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    // ----------------------------------------------------------------------------- 自定义方法 / 点击事件

    // 获取客户信息
    public final void loadDetail() {
        // With no known customer, neither the progress dialog nor the request is started.
        if (customerId == -1)
            return;
        // This dialog is closed by onResult for client/customer/show or client/contact, or by
        // onError.
        toggleCenterProgressDialog(true);
        ((BasePresentImpl) presenter).getCustomerInfo("" + customerId);
    }

    // ----------------------------------------------------------------------------- 回调

    @Override
    public void onResult(int what, String url, Object obj) {
        // The URL is compared ignoring case; results for any other URL leave the progress dialog
        // open.
        if (AppUtils.equalsIgnoreCase("client/customer/show", url)) {
            toggleCenterProgressDialog(false);
            if (what == 200) {
                CustomerShowBean customerShowBean = (CustomerShowBean) obj;
                // A missing body, data or info returns right after the dialog is closed, leaving
                // the previous views and records as they were.
                if (customerShowBean == null || customerShowBean.getData() == null || customerShowBean.getData().getInfo() == null)
                    return;
                CustomerShowBean.DataBean.InfoBean infoBean = customerShowBean.getData().getInfo();

                ((ActivityCustomDetailBinding) binding).userName.setText(infoBean.getName());
                // City and address are joined with no separator between them.
                String fullAddress = AppUtils.nullToEmpty(infoBean.getCity()) + AppUtils.nullToEmpty(infoBean.getAddress());
                ((ActivityCustomDetailBinding) binding).useMobile.setText("电话：" + AppUtils.nullToEmpty(infoBean.getPhone()));
                ((ActivityCustomDetailBinding) binding).address.setText("地址：" + AppUtils.nullToEmpty(fullAddress));
                ((ActivityCustomDetailBinding) binding).qq.setText("QQ：" + AppUtils.nullToEmpty(infoBean.getQq()));
                ((ActivityCustomDetailBinding) binding).email.setText("邮箱：" + AppUtils.nullToEmpty(infoBean.getEmail()));
                ((ActivityCustomDetailBinding) binding).weChat.setText("微信：" + AppUtils.nullToEmpty(infoBean.getWechat()));

                ((ActivityCustomDetailBinding) binding).companyName.setText("公司名称: " + AppUtils.nullToEmpty(infoBean.getCompany_name()));
                ((ActivityCustomDetailBinding) binding).jobName.setText("职务: " + AppUtils.nullToEmpty(infoBean.getJob()));
                ((ActivityCustomDetailBinding) binding).remark.setText("备注: " + AppUtils.nullToEmpty(infoBean.getRemark()));

                // 填充服务跟踪记录内容
                if (infoBean.getContents() != null) {
                    // Records are replaced only when contents is non-null; a null contents keeps
                    // the old list on screen.
                    records.clear();
                    AppUtils.addAllIfNotNull(records, infoBean.getContents());
                    customRecordAdapter.notifyDataSetChanged();
                }

            } else {
                // A non-200 response is cast to BaseCallbackData and its message is shown as a
                // toast.
                BaseCallbackData baseCallbackData = (BaseCallbackData) obj;
                showToast(baseCallbackData.getMsg());
            }

        } else if (AppUtils.equalsIgnoreCase("client/contact", url)) {
            toggleCenterProgressDialog(false);
            // On success a fresh loadDetail reopens the dialog and fetches the updated customer.
            if (what == 200) {
                //client/contact请求成功后, 刷新当前页面
                loadDetail();
            } else {
                BaseCallbackData baseCallbackData = (BaseCallbackData) obj;
                showToast(baseCallbackData.getMsg());
            }
        }
    }

    @Override
    public void onError(String message) {
        // Network failures land here, so the dialog opened in loadDetail is closed and the message
        // shown.
        toggleCenterProgressDialog(false);
        showToast(message);
    }

    @Override
    public boolean isActive() {
        // Reports false once finish() has been called.
        return !isFinishing();
    }
}

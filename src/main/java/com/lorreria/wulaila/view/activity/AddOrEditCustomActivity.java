/*
 * Screen for creating a new customer or editing an existing one, with the mode chosen by intent
 * extras read before the views are built. createBinding inflates the layout and resolves every
 * child view. initView then sets up the top bar, city picker and click handlers, and in edit mode
 * loads the customer through the presenter. Saving goes through the presenter, while delete builds
 * a signed request itself. onResult handles each response by its request url: it closes the
 * progress dialog, then fills the form or finishes the screen. isEdit and customerId are shared by
 * all these steps, and -1 marks that no customer id is known.
 */
package com.lorreria.wulaila.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.CustomerShowBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;

import app.base.BaseActivity;
import app.binding.AddOrEditCustomBinding;
import app.binding.TopBarBinding;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.listener.CityPickerListener;
import app.util.AppUtils;
import app.eventbus.EventBusProvider;
import app.eventbus.StatusEvent;
import app.util.ActivityHelper;
import app.net.RetrofitClient;

import java.util.ArrayList;

/**
 * desc   : 新建、编辑客户
 */
public class AddOrEditCustomActivity extends BaseActivity<Object, BasePresentImpl, AddOrEditCustomBinding> implements BaseView {

    /**
     * True when editing an existing customer. It decides the title, whether the group is shown,
     * whether a save sends an id, and which toast and event follow a successful save.
     */
    public boolean isEdit;
    /**
     * Id of the customer being edited, or -1 when none was passed. The load in initView, the
     * delete click and the bottom save click all do nothing while it is -1.
     */
    public int customerId;
    /**
     * Created and configured in initView and null until then, which the two address click handlers
     * check for.
     */
    public JDCityPicker cityPicker;

    /**
     * Defaults to create mode with no customer id, which is also what remains when the intent
     * carries no extras.
     */
    public AddOrEditCustomActivity() {
        this.isEdit = false;
        this.customerId = -1;
    }

    @Override
    public void beforeInitView() {
        final Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // A missing flag reads as false, so the screen falls back to create mode, and a
            // missing id reads as -1. initView reads both fields, so they must be set before it
            // runs.
            this.isEdit = bundle.getBoolean("defaultParam1");
            this.customerId = bundle.getInt("defaultParam2", -1);
        }
    }

    @Override
    public AddOrEditCustomBinding createBinding() {
        // Inflated without a parent. The root is later cast to NestedScrollView, so the layout's
        // root must be that type or the cast fails.
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_add_or_edit_custom, null, false);
        String missingId;
        // Each lookup that returns null records the missing view's name and breaks out of this
        // block to the throw below. The block returns the binding only when every view is found,
        // so reaching the throw always means a view was missing.
        findViews:
        {
            final EditText companyNameInput = view.findViewById(R.id.et_add_or_edit_companyNameContent);
            if (companyNameInput == null) {
                missingId = "etAddOrEditCompanyNameContent";
                break findViews;
            }
            final EditText detailAddressInput = view.findViewById(R.id.et_add_or_edit_detailAddressContent);
            if (detailAddressInput == null) {
                missingId = "etAddOrEditDetailAddressContent";
                break findViews;
            }
            final EditText emailInput = view.findViewById(R.id.et_add_or_edit_emailContent);
            if (emailInput == null) {
                missingId = "etAddOrEditEmailContent";
                break findViews;
            }
            final EditText jobNameInput = view.findViewById(R.id.et_add_or_edit_jobNameContent);
            if (jobNameInput == null) {
                missingId = "etAddOrEditJobNameContent";
                break findViews;
            }
            final EditText mobileInput = view.findViewById(R.id.et_add_or_edit_mobileContent);
            if (mobileInput == null) {
                missingId = "etAddOrEditMobileContent";
                break findViews;
            }
            final EditText nameInput = view.findViewById(R.id.et_add_or_edit_nameContent);
            if (nameInput == null) {
                missingId = "etAddOrEditNameContent";
                break findViews;
            }
            final EditText qqInput = view.findViewById(R.id.et_add_or_edit_qqContent);
            if (qqInput == null) {
                missingId = "etAddOrEditQqContent";
                break findViews;
            }
            final EditText remarkInput = view.findViewById(R.id.et_add_or_edit_remarkContent);
            if (remarkInput == null) {
                missingId = "etAddOrEditRemarkContent";
                break findViews;
            }
            final EditText weChatInput = view.findViewById(R.id.et_add_or_edit_weChatContent);
            if (weChatInput == null) {
                missingId = "etAddOrEditWeChatContent";
                break findViews;
            }
            final View topBarView = view.findViewById(R.id.include_add_or_edit_topBar);
            if (topBarView == null) {
                missingId = "includeAddOrEditTopBar";
                break findViews;
            }
            // The included top bar is wrapped in its own binding as soon as its root view is
            // found, before the remaining lookups run.
            final TopBarBinding topBar = TopBarBinding.bind(topBarView);
            final ImageView rightArrow = view.findViewById(R.id.iv_add_or_edit_rightArrow);
            if (rightArrow == null) {
                missingId = "ivAddOrEditRightArrow";
                break findViews;
            }
            final TextView companyNameLabel = view.findViewById(R.id.tv_add_or_edit_companyNameLabel);
            if (companyNameLabel == null) {
                missingId = "tvAddOrEditCompanyNameLabel";
                break findViews;
            }
            final TextView deleteBtn = view.findViewById(R.id.tv_add_or_edit_deleteBtn);
            if (deleteBtn == null) {
                missingId = "tvAddOrEditDeleteBtn";
                break findViews;
            }
            final TextView detailAddressLabel = view.findViewById(R.id.tv_add_or_edit_detailAddressLabel);
            if (detailAddressLabel == null) {
                missingId = "tvAddOrEditDetailAddressLabel";
                break findViews;
            }
            final TextView emailLabel = view.findViewById(R.id.tv_add_or_edit_emailLabel);
            if (emailLabel == null) {
                missingId = "tvAddOrEditEmailLabel";
                break findViews;
            }
            final TextView jobNameLabel = view.findViewById(R.id.tv_add_or_edit_jobNameLabel);
            if (jobNameLabel == null) {
                missingId = "tvAddOrEditJobNameLabel";
                break findViews;
            }
            final TextView mobileLabel = view.findViewById(R.id.tv_add_or_edit_mobileLabel);
            if (mobileLabel == null) {
                missingId = "tvAddOrEditMobileLabel";
                break findViews;
            }
            final TextView nameLabel = view.findViewById(R.id.tv_add_or_edit_nameLabel);
            if (nameLabel == null) {
                missingId = "tvAddOrEditNameLabel";
                break findViews;
            }
            final TextView qqLabel = view.findViewById(R.id.tv_add_or_edit_qqLabel);
            if (qqLabel == null) {
                missingId = "tvAddOrEditQqLabel";
                break findViews;
            }
            final TextView remarkLabel = view.findViewById(R.id.tv_add_or_edit_remarkLabel);
            if (remarkLabel == null) {
                missingId = "tvAddOrEditRemarkLabel";
                break findViews;
            }
            final TextView saveBtn = view.findViewById(R.id.tv_add_or_edit_saveBtn);
            if (saveBtn == null) {
                missingId = "tvAddOrEditSaveBtn";
                break findViews;
            }
            final TextView cityText = view.findViewById(R.id.tv_add_or_edit_selectAddressContent);
            if (cityText == null) {
                missingId = "tvAddOrEditSelectAddressContent";
                break findViews;
            }
            final TextView selectAddressLabel = view.findViewById(R.id.tv_add_or_edit_selectAddressLabel);
            if (selectAddressLabel == null) {
                missingId = "tvAddOrEditSelectAddressLabel";
                break findViews;
            }
            final TextView weChatLabel = view.findViewById(R.id.tv_add_or_edit_weChatLabel);
            if (weChatLabel == null) {
                missingId = "tvAddOrEditWeChatLabel";
                break findViews;
            }
            final Group group = view.findViewById(R.id.view_add_or_edit_group);
            if (group == null) {
                missingId = "viewAddOrEditGroup";
                break findViews;
            }
            final View line1 = view.findViewById(R.id.view_add_or_edit_line1);
            if (line1 == null) {
                missingId = "viewAddOrEditLine1";
                break findViews;
            }
            final View line10 = view.findViewById(R.id.view_add_or_edit_line10);
            if (line10 == null) {
                missingId = "viewAddOrEditLine10";
                break findViews;
            }
            final View line2 = view.findViewById(R.id.view_add_or_edit_line2);
            if (line2 == null) {
                missingId = "viewAddOrEditLine2";
                break findViews;
            }
            final View line3 = view.findViewById(R.id.view_add_or_edit_line3);
            if (line3 == null) {
                missingId = "viewAddOrEditLine3";
                break findViews;
            }
            final View line4 = view.findViewById(R.id.view_add_or_edit_line4);
            if (line4 == null) {
                missingId = "viewAddOrEditLine4";
                break findViews;
            }
            final View line5 = view.findViewById(R.id.view_add_or_edit_line5);
            if (line5 == null) {
                missingId = "viewAddOrEditLine5";
                break findViews;
            }
            final View line6 = view.findViewById(R.id.view_add_or_edit_line6);
            if (line6 == null) {
                missingId = "viewAddOrEditLine6";
                break findViews;
            }
            final View line7 = view.findViewById(R.id.view_add_or_edit_line7);
            if (line7 == null) {
                missingId = "viewAddOrEditLine7";
                break findViews;
            }
            final View line8 = view.findViewById(R.id.view_add_or_edit_line8);
            if (line8 == null) {
                missingId = "viewAddOrEditLine8";
                break findViews;
            }
            final View line9 = view.findViewById(R.id.view_add_or_edit_line9);
            if (line9 == null) {
                missingId = "viewAddOrEditLine9";
                break findViews;
            }
            // The argument order must match the binding constructor's parameter order. Swapping
            // two views of the same type would still compile but wire the wrong widgets.
            return new AddOrEditCustomBinding((NestedScrollView) view,
                    companyNameInput, detailAddressInput, emailInput, jobNameInput, mobileInput, nameInput,
                    qqInput, remarkInput, weChatInput, topBar, rightArrow, companyNameLabel,
                    deleteBtn, detailAddressLabel, emailLabel, jobNameLabel, mobileLabel,
                    nameLabel, qqLabel, remarkLabel, saveBtn, cityText,
                    selectAddressLabel, weChatLabel, group, line1, line10,
                    line2, line3, line4, line5, line6,
                    line7, line8, line9);
        }
        // Only the first missing view in lookup order is reported. Example: if the layout lacks
        // the name label, the message is "Missing required view with ID: tvAddOrEditNameLabel".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public BasePresentImpl createPresenter() {
        // The activity itself is passed to the presenter as the view it reports to.
        return new BasePresentImpl(this);
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);
        // Edit mode requests the customer only when an id arrived. With isEdit true but an id of
        // -1, the title changes but the form stays empty.
        if (this.isEdit) {
            this.binding.topBar.titleText.setText("编辑客户");
            if (this.customerId != -1) {
                // The dialog is closed in onResult() for the "client/customer/show" url or in onError()
                // on failure.
                this.toggleCenterProgressDialog(true);
                // The id is sent as a decimal string; for example, 42 becomes "42".
                this.presenter.getCustomerInfo("" + this.customerId);
            }
        } else {
            this.binding.topBar.titleText.setText("新建客户");

            // Create mode adds a built save label to the top bar's right button container and
            // makes that container visible. Edit mode leaves the right button as the layout
            // defines it.
            final TextView textView = new TextView(this);
            textView.setTextSize(12f);
            textView.setTextColor(-1);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CommonUtils.dp2px(48), CommonUtils.dp2px(22));
            layoutParams.addRule(13);
            layoutParams.setMargins(0, 0, CommonUtils.dp2px(20), 0);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setText("保存");
            textView.setBackgroundDrawable(CommonUtils.getResources().getDrawable(R.drawable.bg_main_color_solid_20dp));
            this.binding.topBar.rightButton.addView(textView);
            binding.topBar.rightButton.setVisibility(View.VISIBLE);
        }

        // The group is shown only in edit mode and removed from layout otherwise.
        this.binding.group.setVisibility(this.isEdit ? View.VISIBLE : View.GONE);
        (this.cityPicker = new JDCityPicker()).init(this);
        this.cityPicker.setTitleAndColor("所在地区", "#FF4B92FD");
        final JDCityConfig config = new JDCityConfig.Builder().build();
        // The show type is set on the built config before setConfig hands the config to the
        // picker.
        config.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        this.cityPicker.setConfig(config);
        this.cityPicker.setOnCityItemClickListener(new CityPickerListener(this));
        this.binding.topBar.backButton.setOnClickListener(
                v -> {
                    this.hideKeyboard();
                    this.finish();
                }
        );
        // The right button submits in whichever mode is active. Unlike the bottom save button, it
        // does not require a customer id, which is what lets create mode save.
        this.binding.topBar.rightButton.setOnClickListener(v -> this.submitCustomer());
        // The label and the city text open the same picker, and both hide the keyboard first.
        this.binding.selectAddressLabel.setOnClickListener(v -> {
            this.hideKeyboard();
            // The picker is null only before initView runs, so this guards clicks that arrive
            // before setup.
            if (this.cityPicker != null) {
                this.cityPicker.showCityPicker();
            }
        });
        this.binding.cityText.setOnClickListener(v -> {
            this.hideKeyboard();
            if (this.cityPicker != null) {
                this.cityPicker.showCityPicker();
            }
        });
        // Deletes the current customer directly through the API service rather than through a
        // presenter method, after the same id guard used by the save button.
        this.binding.deleteBtn.setOnClickListener(v -> {
            if (this.customerId == -1) {
                return;
            }
            // The delete branch of onResult closes this dialog, and onError closes it on failure.
            this.toggleCenterProgressDialog(true);
            final String id = this.customerId + "";
            final String timestamp = String.valueOf(System.currentTimeMillis());
            final String token = this.presenter.getToken();
            // Keys and values are paired by position. Both values here are always non-null
            // strings, so addIfNotNull adds both and the two lists stay the same length. A skipped
            // value would shift the pairing.
            final String[] keys = {"id", "timestamp"};
            final ArrayList<String> values = new ArrayList<>();
            AppUtils.addIfNotNull(values, id);
            AppUtils.addIfNotNull(values, timestamp);
            // The signature covers the same id and timestamp strings that are sent with the
            // request, so both must come from these variables.
            final String sign = this.presenter.sign(this.presenter.buildParams(keys, values));
            // delete request on a background scheduler, result delivered on the main thread
            RetrofitClient.getInstance().getApiService().deleteCustomer(token, sign, id, timestamp)
                    .doOnSubscribe(EventSink.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this.presenter.observer);
        });
        // The bottom save button acts only when a customer id is known, so in create mode it does
        // nothing.
        this.binding.saveBtn.setOnClickListener(v -> {
            if (this.customerId == -1) {
                return;
            }
            this.submitCustomer();
        });
    }

    /**
     * Calls the helper for each of the nine inputs, since any one of them may hold focus.
     */
    public final void hideKeyboard() {
        AppUtils.hideKeyboard(this, this.binding.nameInput);
        AppUtils.hideKeyboard(this, this.binding.mobileInput);
        AppUtils.hideKeyboard(this, this.binding.detailAddressInput);
        AppUtils.hideKeyboard(this, this.binding.qqInput);
        AppUtils.hideKeyboard(this, this.binding.emailInput);
        AppUtils.hideKeyboard(this, this.binding.weChatInput);
        AppUtils.hideKeyboard(this, this.binding.companyNameInput);
        AppUtils.hideKeyboard(this, this.binding.jobNameInput);
        AppUtils.hideKeyboard(this, this.binding.remarkInput);
    }

    /**
     * Validation stops at the first failure with a toast and no request. Checks run in this order:
     * name, then phone, then email.
     */
    public final void submitCustomer() {
        final String name = this.binding.nameInput.getText().toString();
        if (AppUtils.isEmpty(name)) {
            this.showToast("请输入姓名");
            return;
        }
        final String phoneNum = this.binding.mobileInput.getText().toString();
        if (AppUtils.isEmpty(phoneNum)) {
            this.showToast("请输入电话号码");
            return;
        }
        // The city is read from the display text view, not from an EditText.
        final String city = this.binding.cityText.getText().toString();
        final String address = this.binding.detailAddressInput.getText().toString();
        final String qq = this.binding.qqInput.getText().toString();
        final String email = this.binding.emailInput.getText().toString();
        // Email is optional; only a non-empty value without '@' is rejected. Example: "" and "a@b"
        // pass, while "ab.com" fails.
        if (!AppUtils.isEmpty(email) && !email.contains("@")) {
            this.showToast("请输入正确的邮箱地址");
            return;
        }
        final String wechat = this.binding.weChatInput.getText().toString();
        final String companyName = this.binding.companyNameInput.getText().toString();
        final String job = this.binding.jobNameInput.getText().toString();
        final String remark = this.binding.remarkInput.getText().toString();
        // The dialog is closed in onResult() for the "client/customer" url or in onError().
        this.toggleCenterProgressDialog(true);
        // In edit mode the customer id is passed as a string, and create mode passes an empty
        // string in that position.
        if (this.isEdit) {
            this.presenter.saveCustomer(name, phoneNum, city, address, qq, email, wechat, companyName, job, remark, this.customerId + "");
        } else {
            this.presenter.saveCustomer(name, phoneNum, city, address, qq, email, wechat, companyName, job, remark, "");
        }
    }

    @Override
    public void onResult(int code, String url, Object data) {
        // Urls are matched ignoring case. Any url other than these three is ignored and leaves the
        // dialog as it is.
        if (AppUtils.equalsIgnoreCase("client/customer", url)) {
            this.toggleCenterProgressDialog(false);
            // Only code 200 counts as success. Edit success also posts StatusEvent(115) before its
            // toast, and both modes then finish the screen.
            if (code == 200) {
                if (this.isEdit) {
                    EventBusProvider.getEventBus().post(new StatusEvent(115));
                    showToast("保存成功");
                } else {
                    showToast("客户创建成功");
                }
                this.finish();
            } else {
                // On failure, data is cast to BaseCallbackData for its message, and the screen
                // stays open so the user can retry.
                showToast(((BaseCallbackData) data).getMsg());
            }
        } else if (AppUtils.equalsIgnoreCase("client/customer/show", url)) {
            this.toggleCenterProgressDialog(false);
            if (code == 200) {
                final CustomerShowBean info = (CustomerShowBean) data;
                // An empty or incomplete response returns silently after the dialog has been
                // closed, leaving the form as it was.
                if (info == null || info.getData() == null || info.getData().getInfo() == null) {
                    return;
                }
                final CustomerShowBean.DataBean.InfoBean bean = info.getData().getInfo();
                // Every form field, including the city text, is refilled from the response info. A
                // later save therefore resends the loaded values unless the user changes them.
                this.binding.nameInput.setText(AppUtils.nullToEmpty(bean.getName()));
                this.binding.mobileInput.setText(AppUtils.nullToEmpty(bean.getPhone()));
                this.binding.cityText.setText(AppUtils.nullToEmpty(bean.getCity()));
                this.binding.detailAddressInput.setText(AppUtils.nullToEmpty(bean.getAddress()));
                this.binding.qqInput.setText(AppUtils.nullToEmpty(bean.getQq()));
                this.binding.emailInput.setText(AppUtils.nullToEmpty(bean.getEmail()));
                this.binding.weChatInput.setText(AppUtils.nullToEmpty(bean.getWechat()));
                this.binding.companyNameInput.setText(AppUtils.nullToEmpty(bean.getCompany_name()));
                this.binding.jobNameInput.setText(AppUtils.nullToEmpty(bean.getJob()));
                this.binding.remarkInput.setText(AppUtils.nullToEmpty(bean.getRemark()));
            } else {
                this.showToast(((BaseCallbackData) data).getMsg());
            }
        } else if (AppUtils.equalsIgnoreCase("client/customer/delete", url)) {
            this.toggleCenterProgressDialog(false);
            if (code == 200) {
                // A successful delete posts StatusEvent(116) and closes the screen. A failure
                // keeps it open and shows the server's message.
                EventBusProvider.getEventBus().post(new StatusEvent(116));
                this.showToast("删除成功");
                this.finish();
            } else {
                this.showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public boolean isActive() {
        // Returns false as soon as finish() has been called, including after the finish calls in
        // onResult.
        return !this.isFinishing();
    }

    @Override
    public void onError(String msg) {
        // Closes any progress dialog opened for a load, save or delete, then shows the message.
        this.toggleCenterProgressDialog(false);
        this.showToast(msg);
    }
}

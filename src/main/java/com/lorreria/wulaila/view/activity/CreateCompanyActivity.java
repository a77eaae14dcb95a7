/*
 * Runs one form both for creating a company and, in edit mode, for changing the current company.
 * beforeInitView reads the edit flag from the intent extras. initView then picks the title and
 * button text and, in edit mode, fetches the company info, whose response fills the fields and
 * stores companyId. The confirm button checks the fields and calls saveCompany, passing companyId
 * as text when editing or an empty string when creating. onResult branches on opera: "company"
 * answers a save and closes the screen on success, while "company/show" answers the info fetch.
 */
package com.lorreria.wulaila.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.CompanyShowBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;

import app.base.BaseActivity;
import app.binding.CreateCompanyBinding;
import app.binding.TopBarBinding;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.util.AppUtils;
import app.util.ActivityHelper;
import app.net.RetrofitClient;

//创建公司
public class CreateCompanyActivity extends BaseActivity implements BaseView {

    /**
     * Read from the "defaultParam1" extra; false means create mode.
     */
    public boolean editMode = false;
    /**
     * -1 means no company info has arrived yet; it is set only from a successful "company/show"
     * response, and saving in edit mode is refused while it stays -1.
     */
    public int companyId = -1;

    //手动绑定布局，缺少必需的视图时抛出异常
    @Override
    public ViewBinding createBinding() {
        // Inflated without a parent so the root can be cast to ConstraintLayout; the views are
        // then checked in a fixed order.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_create_company, null, false);
        EditText addressContent = (EditText) root.findViewById(R.id.et_create_company_addressContent);
        String missingId;
        if (addressContent != null) {
            EditText mobileContent = (EditText) root.findViewById(R.id.et_create_company_mobileContent);
            if (mobileContent != null) {
                EditText nameContent = (EditText) root.findViewById(R.id.et_create_company_nameContent);
                if (nameContent != null) {
                    EditText pwdContent = (EditText) root.findViewById(R.id.et_create_company_pwdContent);
                    if (pwdContent != null) {
                        View topBarView = root.findViewById(R.id.include_create_company_topBar);
                        if (topBarView != null) {
                            TopBarBinding topBar = TopBarBinding.bind(topBarView);
                            TextView addressLabel = (TextView) root.findViewById(R.id.tv_create_company_addressLabel);
                            if (addressLabel != null) {
                                TextView confirmButton = (TextView) root.findViewById(R.id.tv_create_company_confirmAndChangeBtn);
                                if (confirmButton != null) {
                                    TextView mobileLabel = (TextView) root.findViewById(R.id.tv_create_company_mobileLabel);
                                    if (mobileLabel != null) {
                                        TextView nameLabel = (TextView) root.findViewById(R.id.tv_create_company_nameLabel);
                                        if (nameLabel != null) {
                                            TextView pwdLabel = (TextView) root.findViewById(R.id.tv_create_company_pwdLabel);
                                            if (pwdLabel != null) {
                                                View line1 = root.findViewById(R.id.view_create_company_line1);
                                                if (line1 != null) {
                                                    View line2 = root.findViewById(R.id.view_create_company_line2);
                                                    if (line2 != null) {
                                                        View line3 = root.findViewById(R.id.view_create_company_line3);
                                                        if (line3 != null) {
                                                            View line4 = root.findViewById(R.id.view_create_company_line4);
                                                            if (line4 != null) {
                                                                View line5 = root.findViewById(R.id.view_create_company_line5);
                                                                if (line5 != null) {
                                                                    return new CreateCompanyBinding((ConstraintLayout) root, addressContent,
                                                                            mobileContent, nameContent, pwdContent, topBar, addressLabel,
                                                                            confirmButton, mobileLabel, nameLabel, pwdLabel, line1, line2,
                                                                            line3, line4, line5);
                                                                }
                                                                missingId = "viewCreateCompanyLine5";
                                                            } else {
                                                                missingId = "viewCreateCompanyLine4";
                                                            }
                                                        } else {
                                                            missingId = "viewCreateCompanyLine3";
                                                        }
                                                    } else {
                                                        missingId = "viewCreateCompanyLine2";
                                                    }
                                                } else {
                                                    missingId = "viewCreateCompanyLine1";
                                                }
                                            } else {
                                                missingId = "tvCreateCompanyPwdLabel";
                                            }
                                        } else {
                                            missingId = "tvCreateCompanyNameLabel";
                                        }
                                    } else {
                                        missingId = "tvCreateCompanyMobileLabel";
                                    }
                                } else {
                                    missingId = "tvCreateCompanyConfirmAndChangeBtn";
                                }
                            } else {
                                missingId = "tvCreateCompanyAddressLabel";
                            }
                        } else {
                            missingId = "includeCreateCompanyTopBar";
                        }
                    } else {
                        missingId = "etCreateCompanyPwdContent";
                    }
                } else {
                    missingId = "etCreateCompanyNameContent";
                }
            } else {
                missingId = "etCreateCompanyMobileContent";
            }
        } else {
            missingId = "etCreateCompanyAddressContent";
        }
        // Only the first missing view is named; for example, if all four edit texts and the top
        // bar exist but the address label does not, the message ends in
        // "tvCreateCompanyAddressLabel".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public boolean isActive() {
        // The view counts as active until finish has been called.
        return !isFinishing();
    }

    @Override
    public void beforeInitView() {
        // initView reads editMode to choose the title and decide whether to fetch, so the flag has
        // to be set before initView runs.
        Bundle bundle = getIntent().getExtras();
        // With no extras, or no "defaultParam1" key, getBoolean returns false and the form stays
        // in create mode.
        if (bundle != null) editMode = bundle.getBoolean("defaultParam1");
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);
        ((CreateCompanyBinding) binding).topBar.backButton.setOnClickListener((View.OnClickListener) v -> {
            // The keyboard is closed for each of the four fields before finishing, so it is not
            // left on screen whichever field had focus.
            AppUtils.hideKeyboard(this, ((CreateCompanyBinding) binding).etCreateCompanyNameContent);
            AppUtils.hideKeyboard(this, ((CreateCompanyBinding) binding).etCreateCompanyMobileContent);
            AppUtils.hideKeyboard(this, ((CreateCompanyBinding) binding).etCreateCompanyAddressContent);
            AppUtils.hideKeyboard(this, ((CreateCompanyBinding) binding).etCreateCompanyPwdContent);
            finish();
        });
        //确认创建
        ((CreateCompanyBinding) binding).tvCreateCompanyConfirmAndChangeBtn.setOnClickListener((View.OnClickListener) v -> {
            // Fields are checked in the order name, phone, address, password; the first empty one
            // shows its toast and stops the click, so no request is sent.
            String nameContent, mobileContent, addressContent, pwdContent;
            nameContent = ((CreateCompanyBinding) binding).etCreateCompanyNameContent.getText().toString();
            if (AppUtils.isEmpty(nameContent)) {
                showToast("请输入公司名");
                return;
            }
            mobileContent = ((CreateCompanyBinding) binding).etCreateCompanyMobileContent.getText().toString();
            if (AppUtils.isEmpty(mobileContent)) {
                showToast("请输入联系电话");
                return;
            }
            addressContent = ((CreateCompanyBinding) binding).etCreateCompanyAddressContent.getText().toString();
            if (AppUtils.isEmpty(addressContent)) {
                showToast("请输入地址");
                return;
            }
            pwdContent = ((CreateCompanyBinding) binding).etCreateCompanyPwdContent.getText().toString();
            // The password is required only when creating. In edit mode an empty password is still
            // sent to saveCompany.
            if (!editMode && AppUtils.isEmpty(pwdContent)) {
                showToast("请输入密码");
                return;
            }
            //通过编辑模式判断是创建还是修改
            if (editMode) {
                //修改公司信息
                if (companyId == -1) {
                    // In edit mode this blocks saving when the info fetch failed or came back
                    // without data, because companyId was never filled.
                    showToast("请先创建公司再来修改！");
                    return;
                }
                // companyId is sent as text, so an id of 42 goes out as "42", while create sends
                // "" instead; the dialog is hidden again in onResult for "company" or in onError.
                toggleCenterProgressDialog(true);
                ((BasePresentImpl) presenter).saveCompany(nameContent, mobileContent, addressContent
                        , pwdContent, companyId + "");
            } else {
                //创建公司
                toggleCenterProgressDialog(true);
                ((BasePresentImpl) presenter).saveCompany(nameContent, mobileContent, addressContent
                        , pwdContent, "");
            }
        });
        //更新header
        if (editMode) {
            //密码可为空
            ((CreateCompanyBinding) binding).topBar.titleText.setText("公司管理");
            ((CreateCompanyBinding) binding).tvCreateCompanyConfirmAndChangeBtn.setText("修改");
            // This dialog covers the info fetch and is hidden in the "company/show" branch of
            // onResult or in onError.
            toggleCenterProgressDialog(true);
            //获取公司信息
            BasePresentImpl basePresent = (BasePresentImpl) presenter;
            String token = basePresent.getToken();
            // The fetch runs on the io scheduler and is observed on the main thread, so the
            // response can set the text fields directly.
            RetrofitClient.getInstance().getApiService().getCompanyInfo(token).doOnSubscribe(EventSink.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(basePresent.observer);
        } else {
            //密码不可为空
            ((CreateCompanyBinding) binding).topBar.titleText.setText("创建公司");
            ((CreateCompanyBinding) binding).tvCreateCompanyConfirmAndChangeBtn.setText("确认提交");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // initView and the confirm handler cast presenter to BasePresentImpl, so this must keep
        // returning that type.
        return new BasePresentImpl(this);
    }

    @Override
    public void onError(String string) {
        // Used for both save and fetch failures, so the dialog is hidden whichever request was in
        // flight.
        toggleCenterProgressDialog(false);
        showToast(string);
    }

    @Override
    public void onResult(int state, String opera, Object obj) {
        // The dialog is hidden only for the two known operations; a non-200 state reads obj as a
        // BaseCallbackData to show the server's message.
        if (AppUtils.equalsIgnoreCase("company", opera)) {
            toggleCenterProgressDialog(false);
            if (state == 200) {
                if (editMode) showToast("修改成功");
                else showToast("公司创建成功");
                // The screen closes after a successful save in both modes, so the user sees the
                // toast over the previous screen.
                finish();
            } else showToast(((BaseCallbackData) obj).getMsg());
        } else if (AppUtils.equalsIgnoreCase("company/show", opera)) {
            toggleCenterProgressDialog(false);
            if (state == 200) {
                CompanyShowBean bean = (CompanyShowBean) obj;
                // A response without info leaves companyId at -1 and the fields empty, so an edit
                // submit then shows the create-first toast.
                if (bean == null || bean.getData() == null || bean.getData().getInfo() == null) return;
                CompanyShowBean.DataBean.InfoBean singleCompanyInfo = bean.getData().getInfo();
                //拿到公司id，以便编辑
                companyId = singleCompanyInfo.getId();
                ((CreateCompanyBinding) binding).etCreateCompanyNameContent.setText(singleCompanyInfo.getName());
                ((CreateCompanyBinding) binding).etCreateCompanyMobileContent.setText(singleCompanyInfo.getPhone());
                ((CreateCompanyBinding) binding).etCreateCompanyAddressContent.setText(singleCompanyInfo.getAddress());
                ((CreateCompanyBinding) binding).etCreateCompanyPwdContent.setHint("请输入新密码");
            } else showToast(((BaseCallbackData) obj).getMsg());
        }
    }
}

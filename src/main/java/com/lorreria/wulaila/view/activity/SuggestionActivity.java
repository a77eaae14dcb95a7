/*
 * Lets the user pick one of six fixed feedback categories in a three-column grid and submit free
 * text under it. initView builds the category list locally with the first entry preselected, and
 * selectPosition records which entry is chosen; the row click handler clears every flag and then
 * sets one, so only one entry is ever flagged. Submitting reads the text, has the presenter sign
 * the classify, content and timestamp values, and sends the feedBack request on an io thread, with
 * the result delivered on the main thread to the presenter's observer. onResult acts only on the
 * feedback URL.
 */
package com.lorreria.wulaila.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.SuggestionTypeBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.adapter.SuggestionTypeAdapter;

import app.base.BaseActivity;
import app.binding.SuggestionBinding;
import app.binding.TopBarBinding;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.util.AppUtils;
import app.util.ActivityHelper;
import app.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 建议或反馈页面
 */
public class SuggestionActivity extends BaseActivity implements BaseView {

    //集合
    public List<SuggestionTypeBean> typeList = new ArrayList<>();
    //适配器
    public SuggestionTypeAdapter typeAdapter;
    //当前点击的item
    public int selectPosition = 0;

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public ViewBinding createBinding() {
        // Uses the same inflate-and-check pattern as the other screens: views are looked up in
        // order, and the first one that is missing names itself in the exception.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_suggestion, null, false);
        String missingId;
        AppCompatTextView actvSuggestionSubmitBtn = view.findViewById(R.id.actv_suggestion_submitBtn);
        if (actvSuggestionSubmitBtn != null) {
            EditText etSuggestionContent = view.findViewById(R.id.et_suggestion_content);
            if (etSuggestionContent != null) {
                View includeSuggestionTopBar = view.findViewById(R.id.include_suggestion_topBar);
                if (includeSuggestionTopBar != null) {
                    // The included top bar is bound as its own TopBarBinding, which initView later
                    // reaches through topBar for the back button and the title.
                    TopBarBinding topBinding = TopBarBinding.bind(includeSuggestionTopBar);
                    RecyclerView rvSuggestionTypeContent = view.findViewById(R.id.rv_suggestion_typeContent);
                    if (rvSuggestionTypeContent != null) {
                        TextView tvSuggestionMyFeedBackLabel = view.findViewById(R.id.tv_suggestion_myFeedBackLabel);
                        if (tvSuggestionMyFeedBackLabel != null) {
                            TextView tvSuggestionTypeLabel = view.findViewById(R.id.tv_suggestion_typeLabel);
                            if (tvSuggestionTypeLabel != null) {
                                SuggestionBinding suggestionBinding = new SuggestionBinding((ConstraintLayout) view, actvSuggestionSubmitBtn, etSuggestionContent, topBinding, rvSuggestionTypeContent, tvSuggestionMyFeedBackLabel, tvSuggestionTypeLabel);
                                return suggestionBinding;
                            }
                            missingId = "tvSuggestionTypeLabel";
                        } else {
                            missingId = "tvSuggestionMyFeedBackLabel";
                        }
                    } else {
                        missingId = "rvSuggestionTypeContent";
                    }
                } else {
                    missingId = "includeSuggestionTopBar";
                }
            } else {
                missingId = "etSuggestionContent";
            }
        } else {
            missingId = "actvSuggestionSubmitBtn";
        }
        // For example, a layout without rv_suggestion_typeContent fails with a message ending in
        // rvSuggestionTypeContent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);

        //1）点击的内容
        ((SuggestionBinding) binding).topBar.backButton.setOnClickListener(view -> {
            //隐藏键盘
            AppUtils.hideKeyboard(this,((SuggestionBinding) binding).contentInput);
            finish();
        });
        ((SuggestionBinding) binding).topBar.titleText.setText(CommonUtils.getString(R.string.Self_Label_Suggestion));

        //2)数据的加载
        List<SuggestionTypeBean> localList = new ArrayList<>();

        // Only this first entry is set as selected, which matches the starting selectPosition of
        // 0; the select value is not set on the other five.
        SuggestionTypeBean suggestionTypeBean1 = new SuggestionTypeBean();
        suggestionTypeBean1.setName("功能建议");
        suggestionTypeBean1.setSelect(true);
        // The six entries keep this order, so positions 0 to 5 map to these names when
        // selectPosition is used to look one up.
        AppUtils.addIfNotNull(localList,suggestionTypeBean1);

        SuggestionTypeBean suggestionTypeBean2 = new SuggestionTypeBean();
        suggestionTypeBean2.setName("内容建议");
        AppUtils.addIfNotNull(localList,suggestionTypeBean2);

        SuggestionTypeBean suggestionTypeBean3 = new SuggestionTypeBean();
        suggestionTypeBean3.setName("BUG反馈");
        AppUtils.addIfNotNull(localList,suggestionTypeBean3);

        SuggestionTypeBean suggestionTypeBean4 = new SuggestionTypeBean();
        suggestionTypeBean4.setName("界面建议");
        AppUtils.addIfNotNull(localList,suggestionTypeBean4);

        SuggestionTypeBean suggestionTypeBean5 = new SuggestionTypeBean();
        suggestionTypeBean5.setName("交互建议");
        AppUtils.addIfNotNull(localList,suggestionTypeBean5);

        SuggestionTypeBean suggestionTypeBean6 = new SuggestionTypeBean();
        suggestionTypeBean6.setName("其他");
        AppUtils.addIfNotNull(localList,suggestionTypeBean6);

        //3)赋值
        typeList = localList;

        //4)适配器
        typeAdapter = new SuggestionTypeAdapter(typeList);
        //布局管理器
        ((SuggestionBinding) binding).typeContent.setLayoutManager(new GridLayoutManager(this,3));
        ((SuggestionBinding) binding).typeContent.setAdapter(typeAdapter);

        //5)提交按钮
        ((SuggestionBinding) binding).submitButton.setOnClickListener(view -> {
            // The text is read fresh on each press; whitespace-only text is not empty, so it
            // passes the check below.
            String content = ((SuggestionBinding) binding).contentInput.getText().toString();
            //为空
            if (content.isEmpty()) {
                showToast("请输入内容");
                return;
            }

            //点击提交
            toggleCenterProgressDialog(true);
            // The presenter supplies the token, the signing helpers and the observer, and the
            // request itself is assembled here in the click handler.
            BasePresentImpl presentImpl = (BasePresentImpl) presenter;
            // The category sent is the one at selectPosition; for example, after the third cell is
            // tapped, selectPosition is 2 and classify is the name given to suggestionTypeBean3.
            String classify = typeList.get(selectPosition).getName();
            String token = presentImpl.getToken();
            // Milliseconds since the epoch, as a string; the same string is both signed and sent,
            // so the signature covers the exact value in the request.
            String timestamp = String.valueOf(System.currentTimeMillis());
            // The three keys are listed in the same order in which their values are added below.
            String[] keys = {"classify", "content", "timestamp"};
            ArrayList values = new ArrayList<>();
            AppUtils.addIfNotNull(values, classify);
            AppUtils.addIfNotNull(values, content);
            AppUtils.addIfNotNull(values, timestamp);
            //按参数生成签名
            String sign = presentImpl.sign(presentImpl.buildParams(keys, values));
            // Sends the token, the signature, classify, content, the fixed value "1" and the
            // timestamp; EventSink.INSTANCE runs on subscribe, the call runs on Schedulers.io,
            // results come back on the main thread, and the stream passes through
            // CommonUtils.bindLifecycle(presentImpl) before presentImpl.observer subscribes.
            RetrofitClient.getInstance().getApiService().feedBack(token, sign, classify, content, "1", timestamp)
                    .doOnSubscribe(EventSink.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(CommonUtils.bindLifecycle(presentImpl))
                    .subscribe(presentImpl.observer);
        });

        //6)选择事件点击事件
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            //所有的全部设置为false
            for (SuggestionTypeBean bean : typeList) {
                bean.setSelect(false);
            }
            // selectPosition is stored so that the submit handler sends the matching name;
            // notifyDataSetChanged redraws every cell because the previously selected cell changed
            // too.
            selectPosition = position;
            typeList.get(position).setSelect(true);
            //刷新adapter
            typeAdapter.notifyDataSetChanged();
        });
     }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    @Override
    public void onResult(int code, String url, Object data) {
        //成功回调
        if (AppUtils.equalsIgnoreCase("feedback",url)) {
            // The dialog is closed only for the feedback URL; replies for other URLs leave it as
            // it is.
            toggleCenterProgressDialog(false);
            // On 200 the input is cleared, so a second tap hits the empty-content check; for any
            // other code, data is cast to BaseCallbackData and its message is shown.
            if (code == 200) {
                ((SuggestionBinding) binding).contentInput.setText("");
                showToast("您的宝贵已经已经提交成功,感谢您的反馈！");
            } else {
                BaseCallbackData fiveErrorBean = (BaseCallbackData) data;
                showToast(fiveErrorBean.getMsg());
            }
        }
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }
}

/*
 * Lets the user type a place name and pick one of the AMap input tips, then returns that tip to
 * the calling screen. initView wires the cancel button, a TextWatcher that sends an Inputtips
 * query for each non-empty change, and a RecyclerView whose adapter renders the shared tips list.
 * Successful replies pass through tipsListener, which refills tips and refreshes the adapter;
 * failed replies become a toast. Tapping a row puts that Tip in the result Intent and finishes.
 * tips is the one list read by both the watcher and the adapter, so it is cleared and refilled in
 * place, never replaced.
 */
package com.lorreria.wulaila.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.view.adapter.InputTipsAdapter;

import app.base.BaseActivity;
import app.binding.MapSearchBinding;
import app.util.AppUtils;
import app.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：地址搜索
 */
public class MapSearchActivity extends BaseActivity {

    /**
     * Backing list for tipsAdapter; the adapter is built on this same instance, so assigning a new
     * list to the field would leave the adapter showing the old one.
     */
    public List<Tip> tips = new ArrayList<>();
    /**
     * Created in initView and null before then, which is why the text watcher checks it before
     * clearing.
     */
    public InputTipsAdapter tipsAdapter;

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the search calls the AMap SDK directly.
        return null;
    }

    @Override
    public ViewBinding createBinding() {
        // Inflates with no parent; the root is cast to ConstraintLayout when the binding is built.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_map_search, null, false);
        ConstraintLayout searchLayout = (ConstraintLayout) view.findViewById(R.id.cl_map_search_search);
        // The required views are checked one after another; the first one missing sets missingId
        // and reaches the exception below.
        String missingId;
        if (searchLayout != null) {
            EditText searchInput = (EditText) view.findViewById(R.id.et_map_search_searchContent);
            if (searchInput != null) {
                ImageView searchIcon = (ImageView) view.findViewById(R.id.iv_map_search_searchIcon);
                if (searchIcon != null) {
                    RecyclerView resultList = (RecyclerView) view.findViewById(R.id.rv_map_search_content);
                    if (resultList != null) {
                        TextView cancelButton = (TextView) view.findViewById(R.id.tv_map_search_cancelBtn);
                        if (cancelButton != null) {
                            View lineView = view.findViewById(R.id.view_map_search_line);
                            if (lineView != null) {
                                // All six child views were found, so the binding is built from the
                                // root and each child.
                                return new MapSearchBinding((ConstraintLayout) view, searchLayout, searchInput,
                                        searchIcon, resultList, cancelButton, lineView);
                            }
                            missingId = "viewMapSearchLine";
                        } else {
                            missingId = "tvMapSearchCancelBtn";
                        }
                    } else {
                        missingId = "rvMapSearchContent";
                    }
                } else {
                    missingId = "ivMapSearchSearchIcon";
                }
            } else {
                missingId = "etMapSearchSearchContent";
            }
        } else {
            missingId = "clMapSearchSearch";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initView() {
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupStatusBar(this);
        //取消搜索
        ((MapSearchBinding) binding).cancelButton.setOnClickListener(v -> {
            // The keyboard is hidden before finish so it closes together with the screen.
            AppUtils.hideKeyboard(this, ((MapSearchBinding) binding).searchInput);
            finish();
        });
        ((MapSearchBinding) binding).searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Each non-empty change starts a new asynchronous query, and its result arrives in
                // tipsListener while the field still holds the query's text; a late reply to older
                // or cleared text is dropped. Empty text only clears the list locally and sends no
                // query.
                if (!AppUtils.isEmpty(content)){
                    //搜索文字非空，则进行搜索
                    InputtipsQuery inputTips = new InputtipsQuery(content, AppUtils.cityName);
                    // The query is limited to AppUtils.cityName and built with the application
                    // context rather than the activity.
                    Inputtips input = new Inputtips(getApplicationContext(), inputTips);
                    input.setInputtipsListener((tipList, rCode) -> {
                        // The captured text is compared with the field's text when the reply
                        // arrives. Example: typing quickly starts queries for "a" and then "ab";
                        // if the reply for "a" comes last it is dropped, because the field now
                        // shows "ab".
                        if (content.equals(((MapSearchBinding) binding).searchInput.getText().toString())) tipsListener.onGetInputtips(tipList, rCode);
                    });
                    // Returns at once; the listener above runs when the reply arrives.
                    input.requestInputtipsAsyn();//联想搜索
                }else {
                    //否则清空搜索结果
                    if (tipsAdapter != null && tips != null){
                        // Clearing in place keeps the adapter bound to the same list.
                        tips.clear();
                        tipsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //初始化列表
        tipsAdapter = new InputTipsAdapter(tips);
        ((MapSearchBinding) binding).resultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((MapSearchBinding) binding).resultList.addItemDecoration(new DividerItemDecoration(MapSearchActivity.this, DividerItemDecoration.VERTICAL));
        ((MapSearchBinding) binding).resultList.setAdapter(tipsAdapter);
        // position indexes the same tips list the adapter renders, so the tapped row and the
        // returned Tip match.
        tipsAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击地址列表
            if (null != tips){
                Tip tipBean = tips.get(position);
                AppUtils.hideKeyboard(MapSearchActivity.this, ((MapSearchBinding) binding).searchInput);
                Intent intent = new Intent();
                intent.putExtra("ExtraTip", tipBean);
                // Returns result code 111 with the chosen Tip under the ExtraTip key, then
                // finishes so the caller receives it.
                setResult(111, intent);
                finish();
            }

        });
    }

    /**
     * Nothing is needed after initView for this screen.
     */
    @Override
    public void afterInitView() {

    }

    /**
     * 联想搜索回调
     */
    public Inputtips.InputtipsListener tipsListener = (tipList, rCode) -> {
        // On success the list is replaced entirely by the new tips and the adapter redraws every
        // row.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {//正确返回
            tips.clear();
            tips.addAll(tipList);
            tipsAdapter.notifyDataSetChanged();
        }else{
            //将错误码转换为提示信息
            try {
                // Each listed error code throws an AMapException with a fixed message, and the
                // catch below shows that message as a long toast; the throw only routes every
                // message to that one display point. An unlisted code does not throw and falls to
                // the default branch.
                switch (rCode) {
                    case 2100:
                        throw new AMapException("\u627e\u4e0d\u5230\u5bf9\u5e94\u7684userid\u4fe1\u606f,\u8bf7\u68c0\u67e5\u60a8\u63d0\u4f9b\u7684userid\u662f\u5426\u5b58\u5728");
                    case 2101:
                        throw new AMapException("App key\u672a\u5f00\u901a\u201c\u9644\u8fd1\u201d\u529f\u80fd,\u8bf7\u6ce8\u518c\u9644\u8fd1KEY");
                    case 4000:
                        throw new AMapException("\u77ed\u4e32\u5206\u4eab\u8ba4\u8bc1\u5931\u8d25");
                    case 4001:
                        throw new AMapException("\u77ed\u4e32\u8bf7\u6c42\u5931\u8d25");
                    case 1806:
                        throw new AMapException("http\u6216socket\u8fde\u63a5\u5931\u8d25 - ConnectionException");
                    case 1001:
                        throw new AMapException("\u7528\u6237\u7b7e\u540d\u672a\u901a\u8fc7");
                    case 1002:
                        throw new AMapException("\u7528\u6237key\u4e0d\u6b63\u786e\u6216\u8fc7\u671f");
                    case 1003:
                        throw new AMapException("\u8bf7\u6c42\u670d\u52a1\u4e0d\u5b58\u5728");
                    case 1004:
                        throw new AMapException("\u8bbf\u95ee\u5df2\u8d85\u51fa\u65e5\u8bbf\u95ee\u91cf");
                    case 1005:
                        throw new AMapException("\u7528\u6237\u8bbf\u95ee\u8fc7\u4e8e\u9891\u7e41");
                    case 1006:
                        throw new AMapException("\u7528\u6237IP\u65e0\u6548");
                    case 1007:
                        throw new AMapException("\u7528\u6237\u57df\u540d\u65e0\u6548");
                    case 1008:
                        throw new AMapException("\u7528\u6237MD5\u5b89\u5168\u7801\u672a\u901a\u8fc7");
                    case 1009:
                        throw new AMapException("\u8bf7\u6c42key\u4e0e\u7ed1\u5b9a\u5e73\u53f0\u4e0d\u7b26");
                    case 1010:
                        throw new AMapException("IP\u8bbf\u95ee\u8d85\u9650");
                    case 1011:
                        throw new AMapException("\u670d\u52a1\u4e0d\u652f\u6301https\u8bf7\u6c42");
                    case 1012:
                        throw new AMapException("\u6743\u9650\u4e0d\u8db3\uff0c\u670d\u52a1\u8bf7\u6c42\u88ab\u62d2\u7edd");
                    case 1013:
                        throw new AMapException("\u5f00\u53d1\u8005\u5220\u9664\u4e86key\uff0ckey\u88ab\u5220\u9664\u540e\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528");
                    case 1100:
                        throw new AMapException("\u8bf7\u6c42\u670d\u52a1\u54cd\u5e94\u9519\u8bef");
                    case 1101:
                        throw new AMapException("\u5f15\u64ce\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
                    case 1102:
                        throw new AMapException("\u670d\u52a1\u7aef\u8bf7\u6c42\u94fe\u63a5\u8d85\u65f6");
                    case 1103:
                        throw new AMapException("\u8bfb\u53d6\u670d\u52a1\u7ed3\u679c\u8d85\u65f6");
                    case 1200:
                        throw new AMapException("\u8bf7\u6c42\u53c2\u6570\u975e\u6cd5");
                    case 1201:
                        throw new AMapException("\u7f3a\u5c11\u5fc5\u586b\u53c2\u6570");
                    case 1202:
                        throw new AMapException("\u8bf7\u6c42\u534f\u8bae\u975e\u6cd5");
                    case 1203:
                        throw new AMapException("\u5176\u4ed6\u672a\u77e5\u9519\u8bef");
                    case 1800:
                        throw new AMapException("\u6ca1\u6709\u5bf9\u5e94\u7684\u9519\u8bef");
                    case 1801:
                        throw new AMapException("\u534f\u8bae\u89e3\u6790\u9519\u8bef - ProtocolException");
                    case 1802:
                        throw new AMapException("socket \u8fde\u63a5\u8d85\u65f6 - SocketTimeoutException");
                    case 1803:
                        throw new AMapException("url\u5f02\u5e38 - MalformedURLException");
                    case 1804:
                        throw new AMapException("\u672a\u77e5\u4e3b\u673a - UnKnowHostException");
                    case 1900:
                        throw new AMapException("\u672a\u77e5\u9519\u8bef");
                    case 1901:
                        throw new AMapException("\u65e0\u6548\u7684\u53c2\u6570 - IllegalArgumentException");
                    case 1902:
                        throw new AMapException("IO \u64cd\u4f5c\u5f02\u5e38 - IOException");
                    case 1903:
                        throw new AMapException("\u7a7a\u6307\u9488\u5f02\u5e38 - NullPointException");
                    case 2000:
                        throw new AMapException("tableID\u683c\u5f0f\u4e0d\u6b63\u786e\u4e0d\u5b58\u5728");
                    case 2001:
                        throw new AMapException("ID\u4e0d\u5b58\u5728");
                    case 2002:
                        throw new AMapException("\u670d\u52a1\u5668\u7ef4\u62a4\u4e2d");
                    case 2003:
                        throw new AMapException("key\u5bf9\u5e94\u7684tableID\u4e0d\u5b58\u5728");
                    case 2200:
                        throw new AMapException("\u5df2\u5f00\u542f\u81ea\u52a8\u4e0a\u4f20");
                    case 2201:
                        throw new AMapException("USERID\u975e\u6cd5");
                    case 2202:
                        throw new AMapException("NearbyInfo\u5bf9\u8c61\u4e3a\u7a7a");
                    case 2203:
                        throw new AMapException("\u4e24\u6b21\u5355\u6b21\u4e0a\u4f20\u7684\u95f4\u9694\u4f4e\u4e8e7\u79d2");
                    case 2204:
                        throw new AMapException("Point\u4e3a\u7a7a\uff0c\u6216\u4e0e\u524d\u6b21\u4e0a\u4f20\u7684\u76f8\u540c");
                    case 3000:
                        throw new AMapException("\u89c4\u5212\u70b9\uff08\u5305\u62ec\u8d77\u70b9\u3001\u7ec8\u70b9\u3001\u9014\u7ecf\u70b9\uff09\u4e0d\u5728\u4e2d\u56fd\u9646\u5730\u8303\u56f4\u5185");
                    case 3001:
                        throw new AMapException("\u89c4\u5212\u70b9\uff08\u8d77\u70b9\u3001\u7ec8\u70b9\u3001\u9014\u7ecf\u70b9\uff09\u9644\u8fd1\u641c\u4e0d\u5230\u8def");
                    case 3002:
                        throw new AMapException("\u8def\u7ebf\u8ba1\u7b97\u5931\u8d25\uff0c\u901a\u5e38\u662f\u7531\u4e8e\u9053\u8def\u8fde\u901a\u5173\u7cfb\u5bfc\u81f4");
                    case 3003:
                        throw new AMapException("\u8d77\u70b9\u7ec8\u70b9\u8ddd\u79bb\u8fc7\u957f");
                    default:
                        // Codes not listed, such as 1805, reach here and show the raw number at
                        // the end of the toast text.
                        Toast.makeText(MapSearchActivity.this, "\u67e5\u8be2\u5931\u8d25\uff1a" + rCode, Toast.LENGTH_LONG).show();
                        break;
                }
            } catch (Exception e) {
                // Catches whatever the switch throws, so getMessage returns the text given to the
                // matching constructor.
                Toast.makeText(MapSearchActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };

}

/*
 * Shows the user's avatar and nickname above a fixed three-entry menu. initView builds the menu
 * and its adapter, wires taps on the avatar, the name and the menu rows, then asks the presenter
 * for the profile. The same request runs each time the fragment is shown again, and the reply
 * lands in onResult. A StatusEvent with code 114 instead refreshes the header from locally saved
 * login data. An activity result with request code 207 and RESULT_OK finishes the host activity.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.LoginCallbackData;
import com.lorreria.wulaila.bean.MyBean;
import com.lorreria.wulaila.bean.OtherViewItemBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.activity.AboutActivity;
import com.lorreria.wulaila.view.activity.ContactServiceActivity;
import com.lorreria.wulaila.view.activity.SuggestionActivity;
import com.lorreria.wulaila.view.activity.UserInfoActivity;
import com.lorreria.wulaila.view.adapter.OtherItemRvAdapter;

import app.binding.SelfBinding;
import app.shared.BaseView;
import app.eventbus.StatusEvent;
import app.util.AppUtils;
import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfFragment extends BaseFragment implements BaseView {

    /**
     * Created in initView over the menu list; null before that.
     */
    public OtherItemRvAdapter adapter;
    /**
     * Replaced by the menu list in initView. The item click listener reads this field, so it must
     * be the list the adapter shows.
     */
    public List<OtherViewItemBean> items = new ArrayList<>();

    @Override
    public ViewBinding createBinding(ViewGroup container) {
        // Inflated without attaching to the container; the root must be a ConstraintLayout because
        // the return statement casts it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_self, container, false);
        int id;
        id = R.id.cl_fragment_self_topBg;
        ConstraintLayout clTopBg = v.findViewById(id);
        // Each required view is checked in turn, and the first missing one throws a
        // NullPointerException naming it.
        if (clTopBg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("clFragmentSelfTopBg"));
        }
        id = R.id.iv_fragment_self_useHead;
        ImageView userHead = v.findViewById(id);
        if (userHead == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("ivFragmentSelfUseHead"));
        }
        id = R.id.rv_fragment_self_itemContent;
        RecyclerView itemList = v.findViewById(id);
        if (itemList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("rvFragmentSelfItemContent"));
        }
        id = R.id.tv_fragment_self_useName;
        TextView useNameText = v.findViewById(id);
        if (useNameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvFragmentSelfUseName"));
        }
        return new SelfBinding((ConstraintLayout) v, clTopBg, userHead, itemList, useNameText);
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 207 together with RESULT_OK finishes the host activity; other results
        // go straight to super.
        if (requestCode == 207 && resultCode == Activity.RESULT_OK) {
            if (getActivity() == null) return;
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(StatusEvent event) {
        // Runs on the main thread; only code 114 updates the header, and other codes are ignored.
        switch (event.code) {
            case 114:
                updateUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header from the login data saved on the device, with no network request.
     */
    private void updateUserInfo() {
        CommonUtils.logI("updateUserInfo()");
        LoginCallbackData.DataBean loginData = AppUtils.getLoginData(getContext());
        // With no saved login data, the header keeps whatever it already shows.
        if (loginData != null) {
            // Dereferences getUser_info(), so it expects that object whenever login data exists.
            // An empty avatar sets the default drawable directly; otherwise loadImage receives the
            // URL together with that drawable.
            if (AppUtils.isEmpty(loginData.getUser_info().getAvatar()))
                ((SelfBinding) binding).userHead.setImageResource(R.drawable.ic_head_photo_default);
            else
                CommonUtils.loadImage(getContext(), loginData.getUser_info().getAvatar(), R.drawable.ic_head_photo_default, ((SelfBinding) binding).userHead);
            ((SelfBinding) binding).userName.setText(loginData.getUser_info().getNickname());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refetches the profile each time the fragment becomes visible; onResult or onError hide
        // the dialog.
        if (!hidden) {
            toggleCenterProgressDialog(true);
            ((BasePresentImpl) presenter).getMyInfo();
        }
    }

    @Override
    public boolean isActive() {
        return isAdded() && isResumed();
    }

    @Override
    public void initView(View view) {
        CommonUtils.logI("initView()");
        // With no host activity, no menu, listeners or profile request are set up.
        if (getActivity() == null) return;
        // A fixed menu of three entries. Position 0 opens SuggestionActivity, position 1 opens
        // AboutActivity and position 2 opens ContactServiceActivity.
        List<OtherViewItemBean> itemBeans = new ArrayList<>();
        // One variable is reused, but each entry gets a fresh object before it is filled, so the
        // three menu rows are distinct.
        OtherViewItemBean bean;
        bean = new OtherViewItemBean();
        bean.setTitle(CommonUtils.getString(R.string.Self_Label_Suggestion));
        bean.setContent("");
        bean.setActivityClass(SuggestionActivity.class);
        AppUtils.addIfNotNull(itemBeans, bean);
        bean = new OtherViewItemBean();
        bean.setTitle(CommonUtils.getString(R.string.Self_Label_About));
        bean.setContent("");
        bean.setActivityClass(AboutActivity.class);
        AppUtils.addIfNotNull(itemBeans, bean);
        bean = new OtherViewItemBean();
        bean.setTitle(CommonUtils.getString(R.string.Self_Label_ContactService));
        bean.setContent("");
        bean.setActivityClass(ContactServiceActivity.class);
        AppUtils.addIfNotNull(itemBeans, bean);
        items = itemBeans;
        adapter = new OtherItemRvAdapter(items);
        ((SelfBinding) binding).itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SelfBinding) binding).itemList.setAdapter(adapter);

        ((SelfBinding) binding).userHead.setOnClickListener(v -> startActivityTo(UserInfoActivity.class));
        ((SelfBinding) binding).userName.setOnClickListener(v -> startActivityTo(UserInfoActivity.class));
        // Launches the activity class stored on the tapped row, so adding a menu entry needs no
        // change in this listener. The avatar and the name both open UserInfoActivity.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            startActivityTo(items.get(position).getActivityClass());
        });

        // Initial profile load; the dialog is closed in onResult or onError.
        toggleCenterProgressDialog(true);
        ((BasePresentImpl) presenter).getMyInfo();
    }

    @Override
    public void onResult(int responseCode, String action, Object obj) {
        toggleCenterProgressDialog(false);
        // Only the "my" action is handled, matched ignoring case; other actions just close the
        // dialog.
        if (AppUtils.equalsIgnoreCase("my", action)) {
            // On 200, obj is read as MyBean and its data and user info are used without null
            // checks; any other code reads obj as BaseCallbackData for its message.
            if (responseCode == 200) {
                MyBean.DataBean.UserInfoBean userInfo = ((MyBean) obj).getData().getUserInfo();
                // Unlike updateUserInfo, the avatar goes to loadImage without an empty check, with
                // the default head drawable passed alongside it.
                CommonUtils.loadImage(getContext(), userInfo.getAvatar(),
                        R.drawable.ic_head_photo_default, ((SelfBinding) binding).userHead);
                ((SelfBinding) binding).userName.setText(userInfo.getNickname());
            } else
                showToast(((BaseCallbackData) obj).getMsg());
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Hides the dialog and shows the error; the header keeps its previous avatar and name.
        toggleCenterProgressDialog(false);
        showToast(errorMsg);
    }
}

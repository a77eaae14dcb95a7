/*
 * Builds the home screen: a header with the user's avatar and nickname, a search area, shortcut
 * buttons, and a three-column grid of eight service entries. Each tap opens an activity. The one
 * exception is the customer-list entry, which switches the host MainActivity to its customer tab.
 * The user info is loaded through the presenter's getMyInfo() when the view is set up, and again
 * when a StatusEvent with code 114 arrives. The result comes back to onResult() with tag "my", or
 * to onError(). Every load shows the centre progress dialog first, and one of those two callbacks
 * hides it.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.HomeTypeBean;
import com.lorreria.wulaila.bean.MyBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;
import com.lorreria.wulaila.view.activity.AboutActivity;
import com.lorreria.wulaila.view.activity.AddOrEditCustomActivity;
import com.lorreria.wulaila.view.activity.AddTaskActivity;
import com.lorreria.wulaila.view.activity.CompanyColleagueListActivity;
import com.lorreria.wulaila.view.activity.CreateCompanyActivity;
import com.lorreria.wulaila.view.activity.ExpenseListActivity;
import com.lorreria.wulaila.view.activity.JoinCompanyActivity;
import com.lorreria.wulaila.view.activity.MainActivity;
import com.lorreria.wulaila.view.activity.SearchActivity;
import com.lorreria.wulaila.view.activity.SuggestionActivity;
import com.lorreria.wulaila.view.activity.TaskListActivity;
import com.lorreria.wulaila.view.activity.UserInfoActivity;
import com.lorreria.wulaila.view.adapter.HomeItemTypeRvAdapter;
import com.lorreria.wulaila.view.custom.TextImageView;

import app.base.BaseFragment;
import app.binding.HomeBinding;
import app.binding.MainBinding;
import app.shared.BaseView;
import app.dialog.SwitchFamilyDialog;
import app.util.AppUtils;
import app.util.ActivityHelper;
import app.eventbus.StatusEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen. It shows a grid of service entries and a header with the user's avatar and name. It
 * starts a user info load whose result comes back through onResult(), or through onError() on failure.
 */
public class HomeFragment extends BaseFragment implements BaseView {

    /**
     * Inflates the layout without attaching it to the container. It then looks up every view and
     * fails fast with a NullPointerException naming the first one missing. The root is cast to
     * ConstraintLayout, so the layout's root must be one. The arguments follow the order of
     * HomeBinding's constructor, and initView() reads these fields through that binding.
     */
    @Override
    public ViewBinding createBinding(ViewGroup container){
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_home,container,false);
        ImageView addBtn = rootView.findViewById(R.id.iv_home_addBtn);
        if(null == addBtn) throw new NullPointerException("Missing required view with ID: ".concat("ivHomeAddBtn"));
        TextImageView userHead = rootView.findViewById(R.id.iv_home_userHead);
        if(null == userHead) throw new NullPointerException("Missing required view with ID: ".concat("ivHomeUserHead"));
        RecyclerView serviceTypeContent = rootView.findViewById(R.id.rv_home_serviceTypeContent);
        if(null == serviceTypeContent) throw new NullPointerException("Missing required view with ID: ".concat("rvHomeServiceTypeContent"));
        TextView addCustom = rootView.findViewById(R.id.tv_home_addCustom);
        if(null == addCustom) throw new NullPointerException("Missing required view with ID: ".concat("tvHomeAddCustom"));
        TextView searchTip = rootView.findViewById(R.id.tv_home_searchTip);
        if(null == searchTip) throw new NullPointerException("Missing required view with ID: ".concat("tvHomeSearchTip"));
        TextView serviceTip = rootView.findViewById(R.id.tv_home_serviceTip);
        if(null == serviceTip) throw new NullPointerException("Missing required view with ID: ".concat("tvHomeServiceTip"));
        TextView taskProject = rootView.findViewById(R.id.tv_home_taskProject);
        if(null == taskProject) throw new NullPointerException("Missing required view with ID: ".concat("tvHomeTaskProject"));
        TextView useName = rootView.findViewById(R.id.tv_home_useName);
        if(null == useName) throw new NullPointerException("Missing required view with ID: ".concat("tvHomeUseName"));
        View line1 = rootView.findViewById(R.id.view_home_line1);
        if(null == line1) throw new NullPointerException("Missing required view with ID: ".concat("viewHomeLine1"));
        View searchBg = rootView.findViewById(R.id.view_home_searchBg);
        if(null == searchBg) throw new NullPointerException("Missing required view with ID: ".concat("viewHomeSearchBg"));
        View topLayoutBg = rootView.findViewById(R.id.view_home_topLayoutBg);
        if(null == topLayoutBg) throw new NullPointerException("Missing required view with ID: ".concat("viewHomeTopLayoutBg"));
        return new HomeBinding((ConstraintLayout)rootView, addBtn, userHead, serviceTypeContent, addCustom, searchTip, serviceTip, taskProject, useName, line1, searchBg, topLayoutBg);
    }

    /**
     * The presenter is built from the host activity. initView() and eventMessageHandler() both
     * cast it back to BasePresentImpl to call getMyInfo(), so it must stay that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return new BasePresentImpl(getActivity());
    }

    /**
     * EventBus消息回调处理
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(StatusEvent event){
        // Only this code is handled; all other events are ignored. The progress dialog shown here
        // is hidden in onResult() for tag "my" or in onError().
        if(event.code == 114) { // 更新用户信息
            toggleCenterProgressDialog(true);
            ((BasePresentImpl) presenter).getMyInfo();
        }
    }

    /**
     * Reports the view as usable only while the fragment is attached and resumed.
     */
    @Override
    public boolean isActive() {
        return isAdded() && isResumed();
    }

    /**
     * Read by position in the grid's click handler, so it must be the same list, in the same
     * order, that the adapter was built from.
     */
    public List<HomeTypeBean> homeTypes = new ArrayList<>();

    public HomeItemTypeRvAdapter adapter;

    /**
     * Created once and kept across later initView() calls. Its listener is reassigned each time.
     */
    public SwitchFamilyDialog typeDialog;

    /**
     * 初始化界面
     *
     * @param rootView 根view
     */
    @Override
    public void initView(View rootView) {
        CommonUtils.logI("initView()");
        // With no host activity nothing is set up: no grid, no listeners, and no user info load.
        if(getActivity() == null)
            return;
        List<HomeTypeBean> typeBeans = new ArrayList<>();
        HomeTypeBean typeBean = new HomeTypeBean();
        typeBean.setTitle("任务清单");
        typeBean.setImgResId(R.drawable.ic_home_type_task_list);
        typeBean.setActivityClass(TaskListActivity.class);
        AppUtils.addIfNotNull(typeBeans, typeBean);

        typeBean = new HomeTypeBean();
        typeBean.setTitle("费用报销");
        typeBean.setImgResId(R.drawable.ic_home_type_expense);
        typeBean.setActivityClass(ExpenseListActivity.class);
        AppUtils.addIfNotNull(typeBeans, typeBean);

        typeBean = new HomeTypeBean();
        typeBean.setTitle("客户列表");
        typeBean.setImgResId(R.drawable.ic_home_type_custom_list);
        // This entry has no activity class. The grid click handler catches it by title before
        // startActivityTo() would be reached, and switches tabs instead.
        AppUtils.addIfNotNull(typeBeans, typeBean);

        typeBean = new HomeTypeBean();
        typeBean.setTitle("公司预览");
        typeBean.setImgResId(R.drawable.ic_home_type_company_preview);
        typeBean.setActivityClass(CreateCompanyActivity.class);
        AppUtils.addIfNotNull(typeBeans, typeBean);

        typeBean = new HomeTypeBean();
        typeBean.setTitle("加入公司");
        typeBean.setImgResId(R.drawable.ic_home_type_join_company);
        typeBean.setActivityClass(JoinCompanyActivity.class);
        AppUtils.addIfNotNull(typeBeans, typeBean);

        typeBean = new HomeTypeBean();
        typeBean.setTitle("公司同事");
        typeBean.setImgResId(R.drawable.ic_home_type_company_colleague);
        typeBean.setActivityClass(CompanyColleagueListActivity.class);
        AppUtils.addIfNotNull(typeBeans, typeBean);

        typeBean = new HomeTypeBean();
        typeBean.setTitle(CommonUtils.getString(R.string.Self_Label_About));
        typeBean.setImgResId(R.drawable.ic_home_type_about);
        typeBean.setActivityClass(AboutActivity.class);
        AppUtils.addIfNotNull(typeBeans, typeBean);

        typeBean = new HomeTypeBean();
        typeBean.setTitle(CommonUtils.getString(R.string.Self_Label_Suggestion));
        typeBean.setImgResId(R.drawable.ic_home_type_suggest);
        typeBean.setActivityClass(SuggestionActivity.class);
        AppUtils.addIfNotNull(typeBeans, typeBean);
        // The field is replaced before the adapter is created, so the adapter and the click
        // handler share one list. With three columns, the eight entries lay out as rows of 3, 3
        // and 2.
        homeTypes = typeBeans;
        adapter = new HomeItemTypeRvAdapter(homeTypes);
        ((HomeBinding) binding).serviceTypeContent.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((HomeBinding) binding).serviceTypeContent.setAdapter(adapter);

        if(typeDialog == null)
            typeDialog = new SwitchFamilyDialog(getContext());
        // The dialog is expected to pass a HomeTypeBean as data; the cast fails otherwise. The
        // dialog is dismissed after the activity start is requested.
        typeDialog.listener = (index, data) -> {
            startActivityTo(((HomeTypeBean) data).getActivityClass());
            typeDialog.dismiss();
        };

        ((HomeBinding) binding).userHead.setOnClickListener(l -> // 点击头像进入用户信息界面
                startActivityTo(UserInfoActivity.class));
        ((HomeBinding) binding).useName.setOnClickListener(l -> // 点击用户名也这么干
                startActivityTo(UserInfoActivity.class));
        ((HomeBinding) binding).addBtn.setOnClickListener(l -> // 打开弹窗选菜单
                typeDialog.show());
        ((HomeBinding) binding).addCustom.setOnClickListener(l -> { // 打开添加客户资料页面
            Bundle customAddBundle = new Bundle();
            // The add-customer button passes false under this key. The company-preview grid entry
            // sends the same key as true.
            customAddBundle.putBoolean("defaultParam1", false);
            startActivityWithBundle(AddOrEditCustomActivity.class, customAddBundle);
        });
        ((HomeBinding) binding).taskProject.setOnClickListener(l -> // 打开添加任务页面
                startActivityTo(AddTaskActivity.class));

        // 打开搜索页面相关
        ((HomeBinding) binding).searchBg.setOnClickListener(l -> // 这里先打开搜索界面
                startActivityTo(SearchActivity.class));
        ((HomeBinding) binding).searchTip.setOnClickListener(l -> // 这里也先打开搜索界面
                startActivityTo(SearchActivity.class));
        // Picks the action by the entry's title string rather than its position: the customer-list
        // title switches tabs, the company-preview title launches with a bundle, and any other
        // entry starts its own activity class. Renaming a title here without renaming it in
        // initView() would send that entry down the default path.
        adapter.setOnItemClickListener((baseAdapter, view1, position) -> {
            if("客户列表".equals(homeTypes.get(position).getTitle())) { // 当标题为客户列表时，要跳转到底部菜单栏对应的客户Fragment
                if(getActivity() == null)
                    return;
                // Assumes the host is a MainActivity; any other host makes this cast throw.
                MainActivity activity = (MainActivity) getActivity();
                // The bottom bar background is set to -1, which as an ARGB int is 0xFFFFFFFF,
                // opaque white. The tab radio is then checked to match the fragment now shown.
                ActivityHelper.setupStatusBar(activity);
                ((MainBinding) activity.binding).bottomBar.setBackgroundColor(-1);
                activity.showFragment(activity.customFragment);
                ((MainBinding) ((MainActivity) getActivity()).binding).customTab.setChecked(true); // 切换客户列表的时候，选中底部对应的radio
                return;
            }
            if("公司预览".equals(homeTypes.get(position).getTitle())) { // 当标题为公司预览时，需要传参。
                Bundle previewBundle = new Bundle();
                previewBundle.putBoolean("defaultParam1", true);
                startActivityWithBundle(homeTypes.get(position).getActivityClass(), previewBundle);
                return;
            }
            startActivityTo(homeTypes.get(position).getActivityClass());
        });
        // The dialog stays up until onResult() receives tag "my" or onError() is called.
        toggleCenterProgressDialog(true);
        ((BasePresentImpl) presenter).getMyInfo();
    }

    /**
     * For a 200 result with no avatar, the header shows the nickname's first character over a
     * plain white background. For example, nickname "abc" gives "a". If the nickname is empty too,
     * the head shows only the background. With an avatar, the image is loaded and any earlier
     * initial is cleared so it doesn't overlay the picture. In every 200 case the nickname is
     * copied into the name view. Other tags leave the dialog showing.
     */
    @Override
    public void onResult(int code, String tag, Object extra){
        // Only results tagged "my" are handled, and the dialog is hidden whether or not the call
        // succeeded. Any code other than 200 is treated as an error carrying a BaseCallbackData
        // message.
        if(AppUtils.equalsIgnoreCase("my", tag)) {
            toggleCenterProgressDialog(false);
            if(code == 200) {
                MyBean myBean = (MyBean) extra;
                // substring(0, 1) takes the first UTF-16 unit, so a nickname starting with a
                // surrogate pair shows half a character.
                if(AppUtils.isEmpty(myBean.getData().getUserInfo().getAvatar())){ // 头像为空
                    if(!AppUtils.isEmpty(myBean.getData().getUserInfo().getNickname())) // 但昵称有值，则显示昵称的第一个字
                        ((HomeBinding) binding).userHead.setText(myBean.getData().getUserInfo().getNickname().substring(0, 1));
                    ((HomeBinding) binding).userHead.setImageResource(R.drawable.bg_white_solid_13dp);
                } else { // 头像不为空
                    CommonUtils.loadImage(getContext(), myBean.getData().getUserInfo().getAvatar(), 0, ((HomeBinding) binding).userHead);
                    ((HomeBinding) binding).userHead.setText("");
                }
                ((HomeBinding) binding).useName.setText(myBean.getData().getUserInfo().getNickname());
            } else
                showToast(((BaseCallbackData) extra).getMsg());
        }
    }

    /**
     * Hides the dialog for any failed request, since the dialog is shared by every load this
     * screen starts.
     */
    @Override
    public void onError(String message) {
        toggleCenterProgressDialog(false);
        showToast(message);
    }
}

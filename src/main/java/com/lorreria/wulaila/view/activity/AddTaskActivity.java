/*
 * Lets the user create a follow-up task with a customer name, content, location and start and end
 * times, or, in edit mode, view an existing task and delete it. Tapping the location row checks
 * permissions, takes the last known device position and reverse-geocodes it with isLocating set.
 * The city branch of geocodeListener stores the city and opens MapSearchActivity, whose returned
 * tip is reverse-geocoded again with isLocating cleared to fill the address text. Saving checks
 * the displayed texts and the numeric startTime and endTime fields, then sends signed parameters
 * through RetrofitClient. Replies come back to onResult or onError, which hide the progress dialog
 * and close the screen on success.
 */
package com.lorreria.wulaila.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.util.CommonUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.lorreria.wulaila.R;
import com.lorreria.wulaila.base.BasePresenter;
import com.lorreria.wulaila.bean.BaseCallbackData;
import com.lorreria.wulaila.bean.TaskListBean;
import com.lorreria.wulaila.mvp.presenter.BasePresentImpl;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import app.base.BaseActivity;
import app.binding.ActivityAddTaskBinding;
import app.binding.TopBarBinding;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.util.AppUtils;
import app.eventbus.EventBusProvider;
import app.eventbus.StatusEvent;
import app.task.ui.DatePickerHelper;
import app.net.RetrofitClient;
import app.util.ActivityHelper;
import app.listener.AddTaskListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The BaseView methods at the end (isActive, onResult, onError) are where request outcomes come
 * back, and the presenter is built with this activity as its view.
 */
public class AddTaskActivity extends BaseActivity implements BaseView {
    /**
     * Created and given geocodeListener in initView, and searchAddress uses it, so it is null
     * until initView has run.
     */
    public GeocodeSearch geocodeSearch;//用于逆地址编码
    /**
     * Holds the last reverse-geocoded address for a point picked on the map; the current-city
     * lookup does not update it.
     */
    public RegeocodeAddress regeocodeAddress;//解析后的地址对象
    /**
     * A single picker serves both time fields, so timeTarget records which one the next pick is
     * for.
     */
    public TimePickerView timePicker;//开始时间和结束时间选择框
    /**
     * Extra key for the boolean edit flag read in beforeInitView; a caller must use this same key
     * for edit mode to switch on.
     */
    private static final String DEFAULT_PARAM_1 = "defaultParam1";//参数
    /**
     * Extra key for the serializable task whose values fill the form in edit mode.
     */
    private static final String DEFAULT_OBJ_PARAM_1 = "defaultObjParam1";//参数

    //为了标识是不是定位权限被拒绝了true = 拒绝
    public boolean mIsRejectedPermission = false;
    /**
     * Set from the tip returned by the map search screen, just before that point's address is
     * looked up.
     */
    public LatLng mSelectedLatLng;//选择的经纬度
    // 1：开始时间  2：结束时间
    private static final int STARTTIME = 1;
    private static final int ENDTIME = 2;
    /**
     * Stays -1 until a time field is tapped, then holds STARTTIME or ENDTIME.
     */
    public int timeTarget = -1; // 开始和结束时间选择的标识
    /**
     * This class only reads these two values, in the save check, where an end below the start is
     * refused; with both still at 0 that check passes.
     */
    public long startTime = 0;//用于记录开始时间
    public long endTime = 0;//用于记录结束时间
    //数据定义
    public TaskListBean.DataBean.ListBean editingTask;//传递的数据参数
    /**
     * True only when the launching intent's extras carry the flag; it hides the save button and
     * shows the delete button.
     */
    public boolean editMode = false;//编辑模式标识

    //解析数据时的成功失败监听
    public GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
        // Results from both callers of searchAddress arrive here. A non-success code or a missing
        // address is only logged, and isLocating is then left as it was.
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            //解析result获取地址描述信息
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    // One listener serves two flows. When isLocating is true, the result came
                    // from locationCurrentCity(), so only the city is kept and the map screen
                    // opens. Otherwise it came from a point picked on the map, and its address
                    // fills the location text.
                    if (isLocating) {
                        // Cleared first so that a later map-picked result is not taken for another
                        // city lookup.
                        isLocating = false;
                        //获得当前城市
                        String city = regeocodeResult.getRegeocodeAddress().getCity();
                        // Stored before the map screen is started, so the value is already set
                        // when MapSearchActivity opens.
                        AppUtils.cityName = city;
                        //打开地图
                        startActivityForResult(new Intent(AddTaskActivity.this, MapSearchActivity.class), 208);
                    } else {
                        //获取解析后的地址描述信息，formatAddress：详细的地址信息.
                        regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                        // The full address line goes into the location text, and that text is what
                        // the save path later sends as the address.
                        String formatAddress = regeocodeAddress.getFormatAddress();
                        //判断当前地址是否为空
                        if (AppUtils.isEmpty(formatAddress)) {
                            // The location text keeps its previous value here, so a failed lookup
                            // leaves either the placeholder or the last address in place.
                            showToast("位置解析失败，请重新选择位置。");
                        } else {
                            CommonUtils.logI("反编码得到的地址为: " + formatAddress);
                            ((ActivityAddTaskBinding) binding).addLocationText.setText(formatAddress);
                        }
                    }
                } else {
                    CommonUtils.logI("没有找到检索结果");
                }

            } else {
                CommonUtils.logI("没有找到检索结果");
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        }
    };

    //格式化选择的时间，供时间选择回调使用
    public static String formatTime(AddTaskActivity activity, Date date) {
        // A new formatter is built on each call, which avoids sharing a SimpleDateFormat between
        // threads. Month and day are zero-padded and hours run from 00 to 23, so 9:05 pm shows as
        // 21:05.
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(date);
    }

    //toolbar 点击事件处理
    private void toolbarOnClick(int type) {
        // Type 0 comes from the back button, 1 from the delete button, and any other value from
        // the save button, as wired in initView.
        switch (type) {
            //返回
            case 0:
                //收起键盘，关闭界面
                clearInputs();
                // clearInputs runs before finish so that the soft keyboard is dismissed along with
                // the screen.
                finish();
                break;
            //删除
            case 1:
                // The dialog shown here is hidden again in onResult or onError.
                toggleCenterProgressDialog(true);
                // This relies on editingTask having been read from the extras. The delete
                // button is made visible only in edit mode.
                requestDeleteTask("" + editingTask.getId());
                break;
            //其他：保存
            default:
                //获得客户名称
                String customName = ((ActivityAddTaskBinding) binding).customNameEdit.getText().toString();
                //customName判断
                if (AppUtils.isEmpty(customName)) {
                    // Each check shows one message and returns, so only the first missing field is
                    // reported and nothing is sent.
                    showToast("请输入客户名称");
                    return;
                }
                String followUpContent = ((ActivityAddTaskBinding) binding).followUpEdit.getText().toString();
                //followUpContent判断
                if (AppUtils.isEmpty(followUpContent)) {
                    showToast("请输入内容");
                    return;
                }
                //获取到当前地址
                String currenLocation = ((ActivityAddTaskBinding) binding).addLocationText.getText().toString();
                //判断当前是否选中地址
                if ("添加位置".equals(currenLocation)) {
                    // An unset field is recognised only by its text still equalling this
                    // placeholder wording, so the wording here and the layout's initial text must
                    // stay in step. The same holds for the two time texts below.
                    showToast("请添加位置信息");
                    return;
                }
                //获得选择的开始时间
                String startTime = ((ActivityAddTaskBinding) binding).startTimeText.getText().toString();
                //判断当前是否选中时间
                if ("选择开始时间".equals(startTime)) {
                    showToast("请选择开始时间");
                    return;
                }
                //获得选择的结束时间
                String endTime = ((ActivityAddTaskBinding) binding).endTimeText.getText().toString();
                //判断当前是否选中时间
                if ("选择结束时间".equals(endTime)) {
                    showToast("请选择结束时间");
                    return;
                }
                //判断结束时间是否大于开始时间
                if (startTime.equals(endTime)) {
                    // This check compares the displayed texts; the ordering check below uses the
                    // numeric fields instead.
                    showToast("开始时间与结束时间不能相同");
                    return;
                }
                // The local startTime and endTime strings shadow the fields, so the fields are
                // reached through AddTaskActivity.this. With a start of 1000 and an end of 900 the
                // save stops here, while equal numbers pass.
                if (AddTaskActivity.this.endTime < AddTaskActivity.this.startTime) {
                    showToast("结束时间不能比开始时间早");
                    return;
                }
                //完成条件后进行信息上传
                toggleCenterProgressDialog(true);
                // What is sent is the displayed strings, not the numeric fields.
                requestAddTask(customName, followUpContent, currenLocation, startTime, endTime);
                break;
        }
    }


    //签名参数并发起删除请求
    private void requestDeleteTask(String id) {
        // Relies on createPresenter returning a BasePresentImpl, as it does below.
        BasePresentImpl presenter = (BasePresentImpl) this.presenter;
        //发送请求
        String timestamp = String.valueOf(System.currentTimeMillis());//时间戳
        String token = presenter.getToken();
        String[] key1;
        ArrayList<String> value1 = new ArrayList<String>();
        // Values are added in the same order as the keys, and the signature covers exactly the id
        // and timestamp strings that are also passed to deleteTask. Reusing the same timestamp
        // string keeps the signed values equal to the sent ones.
        key1 = new String[]{"id", "timestamp"};
        AppUtils.addIfNotNull(value1, id);
        AppUtils.addIfNotNull(value1, timestamp);
        String signParams1 = presenter.sign(presenter.buildParams(key1, value1));
        // Subscribes on the IO scheduler and observes on the main thread, so presenter.observer
        // runs where views may be touched; onResult tells this reply from the add reply by its
        // url.
        RetrofitClient.getInstance().getApiService().deleteTask(token, signParams1, id, timestamp)
                .doOnSubscribe(EventSink.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(presenter.observer);
    }

    //签名参数并发起添加请求
    private void requestAddTask(String customName, String followUpContent, String currenLocation, String startTime, String endTime) {
        BasePresentImpl presenter = (BasePresentImpl) this.presenter;
        //发送请求
        String timestamp = String.valueOf(System.currentTimeMillis());//时间戳
        String token = presenter.getToken();
        String[] key1;
        ArrayList<String> value1 = new ArrayList<String>();
        // Six keys for six values in matching order; the timestamp signed here is the same string
        // later passed to addTask.
        key1 = new String[]{"title", "content", "address", "start_time", "end_time", "timestamp"};
        AppUtils.addIfNotNull(value1, customName);
        AppUtils.addIfNotNull(value1, followUpContent);
        AppUtils.addIfNotNull(value1, currenLocation);
        AppUtils.addIfNotNull(value1, startTime);
        AppUtils.addIfNotNull(value1, endTime);
        AppUtils.addIfNotNull(value1, timestamp);
        String signParams1 = presenter.sign(presenter.buildParams(key1, value1));
        // Uses the same scheduling and observer as requestDeleteTask.
        RetrofitClient.getInstance().getApiService().addTask(token, signParams1, customName, followUpContent, currenLocation, startTime, endTime, timestamp)
                .doOnSubscribe(EventSink.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(presenter.observer);
    }


    //点击事件
    private void buttonOnClick(int type) {
        // 0 comes from the location row (both its background and its text), 1 from the start time
        // text, and any other value from the end time text.
        switch (type) {
            //选择位置
            case 0:
                //检查权限并定位
                checkLocationPermission();
                break;
            //开始时间
            case 1:
                // timeTarget is set before the picker opens, since one picker serves both fields.
                timeTarget = STARTTIME;
                // The keyboard is dismissed so that it does not sit over the picker.
                clearInputs();
                //弹出时间选择器
                timePicker.show();
                break;
            //结束时间
            default:
                timeTarget = ENDTIME;
                clearInputs();
                //弹出时间选择器
                timePicker.show();
                break;
        }
    }

    @Override
    public void beforeInitView() {
        // initView reads editMode and editingTask, so they must be set here first; with no extras
        // they keep their defaults of false and null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            editMode = extras.getBoolean(DEFAULT_PARAM_1);
            editingTask = (TaskListBean.DataBean.ListBean) extras.getSerializable(DEFAULT_OBJ_PARAM_1);
        }

    }

    @Override
    public void initView() {

        ActivityHelper.setupSystemBars(AddTaskActivity.this);
        ActivityHelper.setupStatusBar(AddTaskActivity.this);
        //初始化逆地址编码的服务
        geocodeSearch = new GeocodeSearch(this);
        //设置逆地址编码的监听事件
        geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
        //拿到toolbar设置title
        ((ActivityAddTaskBinding) binding).topBar.titleText.setText("任务");
        //开始时间和结束时间选择框初始化
        if (DatePickerHelper.instance == null) {
            // Double-checked creation: the outer check skips the lock once the helper exists, and
            // the inner check stops a thread that waited on the lock from creating a second
            // helper.
            DatePickerHelper.lock.lock();
            try {
                if (DatePickerHelper.instance == null) {
                    DatePickerHelper.instance = new DatePickerHelper();
                }
            } finally {
                DatePickerHelper.lock.unlock();
            }
        }
        // Picker selections and the dialog's buttons are both handed to DatePickerHelper together
        // with this callback, which is built around this activity.
        DatePickerHelper.DatePickerCallback pickerCallback = new AddTaskListener(AddTaskActivity.this);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so each month argument here is one less than the month
        // it selects. The picker offers no dates outside this range.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        OnTimeSelectListener timeSelectListener = (date, v) -> DatePickerHelper.onDatePicked(pickerCallback, date, v);
        //时间选择器配置
        CustomListener customListener = v -> DatePickerHelper.bindDialogButtons(pickerCallback, v);
        // setDecorView below places the picker inside this activity's content view rather than in
        // a separate window.
        timePicker = new TimePickerBuilder(this, timeSelectListener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, customListener)
                .setContentTextSize(18)
                // The six flags pair with the six labels of setLabel. Only the second to fifth columns
                // are shown, which are the ones labelled 月 and 日 and the two after them.
                .setType(new boolean[]{false, true, true, true, true, false})
                .setLabel("", "月", "日", "", "", "")
                .setLineSpacingMultiplier(1.2F)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(CommonUtils.getColor(R.color.main_theme_color_4B92FD))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        //返回按钮初始化
        ((ActivityAddTaskBinding) binding).topBar.backButton.setOnClickListener(v -> toolbarOnClick(0));
        //删除按钮点击方法
        ((ActivityAddTaskBinding) binding).topBar.rightButton.setOnClickListener(v -> toolbarOnClick(1));
        //选择位置按钮
        ((ActivityAddTaskBinding) binding).addLocationBackground.setOnClickListener(v -> buttonOnClick(0));
        ((ActivityAddTaskBinding) binding).addLocationText.setOnClickListener(v -> buttonOnClick(0));
        //开始和结束时间
        ((ActivityAddTaskBinding) binding).startTimeText.setOnClickListener(v -> buttonOnClick(1));
        ((ActivityAddTaskBinding) binding).endTimeText.setOnClickListener(v -> buttonOnClick(2));
        ((ActivityAddTaskBinding) binding).saveButton.setOnClickListener(v -> toolbarOnClick(2));


        //编辑模式初始化
        if (editMode){
            //编辑模式
            ImageView imageView=new ImageView(this);
            // A 40dp view with 10dp padding on each side leaves a 20dp area for the icon, which is
            // added by code into the top bar's right button.
            imageView.setImageResource(R.drawable.ic_delete);
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(CommonUtils.dp2px(40),CommonUtils.dp2px(40));
            imageView.setPadding(CommonUtils.dp2px(10),CommonUtils.dp2px(10),CommonUtils.dp2px(10),CommonUtils.dp2px(10));
            imageView.setLayoutParams(layoutParams);
            ((ActivityAddTaskBinding) binding).topBar.rightButton.addView(imageView);

            ((ActivityAddTaskBinding) binding).topBar.rightButton.setVisibility(View.VISIBLE);
            //隐藏保存按钮
            ((ActivityAddTaskBinding) binding).saveButton.setVisibility(View.GONE);
            //设置数据
            ((ActivityAddTaskBinding) binding).customNameEdit.setText(editingTask.getTitle());
            ((ActivityAddTaskBinding) binding).followUpEdit.setText(editingTask.getContent());
            ((ActivityAddTaskBinding) binding).addLocationText.setText(editingTask.getAddress());
            ((ActivityAddTaskBinding) binding).startTimeText.setText(editingTask.getStart_time());
            ((ActivityAddTaskBinding) binding).endTimeText.setText(editingTask.getEnd_time());
        }else {
            ((ActivityAddTaskBinding) binding).saveButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public BasePresenter createPresenter() {
        // requestAddTask and requestDeleteTask cast this presenter to BasePresentImpl, so the type
        // returned here must stay matched with those casts.
        return new BasePresentImpl(AddTaskActivity.this);
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent, so the root's own layout_ attributes are not applied at this
        // point.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_add_task, null, false);
        String missingId;
        // Each lookup that fails stores the missing view's name and breaks out of the labelled
        // block to the throw; reaching the return means every view was found.
        missingId:
        {
            EditText customNameEdit = rootView.findViewById(R.id.et_add_task_customName);
            if (customNameEdit == null) {
                missingId = "etAddTaskCustomName";
                break missingId;
            }

            EditText followUpEdit = rootView.findViewById(R.id.et_add_task_followUpContent);
            if (followUpEdit == null) {
                missingId = "etAddTaskFollowUpContent";
                break missingId;
            }

            View topBar = rootView.findViewById(R.id.include_add_task_topBar);
            if (topBar == null) {
                missingId = "includeAddTaskTopBar";
                break missingId;
            }
            // The included top bar gets its own binding, which is nested inside the screen
            // binding.
            TopBarBinding binding4 = TopBarBinding.bind(topBar);

            TextView addLocationText = rootView.findViewById(R.id.tv_add_task_addLocationBtn);
            if (addLocationText == null) {
                missingId = "tvAddTaskAddLocationBtn";
                break missingId;
            }

            TextView endTimeText = rootView.findViewById(R.id.tv_add_task_endTimeContent);
            if (endTimeText == null) {
                missingId = "tvAddTaskEndTimeContent";
                break missingId;
            }

            TextView endTimeLabel = rootView.findViewById(R.id.tv_add_task_endTimeLabel);
            if (endTimeLabel == null) {
                missingId = "tvAddTaskEndTimeLabel";
                break missingId;
            }

            TextView saveButton = rootView.findViewById(R.id.tv_add_task_saveBtn);
            if (saveButton == null) {
                missingId = "tvAddTaskSaveBtn";
                break missingId;
            }

            TextView seeObjectLabel = rootView.findViewById(R.id.tv_add_task_seeObjectLabel);
            if (seeObjectLabel == null) {
                missingId = "tvAddTaskSeeObjectLabel";
                break missingId;
            }

            TextView startTimeText = rootView.findViewById(R.id.tv_add_task_startTimeContent);
            if (startTimeText == null) {
                missingId = "tvAddTaskStartTimeContent";
                break missingId;
            }

            TextView startTimeLabel = rootView.findViewById(R.id.tv_add_task_startTimeLabel);
            if (startTimeLabel == null) {
                missingId = "tvAddTaskStartTimeLabel";
                break missingId;
            }

            View addLocationBackground = rootView.findViewById(R.id.view_add_task_addLocationBtnBg);
            if (addLocationBackground == null) {
                missingId = "viewAddTaskAddLocationBtnBg";
                break missingId;
            }

            View line1 = rootView.findViewById(R.id.view_add_task_line1);
            if (line1 == null) {
                missingId = "viewAddTaskLine1";
                break missingId;
            }

            View line2 = rootView.findViewById(R.id.view_add_task_line2);
            if (line2 == null) {
                missingId = "viewAddTaskLine2";
                break missingId;
            }

            View line3 = rootView.findViewById(R.id.view_add_task_line3);
            if (line3 == null) {
                missingId = "viewAddTaskLine3";
                break missingId;
            }

            View line4 = rootView.findViewById(R.id.view_add_task_line4);
            if (line4 == null) {
                missingId = "viewAddTaskLine4";
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with a different root type fails
            // here with a ClassCastException.
            return new ActivityAddTaskBinding((ConstraintLayout) rootView, customNameEdit, followUpEdit,
                    binding4, addLocationText, endTimeText, endTimeLabel, saveButton, seeObjectLabel,
                    startTimeText, startTimeLabel, addLocationBackground, line1, line2, line3, line4);
        }
        // This line is reached only through a break, so missingId is always set here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * 定位当前城市
     */
    public final void locationCurrentCity() {
        // The criteria ask for a fine-accuracy, low-power provider that may incur cost and needs
        // neither altitude nor bearing. getBestProvider with true considers only enabled providers
        // and returns null if none fits.
        Criteria criteria = new Criteria();
        //设置精度要求
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //设置是否要求海拔
        criteria.setAltitudeRequired(false);
        //设置是否要求方向
        criteria.setBearingRequired(false);
        //设置是否允许产生资费
        criteria.setCostAllowed(true);
        //设置对电量的要求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        //获取系统的服务位置
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String provider = locationManager.getBestProvider(criteria, true);
        Location location = null;
        // With no matching provider the code falls back to the network provider, but only when
        // coarse permission is held and that provider is switched on.
        if (TextUtils.isEmpty(provider)) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if ((ContextCompat.checkSelfPermission(AddTaskActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
                    && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } else {
            // For the chosen provider, either of the two location permissions is enough.
            if ((ContextCompat.checkSelfPermission(AddTaskActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(AddTaskActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)) {
                // getLastKnownLocation returns a cached fix, which may be null, and no live
                // location request is made.
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        // A missing fix, missing permission and a disabled fallback provider all end in this
        // toast.
        if (location == null) {
            showToast("定位失败，无法获取您当前所在城市.");
        } else {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // isLocating is set before the asynchronous search so that geocodeListener takes the
            // city branch.
            isLocating = true;//定位中...
            searchAddress(latLng);
        }
    }

    /**
     * 是否正在定位当前城市
     */
    public boolean isLocating = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 208 matches the request code used when geocodeListener opens MapSearchActivity. Other
        // request codes, other result codes and a missing intent are all ignored.
        if (requestCode == 208 && resultCode == 111 && intent != null) {
            Tip tip = intent.getParcelableExtra("ExtraTip");
            if (tip == null) {
                return;
            }
            //返回的POI的ID
            if (tip.getPoiID() == null || "".equals(tip.getPoiID())) {
                // A tip without a POI ID is ignored, and the location text keeps its value.
                return;
            }
            LatLonPoint selectedLatLonPoint = tip.getPoint();
            mSelectedLatLng = new LatLng(selectedLatLonPoint.getLatitude(), selectedLatLonPoint.getLongitude());
            // Cleared so that the reply fills the location text instead of reopening the map.
            isLocating = false;
            searchAddress(mSelectedLatLng);
        }
    }

    /**
     * 检查定位权限，在安卓6.0之后需要动态申请权限，需要在定位前检查是否有定位权限
     */
    public final void checkLocationPermission() {
        // Reset on each tap so that a rejection from an earlier attempt does not carry over.
        mIsRejectedPermission = false;
        /*安卓6.0之后版本，需要进行动态申请*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] locationPermissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            /*查看有没有拒绝权限*/
            boolean noCaveat = !AppUtils.hasDeniedPermission(this, locationPermissions);
            if (noCaveat) {//如果是 false 则说没有被拒绝权限
                locationCurrentCity();//查找当前城市
            } else {//拒绝了
                //动态检查权限
                AppUtils.requestPermissions(this, permission -> {
                    //如果被拒绝权限就弹出toast，如果是【不再提示】弹出toast
                    if (!permission.granted) {
                        //如果还可以提示的话，就提示没有授权
                        if (permission.shouldShowRequestPermissionRationale) {
                            // Both branches set the flag, and only the message differs, depending
                            // on whether the system will still show the prompt.
                            mIsRejectedPermission = true;
                            showToast(permission.name + "未授权无法获取数据");
                        } else {
                            mIsRejectedPermission = true;
                            showToast(permission.name + "授权被拒，无法定位您的城市请手动设置您的当前城市!");
                        }
                    }
                    /*如果粗略定位权限没有被拒绝，就定位当前城市*/
                    if (permission.granted) {
                        // The callback is taken per permission. Locating only on the coarse-location
                        // result keeps it from running once for each grant, and coarse alone is
                        // enough for locationCurrentCity even when precise location was refused.
                        if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            locationCurrentCity();//查找当前城市
                        }
                    }
                }, locationPermissions/*权限*/);
            }
        } else {
            // Below API 23 location permissions are granted at install, so no runtime request is
            // needed.
            locationCurrentCity();//查找当前城市
        }
    }


    /**
     * 根据经纬度进行逆地理编码
     */
    public final void searchAddress(LatLng latLng) {
        // The reply comes back asynchronously to geocodeListener, and geocodeSearch must already
        // exist, so this can only be called after initView.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        //第一个参数表示一个Latlng，第二参数表示范围多少米
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, "");
        //异步获取逆地理编码结果
        geocodeSearch.getFromLocationAsyn(query);
    }

    //收起输入框的键盘
    public final void clearInputs() {
        // Both edit texts are passed so the keyboard is dismissed whichever of them holds focus.
        AppUtils.hideKeyboard(this, ((ActivityAddTaskBinding) binding).customNameEdit);
        AppUtils.hideKeyboard(this, ((ActivityAddTaskBinding) binding).followUpEdit);
    }

    @Override
    public boolean isActive() {
        // Reports false once finish() has been called, which both success paths in onResult do.
        return !isFinishing();
    }

    @Override
    public void onResult(int code, String url, Object response) {
        //添加任务的请求结果
        if (AppUtils.equalsIgnoreCase("client/task", url)) {
            toggleCenterProgressDialog(false);
            // On a non-200 code the response is cast to BaseCallbackData to read its message, so a
            // response of another type there would fail the cast.
            if (code == 200) {
                showToast("任务添加成功");
                finish();
            } else {
                BaseCallbackData msgBasebean = (BaseCallbackData) response;
                showToast(msgBasebean.getMsg());
            }
        } else if (AppUtils.equalsIgnoreCase("client/task/delete", url)) {
            toggleCenterProgressDialog(false);
            if (code == 200) {
                showToast("任务删除成功");
                //刷新任务列表
                EventBusProvider.getEventBus().post(new StatusEvent(117));
                finish();
            } else {
                BaseCallbackData msgBasebean = (BaseCallbackData) response;
                showToast(msgBasebean.getMsg());
            }
        }
    }

    @Override
    public void onError(String message) {
        // Hides the dialog that the add or delete path showed, so a failed request does not leave
        // it on screen.
        toggleCenterProgressDialog(false);
        showToast(message);
    }
}

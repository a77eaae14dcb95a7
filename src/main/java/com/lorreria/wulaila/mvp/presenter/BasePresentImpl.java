/*
 * Builds and sends the app's customer, company, profile and version requests through the Retrofit
 * API service, then routes the replies to observers. Five request methods take a timestamp, pair
 * parameter names with values, turn them into a map with buildParams and sign that map. They then
 * pass the token, the sign and the fields to the service; getMyInfo and getQiNiuToken send only
 * the token, and checkAppVersion sends neither. Every call runs on the IO scheduler and delivers
 * on the main thread. The constructor shares one BaseModelImpl and creates an
 * AppUpgradePresenterImpl, and attachView gives both presenters the same BaseView.
 */
package com.lorreria.wulaila.mvp.presenter;

import app.util.CommonUtils;
import androidx.lifecycle.LifecycleOwner;

import com.lorreria.wulaila.mvp.BaseContract;

import app.shared.BaseModel;
import app.shared.BaseView;
import app.shared.events.EventSink;
import app.shared.lock.BaseModelImpl;
import app.util.AppUtils;
import app.net.RetrofitClient;
import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BasePresentImpl extends BaseContract.AbstractPresenter<Object>  {

    /**
     * 数据中转层
     */
    public BaseModel model;
    /**
     * Created per BasePresentImpl in the constructor; checkAppVersion delivers to this presenter's
     * observer instead of its own.
     */
    public AppUpgradePresenterImpl upgradePresenter;

    public BasePresentImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        // lazily create the shared model instance (double-checked locking)
        if (BaseModelImpl.instance == null) {
            BaseModelImpl.lock.lock();
            try {
                // Re-checked under the lock so two threads cannot both create a BaseModelImpl.
                if (BaseModelImpl.instance == null) {
                    BaseModelImpl.instance = new BaseModelImpl();
                }
            } finally {
                BaseModelImpl.lock.unlock();
            }
        }
        // Every BasePresentImpl points at the same BaseModelImpl instance.
        this.model = BaseModelImpl.instance;
        // Obtains its own shared AppUpgradeModelImpl in the same locked way.
        this.upgradePresenter = new AppUpgradePresenterImpl(lifecycleOwner);
    }

    @Override
    public void attachView(Object o) {
        // The view must implement BaseView, or this cast throws ClassCastException.
        BaseView view = (BaseView) o;
        super.attachView(view);
        // The upgrade presenter gets the same view, so replies routed to it by checkAppVersion
        // reach this view too.
        upgradePresenter.attachView(view);
    }

    /**
     * 分类检索
     */
    public void searchCustomers(String keyword) {
        //组装参数
        String time = String.valueOf(System.currentTimeMillis());
        // The token is passed to the service as its own argument and is not in the signed map, so
        // sign() covers only keyword and timestamp.
        String token = getToken();
        // params and values are filled in the same order and handed together to buildParams. Keep the
        // two aligned when adding a field.
        String[] params = {"keyword", "timestamp"};
        List<String> values = new ArrayList<>();
        AppUtils.addIfNotNull(values, keyword);
        AppUtils.addIfNotNull(values, time);
        // The single time string is both signed and sent, so the signature matches the timestamp
        // argument exactly; reading the clock twice could give two values.
        Map<String, String> paramsMap = buildParams(params, values);
        String sign = sign(paramsMap);
        // The arguments are positional, so token, sign, keyword and time must follow the service
        // method's order. subscribeOn(Schedulers.io()) moves the call off the main thread and
        // observeOn(AndroidSchedulers.mainThread()) brings the reply back to it, so the observer
        // may update views.
        RetrofitClient.getInstance().getApiService().searchCustomers(token,
                sign,
                keyword,
                time)
                .doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据id请求数据
     */
    public void getCustomerInfo(String id) {
        //组装参数
        String time = String.valueOf(System.currentTimeMillis());
        String authorization = getToken();
        String[] params = {"id", "timestamp"};
        List<String> values = new ArrayList<>();
        AppUtils.addIfNotNull(values, id);
        AppUtils.addIfNotNull(values, time);
        // Same signing pattern as searchCustomers: id, then timestamp, in params order.
        Map<String, String> paramsMap = buildParams(params, values);
        // The signed map holds id and timestamp; the token again stays outside it.
        String sign = sign(paramsMap);

        //请求接口
        RetrofitClient.getInstance().getApiService().getCustomerInfo(authorization,
                sign,
                id,
                time
        )
                .doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unsigned request carrying only the token, with no timestamp. It goes through
     * CommonUtils.bindLifecycle(this) before subscribing, as getQiNiuToken and editUserInfo do and
     * the other request methods here do not.
     */
    public void getMyInfo() {
        String authorization = getToken();
        RetrofitClient.getInstance().getApiService().getMyInfo(authorization)
                .doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(observer);
    }

    public void getQiNiuToken() {
        // Same unsigned form as getMyInfo.
        String authorization = getToken();
        RetrofitClient.getInstance().getApiService().getQiNiuToken(authorization)
                .doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(observer);
    }

    public void editUserInfo(String key, String value) {
        String authorization = getToken();
        // The signed map has three entries, key, value and timestamp, and the same key and value
        // strings are passed unchanged to the service.
        String time = String.valueOf(System.currentTimeMillis());
        //组装参数
        String[] params = {"key", "value", "timestamp"};
        List<String> values = new ArrayList<>();
        AppUtils.addIfNotNull(values, key);
        AppUtils.addIfNotNull(values, value);
        AppUtils.addIfNotNull(values, time);
        Map<String, String> paramsMap = buildParams(params, values);
        String sign = sign(paramsMap);
        RetrofitClient.getInstance().getApiService().editUserInfo(authorization, sign, key, value, time)
                .doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(observer);
    }

    /**
     * Six names, five fields plus timestamp, in the same order as the six addIfNotNull calls; the
     * password is in both the signed map and the request arguments.
     */
    public void saveCompany(String name,
                              String phone, String address, String password,
                              String id) {
        //组装参数
        String time = String.valueOf(System.currentTimeMillis());
        String authorization = getToken();
        String[] params = {"name", "phone",
                "address", "password",
                "id", "timestamp"};
        List<String> values = new ArrayList<>();
        AppUtils.addIfNotNull(values, name);
        AppUtils.addIfNotNull(values, phone);
        AppUtils.addIfNotNull(values, address);
        AppUtils.addIfNotNull(values, password);
        AppUtils.addIfNotNull(values, id);
        AppUtils.addIfNotNull(values, time);
        Map<String, String> paramsMap = buildParams(params, values);
        String sign = sign(paramsMap);
        // Eight positional arguments: authorization, sign, then the six values in params order.
        RetrofitClient.getInstance().getApiService().saveCompany(authorization,
                sign,
                name,
                phone,
                address,
                password,
                id,
                time
        )
                .doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Eleven fields plus the timestamp give twelve names and twelve addIfNotNull calls in matching
     * order.
     */
    public void saveCustomer(String name,
                             String phone, String city, String address,
                             String qq, String email, String wechat,
                             String companyName, String job, String remark,
                             String id) {
        //组装参数
        String time = String.valueOf(System.currentTimeMillis());
        String authorization = getToken();
        // These entries are the names sign() sees. company_name is snake_case while the
        // argument is companyName, so copy names from here, not from the Java parameters.
        String[] params = {"name", "phone",
                "city", "address", "qq",
                "email", "wechat", "company_name",
                "job", "remark", "id", "timestamp"};
        List<String> values = new ArrayList<>();
        AppUtils.addIfNotNull(values, name);
        AppUtils.addIfNotNull(values, phone);
        AppUtils.addIfNotNull(values, city);
        AppUtils.addIfNotNull(values, address);
        AppUtils.addIfNotNull(values, qq);
        AppUtils.addIfNotNull(values, email);
        AppUtils.addIfNotNull(values, wechat);
        AppUtils.addIfNotNull(values, companyName);
        AppUtils.addIfNotNull(values, job);
        AppUtils.addIfNotNull(values, remark);
        AppUtils.addIfNotNull(values, id);
        AppUtils.addIfNotNull(values, time);
        Map<String, String> paramsMap = buildParams(params, values);
        String sign = sign(paramsMap);
        // Fourteen arguments: authorization, sign, then the twelve values in params order, with
        // companyName sent where the signed map uses company_name.
        RetrofitClient.getInstance().getApiService().saveCustomer(authorization,
                sign,
                name,
                phone,
                city,
                address,
                qq,
                email,
                wechat,
                companyName,
                job,
                remark,
                id,
                time
        )
                .doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends neither token nor sign, only AppConfig.versionUrl and the channel (AboutActivity
     * passes WLLCustomManager). The reply goes to upgradePresenter.observer, so it reaches the
     * view through the upgrade presenter, not this one.
     */
    public void checkAppVersion(String channel) {
        RetrofitClient.getInstance().getApiService()
                .checkAppVersion(AppConfig.versionUrl, channel)
                .doOnSubscribe(EventSink.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(upgradePresenter.observer);
    }
}

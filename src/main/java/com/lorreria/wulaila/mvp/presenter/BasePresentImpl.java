package com.lorreria.wulaila.mvp.presenter;

import c.b.k.t;
import c.o.h_2;

import com.lorreria.wulaila.mvp.BaseContract$AbstractPresenter;

import app.shared.Lockable;
import app.shared.Logger;
import app.shared.events.AccountResultMapper;
import app.shared.events.AppVersionResultMapper;
import app.shared.events.DetailResultMapper;
import app.shared.events.InfoResultMapper;
import app.shared.events.KeyValueResultMapper;
import app.shared.events.KeywordResultMapper;
import app.shared.events.ResumeResultMapper;
import app.shared.events.StatusResultMapper;
import app.shared.lock.LockSingleton;
import app.util.AppUtils;
import app.net.RetrofitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasePresentImpl extends BaseContract$AbstractPresenter  {

    /**
     * 数据中转层
     */
    public Lockable model;
    /**
     * A second presenter on the same lifecycle owner. Version checks deliver to its observer
     * instead of this one's.
     */
    public AppUpgradePresenterImpl upgradePresenter;

    public BasePresentImpl(h_2 lifecycleOwner) {
        super(lifecycleOwner);
        // lazily create the shared model instance (double-checked locking)
        if (LockSingleton.instance == null) {
            LockSingleton.instanceLock.lock();
            try {
                // Re-checked under the lock so two threads cannot both create a LockSingleton.
                if (LockSingleton.instance == null) {
                    LockSingleton.instance = new LockSingleton();
                }
            } finally {
                LockSingleton.instanceLock.unlock();
            }
        }
        this.model = LockSingleton.instance;
        // Created after model is set; attachView forwards the view to it later.
        this.upgradePresenter = new AppUpgradePresenterImpl(lifecycleOwner);
    }

    @Override
    public void attachView(Object o) {
        // The view must implement Logger, or this cast throws ClassCastException.
        Logger view = (Logger) o;
        super.attachView(view);
        // The same view is attached to upgradePresenter so version-check results reach it as well.
        upgradePresenter.attachView(view);
    }

    /**
     * 分类检索
     */
    public void searchByKeyword(String keyword) {
        //组装参数
        String time = String.valueOf(System.currentTimeMillis());
        String token = getAuthorization();
        // params and values are filled in the same order and handed together to zipToMap. Keep the
        // two aligned when adding a field.
        String[] params = {"keyword", "timestamp"};
        List<String> values = new ArrayList<>();
        AppUtils.addIfNotNull(values, keyword);
        AppUtils.addIfNotNull(values, time);
        Map<String, String> paramsMap = zipToMap(params, values);
        // The same time string is signed and sent; reading the clock twice could let the two
        // disagree.
        String sign = signParams(paramsMap);
        RetrofitClient.getInstance().getApiService().searchByKeyword(token,
                sign,
                keyword,
                time)
                .a(KeywordResultMapper.INSTANCE)
                .b(e.a.r.a.b_3)
                .a(e.a.l.a.a.a())
                .a(observer);
    }

    /**
     * 根据id请求数据
     */
    public void loadById(String id) {
        //组装参数
        String time = String.valueOf(System.currentTimeMillis());
        String authorization = getAuthorization();
        String[] params = {"id", "timestamp"};
        List<String> values = new ArrayList<>();
        AppUtils.addIfNotNull(values, id);
        AppUtils.addIfNotNull(values, time);
        // Same signing pattern as searchByKeyword: id, then timestamp, in params order.
        Map<String, String> paramsMap = zipToMap(params, values);
        String sign = signParams(paramsMap);

        //请求接口
        RetrofitClient.getInstance().getApiService().loadById(authorization,
                sign,
                id,
                time
        )
                .a(DetailResultMapper.INSTANCE)
                .b(e.a.r.a.b_3)
                .a(e.a.l.a.a.a())
                .a(observer);
    }

    public void loadInfo() {
        // Sends only the authorization value, with no sign or timestamp, unlike the calls that
        // take arguments.
        String authorization = getAuthorization();
        RetrofitClient.getInstance().getApiService().loadInfo(authorization)
                .a(InfoResultMapper.INSTANCE)
                .b(e.a.r.a.b_3)
                .a(e.a.l.a.a.a())
                .a(t.a(this))
                .a(observer);
    }

    public void loadStatus() {
        // Same unsigned form as loadInfo.
        String authorization = getAuthorization();
        RetrofitClient.getInstance().getApiService().loadStatus(authorization)
                .a(StatusResultMapper.INSTANCE)
                .b(e.a.r.a.b_3)
                .a(e.a.l.a.a.a())
                .a(t.a(this))
                .a(observer);
    }

    public void submitKeyValue(String key, String value) {
        String authorization = getAuthorization();
        String time = String.valueOf(System.currentTimeMillis());
        //组装参数
        String[] params = {"key", "value", "timestamp"};
        List<String> values = new ArrayList<>();
        AppUtils.addIfNotNull(values, key);
        AppUtils.addIfNotNull(values, value);
        AppUtils.addIfNotNull(values, time);
        // Three entries, paired by position with key, value and timestamp.
        Map<String, String> paramsMap = zipToMap(params, values);
        String sign = signParams(paramsMap);
        RetrofitClient.getInstance().getApiService().submitKeyValue(authorization, sign, key, value, time)
                .a(KeyValueResultMapper.INSTANCE)
                .b(e.a.r.a.b_3).a(e.a.l.a.a.a())
                .a(t.a(this))
                .a(observer);
    }

    public void submitAccount(String name,
                              String phone, String address, String password,
                              String id) {
        //组装参数
        String time = String.valueOf(System.currentTimeMillis());
        String authorization = getAuthorization();
        // The password goes into the signed map as well as into the request.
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
        Map<String, String> paramsMap = zipToMap(params, values);
        String sign = signParams(paramsMap);
        RetrofitClient.getInstance().getApiService().submitAccount(authorization,
                sign,
                name,
                phone,
                address,
                password,
                id,
                time
        )
                .a(AccountResultMapper.INSTANCE)
                .b(e.a.r.a.b_3)
                .a(e.a.l.a.a.a())
                .a(observer);
    }

    public void submitResume(String name,
                             String phone, String city, String address,
                             String qq, String email, String wechat,
                             String companyName, String job, String remark,
                             String id) {
        //组装参数
        String time = String.valueOf(System.currentTimeMillis());
        String authorization = getAuthorization();
        // These entries are the names signParams sees. company_name is snake_case while the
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
        // time is added last to match timestamp being last in params.
        AppUtils.addIfNotNull(values, time);
        Map<String, String> paramsMap = zipToMap(params, values);
        String sign = signParams(paramsMap);
        RetrofitClient.getInstance().getApiService().submitResume(authorization,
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
                .a(ResumeResultMapper.INSTANCE)
                .b(e.a.r.a.b_3).a(e.a.l.a.a.a())
                .a(observer);
    }

    public void checkAppVersion(String channel) {
        // Uses a full address instead of a path and sends no authorization or sign.
        // AboutActivity.log recognises the result by the interface name appVersionUpdate.
        RetrofitClient.getInstance().getApiService()
                .checkAppVersion("https://api.example/app/v2/appVersionUpdate", channel)
                .a(AppVersionResultMapper.INSTANCE)
                .b(e.a.r.a.b_3)
                .a(e.a.l.a.a.a())
                .a(upgradePresenter.observer);
    }
}

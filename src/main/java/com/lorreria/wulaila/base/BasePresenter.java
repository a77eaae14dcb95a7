/*
 * Base for presenters: it holds the view weakly and turns API replies into view callbacks. A
 * request subscribes observer. onNext, and ApiException errors whose body parses, go to
 * handleResult, which calls onResult only while the view is attached and active. Other failures
 * reach onError with the exception message. buildParams and sign build request parameters and
 * their MD5 signature, and getToken reads AppUtils.token.
 */
package com.lorreria.wulaila.base;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreria.wulaila.bean.BaseCallbackData;

import app.net.ApiException;
import app.net.StringComparator;
import app.shared.BaseView;
import app.util.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * P层基类: 持有V层的弱引用, 统一接收接口结果并分发给V层
 */
public abstract class BasePresenter<V> {

    /**
     * 生命周期持有者(Activity或Fragment), 请求通过它绑定生命周期
     */
    public LifecycleOwner owner;

    /**
     * V层弱引用. BaseActivity.onDestroy / BaseFragment.onDestroyView clear it and set it to null.
     */
    public Reference<V> viewRef;

    /**
     * The owner is only stored here. Until attachView runs, getView returns null, so handleResult
     * and onError drop replies silently.
     */
    public BasePresenter(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
    }

    /**
     * 绑定V层
     */
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 获取V层, 已解绑时为null
     */
    public V getView() {
        if (viewRef == null) {
            return null;
        }
        return viewRef.get();
    }

    /**
     * 请求结果回调: 成功的结果交给handleResult, 失败的转成BaseCallbackData或错误信息交给V层
     */
    public Observer<BaseCallbackData> observer = new Observer<BaseCallbackData>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(BaseCallbackData data) {
            handleResult(data);
        }

        @Override
        public void onError(Throwable e) {
            // A body that Gson cannot parse, or one that parses to null, falls through to onError
            // below, so the view still hears of the failure.
            if (e instanceof ApiException) {
                // GsonResponseBodyConverter puts the whole server reply (code, msg, interfaceName)
                // into responseBody for every code other than 200/2000, so the view gets it in onResult().
                BaseCallbackData bean;
                try {
                    bean = new Gson().fromJson(((ApiException) e).responseBody, BaseCallbackData.class);
                } catch (JsonParseException parseError) {
                    bean = null;
                }
                if (bean != null) {
                    handleResult(bean);
                    return;
                }
            }
            // 网络错误等, 只给出错误信息
            if (getView() != null && ((BaseView) getView()).isActive()) {
                BaseView view = (BaseView) getView();
                view.onError(e.getMessage());
            }
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * 处理接口返回的数据, 交给V层
     */
    public void handleResult(BaseCallbackData data) {
        // isActive screens out a view that is still referenced but no longer shown. Because of the
        // cast, a V that is not a BaseView throws ClassCastException here.
        if (getView() != null && ((BaseView) getView()).isActive()) {
            BaseView view = (BaseView) getView();
            view.onResult(data.getCode(), data.getInterfaceName(), data);
        }
    }

    /**
     * 当前登录令牌
     */
    public String getToken() {
        return AppUtils.token;
    }

    /**
     * 将参数名与参数值按下标组合成Map
     */
    public Map<String, String> buildParams(String[] keys, List<String> values) {
        Map<String, String> params = new HashMap<>();
        // Pairs keys and values by index and stops at the shorter input: keys {a,b,c} with values
        // [1,2] give {a=1,b=2}. A repeated key keeps its last value.
        for (int i = 0; i < keys.length && i < values.size(); i++) {
            params.put(keys[i], values.get(i));
        }
        return params;
    }

    /**
     * 参数签名: 参数名按字母排序后拼成 k1=v1&k2=v2, 再取MD5
     */
    public String sign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Sorting makes the string independent of HashMap iteration order, so {b=2,a=1} becomes
        // a=1&b=2. A null value is appended as the text null.
        Collections.sort(keys, new StringComparator());
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(key).append('=').append(params.get(key));
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            // With signum 1 the 16 bytes read as a positive number, but toString drops leading
            // zeros. The loop pads back to 32 hex digits: a digest whose first byte is 0x0a gives
            // 31 digits and gains one 0.
            String hex = new BigInteger(1, digest).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

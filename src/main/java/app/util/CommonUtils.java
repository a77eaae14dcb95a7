package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.lorreria.wulaila.application.MyApplication;
import com.lorreria.wulaila.base.BasePresenter;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.ObservableConverter;

import app.config.AppConfig;
import app.image.ImageRequest;
import app.params.UploadListener;

/**
 * 应用内的通用小工具: Toast, 日志, 资源, 图片加载, 七牛上传, 请求生命周期绑定
 */
public class CommonUtils {
    public static final String TAG = "wulaila";

    /**
     * BaseActivity.showToast复用的Toast
     */
    public static Toast toast;

    /**
     * 调试日志
     */
    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * 信息日志
     */
    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * 错误日志
     */
    public static void logE(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    /**
     * 追加n个缩进(制表符), 用于格式化json
     */
    public static void appendIndent(StringBuilder builder, int n) {
        for (int i = 0; i < n; i++) {
            builder.append('\t');
        }
    }

    /**
     * 字符串资源
     */
    public static String getString(int resId) {
        return MyApplication.instance.getString(resId);
    }

    /**
     * 颜色资源
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(MyApplication.instance, resId);
    }

    /**
     * dp转px
     */
    public static int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Resources getResources() {
        return MyApplication.instance.getResources();
    }

    /**
     * 加载网络或本地图片, placeholderRes为0时没有占位图
     */
    public static void loadImage(Context context, String url, int placeholderRes, ImageView imageView) {
        ImageRequest request = new ImageRequest(context);
        request.url = url;
        request.placeholderId = placeholderRes;
        request.into(imageView);
    }

    /**
     * 七牛上传: 成功 cb.onSuccess(key), 失败 cb.onFailure(key, info), 进度 cb.onProgress(key, percent)
     */
    public static void upload(byte[] data, String token, UploadListener cb) {
        Configuration.Builder builder = new Configuration.Builder();
        if (AppConfig.uploadHost != null) {
            builder.zone(new FixedZone(new String[]{AppConfig.uploadHost})).useHttps(false);
        }
        UploadManager uploadManager = new UploadManager(builder.build());
        UploadOptions options = new UploadOptions(null, null, false,
                (key, percent) -> cb.onProgress(key, percent), null);
        // key为null时由服务端生成, 成功后从返回的json中取
        uploadManager.put(data, null, token, (key, info, response) -> {
            if (info.isOK()) {
                cb.onSuccess(response != null ? response.optString("key", key) : key);
            } else {
                // 失败回调在SDK的网络线程上, 转到主线程
                new Handler(Looper.getMainLooper()).post(() -> cb.onFailure(key, info));
            }
        }, options);
    }

    /**
     * 请求绑定到presenter所属页面的生命周期, 页面销毁时取消
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> bindLifecycle(BasePresenter p) {
        return RxLife.as(p.owner, Lifecycle.Event.ON_DESTROY);
    }
}

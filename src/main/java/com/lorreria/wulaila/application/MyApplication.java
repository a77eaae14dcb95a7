package com.lorreria.wulaila.application;

import android.app.Application;

import app.eventbus2.EventBusHelper;
import app.image.ImageLoader;
import app.image.ImageLoaderHolder;

import org.greenrobot.eventbus.EventBusException;

/**
 * Application: 保存全局Context, 初始化EventBus与图片加载
 */
public class MyApplication extends Application {

    /**
     * 全局Context, BaseActivity用它创建Toast
     */
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 安装带订阅索引的默认EventBus. The default EventBus can be installed only once per
        // process; a second Application in the same process (as under Robolectric) keeps the first.
        try {
            EventBusHelper.init();
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        // 图片加载框架
        ImageLoaderHolder.imageLoader = new ImageLoader();
    }
}

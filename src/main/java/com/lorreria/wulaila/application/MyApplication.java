/*
 * Sets up process-wide state when the app starts: it stores the static instance used as a global
 * Context, installs the default EventBus and creates the shared image loader.
 */
package com.lorreria.wulaila.application;

import android.app.Application;

import app.eventbus.EventBusHelper;
import app.image.ImageLoader;
import app.image.ImageLoaderHolder;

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
        // 安装带订阅索引的默认EventBus
        EventBusHelper.init();
        // 图片加载框架
        ImageLoaderHolder.imageLoader = new ImageLoader();
    }
}

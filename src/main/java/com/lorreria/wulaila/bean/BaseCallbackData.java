/*
 * Holds the common fields a server response carries: a status code, an interface name, a message
 * and an api string, as public fields with plain getters and setters. AppUpgradePresenterImpl
 * compares the code with 2000 and passes the interfaceName on, and AboutActivity shows msg in a
 * toast.
 */
package com.lorreria.wulaila.bean;

import java.io.Serializable;

/**
 * 接口请求后服务器返回数据的基类
 */
public class BaseCallbackData implements Serializable {

    /**
     * 服务器返回的状态码
     */
    public int code;

    /**
     * 服务器返回的接口名称
     */
    public String interfaceName;

    /**
     * 服务器返回的消息
     */
    public String msg;

    /**
     * 服务器返回的api
     */
    public String api;

    /**
     * introduce 获取服务器返回的api
     */
    public String getApi() {
        return api;
    }

    /**
     * introduce 获取服务器返回的状态码
     */
    public int getCode() {
        return code;
    }

    /**
     * introduce 获取服务器返回的接口名称
     */
    public String getInterfaceName() {
        return interfaceName;
    }

    /**
     * introduce 获取服务器返回的消息
     */
    public String getMsg() {
        return msg;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

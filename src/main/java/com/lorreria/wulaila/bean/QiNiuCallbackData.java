/*
 * Reply to the upload-token request; the token is the data string, read through getData.
 */
package com.lorreria.wulaila.bean;

/**
 * 七牛上传token(qiniu/token), data即token
 */
public class QiNiuCallbackData extends BaseCallbackData {

    public String data;

    public String getData() {
        return data;
    }
}

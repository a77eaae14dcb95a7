/*
 * Carries one item: an image resource id, a title, a content string and the Activity class tied to
 * it. imgResId starts at 0, title and content at empty strings and activityClass at null, so the
 * getters return those values until a setter runs.
 */
package com.lorreria.wulaila.bean;

import android.app.Activity;

import java.io.Serializable;

public class OtherViewItemBean implements Serializable {
    public int imgResId = 0;
    public String title = "", content = "";
    public Class<? extends Activity> activityClass;

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public String getContent() {
        return content;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Describes one entry as an image resource id, a title and the Activity class it is tied to.
 * imgResId starts at 0, title at an empty string and activityClass at null until a setter runs; a
 * Class object is serializable, so the bean stays Serializable.
 */
package com.lorreria.wulaila.bean;

import android.app.Activity;

import java.io.Serializable;

public class HomeTypeBean implements Serializable {
    public int imgResId = 0;
    public String title = "";
    public Class<? extends Activity> activityClass;

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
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

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

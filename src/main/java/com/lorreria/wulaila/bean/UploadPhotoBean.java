/*
 * Carries one photo entry: its image URL, an index and the isAddIcon flag, read through
 * isAddIcon() and written through setAddIcon(). Unset fields stay null, 0 and false.
 */
package com.lorreria.wulaila.bean;

import java.io.Serializable;

public class UploadPhotoBean implements Serializable {

    public boolean isAddIcon;
    public String imgUrl;
    public int index;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public boolean isAddIcon() {
        return isAddIcon;
    }

    public void setAddIcon(boolean addIcon) {
        isAddIcon = addIcon;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

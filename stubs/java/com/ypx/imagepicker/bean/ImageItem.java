// Stand-in for YPX ImagePicker's com.ypx.imagepicker.bean.ImageItem (the library isn't served here).
package com.ypx.imagepicker.bean;

import android.net.Uri;

/** One picked image. There is no cropping, so the crop url is the picked image's uri string. */
public class ImageItem {

    private final Uri uri;

    public ImageItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public String getCropUrl() {
        return uri.toString();
    }
}

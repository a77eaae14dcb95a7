/*
 * Describes one image load. Callers fill the public fields with the url, crop flags and
 * placeholder, then into() records the target view and hands the request to the shared
 * ImageLoader, if one is set.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class ImageRequest {
    public String url;
    public Context context;
    public View target;
    public boolean centerCrop;
    public boolean circleCrop;
    public int placeholderId;

    public ImageRequest(Context context) {
        Bitmap.Config config = Bitmap.Config.RGB_565;
        this.context = context;
    }

    public void into(View target) {
        this.target = target;
        //图片加载
        ImageLoaderHolder holder = ImageLoaderHolder.getInstance();
        if (holder == null) throw new NullPointerException();
        try {
            // With no loader assigned, into() only stores the target.
            if (ImageLoaderHolder.imageLoader != null) {
                //调用图片加载框架方法
                ImageLoaderHolder.imageLoader.load(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

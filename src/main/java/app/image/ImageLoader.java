/*
 * Turns an ImageRequest into a Glide load. It builds a request from the request's context and url,
 * adds center-crop, circle-crop and placeholder options as flagged, and applies them into the
 * target only when that target is an ImageView. The latest builder is kept in a field shared
 * across calls on the same loader.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public RequestBuilder<Drawable> requestBuilder = null;


    public void load(ImageRequest context) {
        Context p = context.context;
        // This exception is caught and printed by ImageRequest.into, not passed to its caller.
        if (p == null) throw new NullPointerException("Context must not be null");
        RequestManager requestManager = Glide.with(p);
        if (context.url != null) {
            requestBuilder = requestManager.load(context.url);
        } else if (context.url == null) {
            // A null url is replaced by the empty string, so a request is still built and the
            // options still apply.
            requestBuilder = requestManager.load("");
        }
        if (requestBuilder == null)
            throw new NullPointerException("requestBuilder must not be null");
        RequestOptions options = new RequestOptions();
        if (context.centerCrop) {
            options = options.centerCrop();
        }
        if (context.circleCrop) {
            options = options.transform(new CircleCrop());
        }
        // A placeholderId of 0 means no placeholder is set.
        if (context.placeholderId != 0) {
            options = options.placeholder(context.placeholderId);
        }

        // For any other kind of view nothing is loaded, although the builder was already created.
        if (context.target instanceof ImageView) {
            requestBuilder.apply(options).into((ImageView) context.target);
        }
    }

}

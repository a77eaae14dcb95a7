package app.image;

import android.content.Context;
import android.widget.ImageView;

import d.e.a.i_2;
import d.e.a.j_2;
import d.e.a.n.p.c.k_2;
import d.e.a.n.p.c.m;
import d.e.a.r.e_2;

public class ImageLoader {
    public i_2 requestBuilder = null;


    public void load(ImageRequest context) {
        Context p = context.context;
        if (p == null) throw new NullPointerException("Context must not be null");
        j_2 requestManager = d.e.a.b.b(p);
        if (context.url != null) {
            i_2 builder = requestManager.c();
            builder.F = context.url;
            builder.I = true;
            requestBuilder = builder;
        } else if (context.url == null) {
            i_2 builder = requestManager.c();
            builder.F = "";
            builder.I = true;
            requestBuilder = builder;
        }
        if (requestBuilder == null)
            throw new NullPointerException("requestBuilder must not be null");
        d.e.a.r.a options = new e_2();
        if (context.centerCrop) {
            options = (e_2) options.b(m.c, new d.e.a.n.p.c.i_2());
        }
        if (context.circleCrop) {
            options = (e_2) options.a(new k_2(), true);
        }
        if (context.placeholderId != 0) {
            options = (e_2) options.a(context.placeholderId);
        }

        if (context.target instanceof ImageView) {
            requestBuilder.a(options).a((ImageView) context.target);
        }
    }

}

package app.net;

import android.annotation.TargetApi;
import android.util.Base64;

import c.b.k.t;

import d.h.b.p;
import d.h.b.z;

import h.a0;
import h.k0;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import k.j_2;

import org.json.JSONObject;

import app.config.AppConfig;
import app.eventbus2.EventBusProvider;
import app.eventbus2.StatusEvent;
import app.util.AppUtils;

public final class GsonResponseBodyConverter<T> implements j_2<k0, T> {
    public final d.h.b.j_2 gson;
    public final z<T> adapter;

    public GsonResponseBodyConverter(d.h.b.j_2 gson, z<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T a(k0 body) throws IOException {
        String requestBody;
        try (i.h_2 source = body.d()) {
            a0 contentType = body.c();
            Charset charset;
            if (contentType == null || (charset = contentType.a(f.x.a.a)) == null) {
                charset = f.x.a.a;
            }
            requestBody = source.a(h.n0.c_2.a(source, charset));
        }


        try {
            //base64解码
            if (AppConfig.base64Enabled && !requestBody.contains("{")) {
                requestBody = new String(Base64.decode(requestBody, Base64.DEFAULT));
                // 去掉前6个字符后再解码一次
                requestBody = requestBody.substring(6);
                requestBody = new String(Base64.decode(requestBody, Base64.DEFAULT));
            }
            t.h("requestBody = " + requestBody);
            JSONObject json = new JSONObject(requestBody);
            int code = json.getInt("code");
            switch (code) {
                case 200:
                case 2000:
                    return parseBody(body, requestBody);
                default:
                    String msg = json.getString("msg");
                    if (!AppUtils.isEmpty2(msg)) {
                        if (code == 403) {
                            EventBusProvider.getEventBus().b(new StatusEvent(105));
                        }
                    }
                    throw new ApiException("RequestErrorCallback", requestBody);
            }
        } catch (Exception e) {
            t.a("请求回调处理出错", e);
            throw new ApiException("RequestErrorCallback", requestBody);
        }
    }

    @TargetApi(19)
    public T parseBody(k0 body, String requestBody) throws IOException {

        a0 contentType = body.c();
        Charset charset = contentType != null ? contentType.a(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(requestBody.getBytes());
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        d.h.b.e0.a jsonReader = new d.h.b.e0.a(reader);
        jsonReader.b_3 = gson.i;
        try {
            T result = adapter.a(jsonReader);
            if (jsonReader.w() != d.h.b.e0.b.END_DOCUMENT) {
                throw new p("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            body.close();
        }
    }
}

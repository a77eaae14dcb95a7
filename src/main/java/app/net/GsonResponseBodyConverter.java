/*
 * Reads the whole response as text, optionally undoes a two-layer Base64 wrapping, and checks the
 * JSON envelope's code. Only codes 200 and 2000 go on to parseBody, which maps the text to T.
 * Every other code, and every failure, ends as an ApiException carrying the text. A 403 with a
 * non-empty msg also posts StatusEvent(105) on the shared bus first.
 */
package app.net;

import android.annotation.TargetApi;
import android.util.Base64;

import app.util.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import retrofit2.Converter;

import org.json.JSONObject;

import app.config.AppConfig;
import app.eventbus.EventBusProvider;
import app.eventbus.StatusEvent;
import app.util.AppUtils;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        // body.string() drains the stream, so everything after this point works on this text.
        String requestBody = body.string();


        try {
            //base64解码
            if (AppConfig.base64Enabled && !requestBody.contains("{")) {
                // new String here decodes the bytes with the platform default charset.
                requestBody = new String(Base64.decode(requestBody, Base64.DEFAULT));
                // 去掉前6个字符后再解码一次
                requestBody = requestBody.substring(6);
                requestBody = new String(Base64.decode(requestBody, Base64.DEFAULT));
            }
            CommonUtils.logD("requestBody = " + requestBody);
            JSONObject json = new JSONObject(requestBody);
            int code = json.getInt("code");
            switch (code) {
                case 200:
                case 2000:
                    // The decoded text is passed along because the body stream was already
                    // consumed.
                    return parseBody(body, requestBody);
                default:
                    // getString throws when msg is missing, and the catch below then produces the
                    // same ApiException without posting an event.
                    String msg = json.getString("msg");
                    if (!AppUtils.isEmpty(msg)) {
                        if (code == 403) {
                            EventBusProvider.getEventBus().post(new StatusEvent(105));
                        }
                    }
                    // This ApiException is caught just below, logged, and rethrown as a new
                    // ApiException with the same message and text.
                    throw new ApiException("RequestErrorCallback", requestBody);
            }
        } catch (Exception e) {
            CommonUtils.logE("请求回调处理出错", e);
            // Depending on where the failure happened, requestBody holds the raw, half-decoded or
            // fully decoded text.
            throw new ApiException("RequestErrorCallback", requestBody);
        }
    }

    @TargetApi(19)
    public T parseBody(ResponseBody body, String requestBody) throws IOException {

        MediaType contentType = body.contentType();
        Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        // The text goes through the body's declared charset (UTF-8 if none is declared) both to
        // bytes and back, so the reader sees the same characters.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(requestBody.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            // Anything left after the first JSON value, such as a second object, is rejected
            // instead of ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed whether parsing succeeds or fails.
            body.close();
        }
    }
}

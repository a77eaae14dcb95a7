package app.params;

import com.qiniu.android.http.ResponseInfo;

public interface ParamWriter {

    void writeElement(String key, ResponseInfo element);

    void writeDouble(String key, double value);

    void write(String json);
}

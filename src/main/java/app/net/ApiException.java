/*
 * An IOException that keeps the server's response text next to the message, so callers can see
 * what came back.
 */
package app.net;

import java.io.IOException;

/**
 * 网络异常类
 */
public class ApiException extends IOException {
    public String responseBody;

    public ApiException() {

    }

    public ApiException(String errorMsg, String responseBody) {
        super(errorMsg);
        this.responseBody = responseBody;
    }


}

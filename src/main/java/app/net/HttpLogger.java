/*
 * Collects OkHttp logging lines into one buffer and prints them together when a "<-- END HTTP"
 * line arrives. Lines that look like a JSON object or array are pretty-printed first. The buffer
 * is cleared only at a "--> POST" line, so lines from calls with other methods pile up until the
 * next POST.
 */
package app.net;

import app.util.CommonUtils;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * json格式化logger
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    public StringBuilder logBuffer = new StringBuilder();
    @Override
    public void log(String message) {
        if (message.startsWith("--> POST")) {
            logBuffer.setLength(0);
        }
        if (message.startsWith("{") && message.endsWith("}")
                || message.startsWith("[") && message.endsWith("]")) {

            // The raw JSON is logged on its own right away, before it is formatted.
            CommonUtils.logD("requestResult = " + message);
            message = HttpLogger.formatJson(message);
        }
        // The formatted text, not the raw line, is what goes into the buffer.
        logBuffer.append(message.concat("\n"));
        // 结束时才打出来
        if (message.startsWith("<-- END HTTP")) {
            CommonUtils.logD(logBuffer.toString());
        }
    }

    /**
     * 格式化json字符串
     *
     * @param requestBody 需要格式化的json串
     * @return 格式化后的json串
     */
    public static String formatJson(String requestBody) {
        int level = 0;
        if ("".equals(requestBody)) return "";
        StringBuilder jsonForMatStr = new StringBuilder();
        char last = 0;
        for (int index = 0; index < requestBody.length(); index++) {//将字符串中的字符逐个按行输出
            //获取s中的每个字符
            char c = requestBody.charAt(index);
            char cur = c;
            boolean isSkip = false;
            switch (cur) {
                case ',':
                    jsonForMatStr.append(c);
                    // A comma right after a backslash is treated as escaped and stays on the same
                    // line.
                    if (last != '\\') {
                        jsonForMatStr.append('\n');
                        //输出前面的空格
                        CommonUtils.appendIndent(jsonForMatStr, level);
                    }
                    break;
                case '{':
                case '[':
                    // Falls through into the closing cases; isSkip sends opening brackets to the
                    // else branch.
                    isSkip = true;
                case '}':
                case ']':
                    if (!isSkip) {
                        jsonForMatStr.append('\n');
                        level--;
                        //输出前面的空格
                        CommonUtils.appendIndent(jsonForMatStr, level);
                        jsonForMatStr.append(c);
                    } else {
                        //遇到“{”和“[”，换行，且下一行插入制表符
                        jsonForMatStr.append(c);
                        jsonForMatStr.append('\n');
                        CommonUtils.appendIndent(jsonForMatStr, ++level);
                    }
                    break;
                default:
                    jsonForMatStr.append(c);
            }
            last = c;
        }
        return jsonForMatStr.toString();
    }


}

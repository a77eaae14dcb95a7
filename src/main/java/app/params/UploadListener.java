/*
 * Per-key upload callbacks: progress percent, success, or failure with its ResponseInfo.
 */
package app.params;

import com.qiniu.android.http.ResponseInfo;

public interface UploadListener {

    void onFailure(String key, ResponseInfo info);

    void onProgress(String key, double percent);

    void onSuccess(String key);
}

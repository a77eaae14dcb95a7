/*
 * Logs a failed action at error level with its throwable.
 */
package app.navi.tts;

import android.util.Log;

public class ErrorReporter {

    public static void report(Throwable e, String tag, String action) {
        Log.e(tag, action + " failed", e);
    }
}

package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences缓存. Keys in use: isAgreeProtocol (boolean), saveToken, ignoreVersion,
 * saveLoginDataHandler (LoginCallbackData.DataBean as JSON).
 */
public class PreferenceCache {
    public static final String PREFERENCE_NAME = "wulaila_config";

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferenceCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The system keeps one SharedPreferences per name and process, so a new wrapper on each call
     * reads and writes the same data.
     */
    public static PreferenceCache getInstance(Context context) {
        return new PreferenceCache(context);
    }

    public static void putString(Context context, String key, String value) {
        getInstance(context).editor.putString(key, value).commit();
    }

    /**
     * 没有保存过时为空串
     */
    public static String getString(Context context, String key) {
        return getInstance(context).preferences.getString(key, "");
    }

    /**
     * 以JSON保存对象, AppUtils.getLoginData读回
     */
    public static void putObject(Context context, Object value, String key) {
        putString(context, key, new Gson().toJson(value));
    }
}

package app.navi.tts;

import android.content.Context;

import app.util.Util;

/**
 * Offline engine, driven through reflection. No offline engine is bundled, so loader and engine
 * stay null and it is not available unless they are set.
 */
public class OfflineTts {
    public static OfflineTts instance;

    private Context context;
    public boolean available = false;
    public boolean enabled = false;
    public Object loader;
    public Object engine;

    private OfflineTts(Context context) {
        this.context = context;
    }

    public static OfflineTts getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineTts(context);
        }
        return instance;
    }

    public void stop() {
        enabled = false;
        if (engine != null) {
            try {
                Util.invoke(engine, "stop", new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

package app.navi.tts;

/**
 * State of the offline voice package.
 */
public class OfflineVoiceStatus {
    public static boolean loaded = false;
    public static boolean ready = false;
}

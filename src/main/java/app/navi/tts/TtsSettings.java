package app.navi.tts;

/**
 * Online engine settings; AliTtsNaviListener replaces them from the tts_config preferences.
 */
public class TtsSettings {
    public static int statisticsRate = 1;
    public static boolean statisticsEnabled = false;
    public static String id;
    public static String secret;
}

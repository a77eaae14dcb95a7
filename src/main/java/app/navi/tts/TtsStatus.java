package app.navi.tts;

public class TtsStatus {
    /**
     * True while a prompt is queued or being synthesized.
     */
    public static volatile boolean composing = false;
}

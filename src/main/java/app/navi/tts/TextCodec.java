package app.navi.tts;

public class TextCodec {

    /**
     * Decodes nothing: the text is returned unchanged.
     */
    public static String decode(String text) {
        return text;
    }
}

// Stand-in for speech.tts.sdk.core.request.model.SynthesisParams (the speech service can't be had here).
package speech.tts.sdk.core.request.model;

public class SynthesisParams {
    public String format;
    public int volume;
    public String voice;
}

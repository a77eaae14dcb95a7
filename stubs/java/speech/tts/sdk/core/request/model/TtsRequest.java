// Stand-in for speech.tts.sdk.core.request.model.TtsRequest (the speech service can't be had here).
package speech.tts.sdk.core.request.model;

public class TtsRequest {
    public String appKey;
    public Payload payload = new Payload();

    public static class Payload {
        public SynthesisParams params;
    }
}

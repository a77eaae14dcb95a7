// Stand-in for speech.tts.sdk.core.request.setup.SdkSetup (the speech service can't be had here).
package speech.tts.sdk.core.request.setup;

public class SdkSetup {

    // The stand-in client needs no set-up.
    public static void init() {
    }
}

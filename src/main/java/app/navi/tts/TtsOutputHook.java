/*
 * Empty interface for TTS output; it declares no methods.
 */
package app.navi.tts;

public interface TtsOutputHook {

}

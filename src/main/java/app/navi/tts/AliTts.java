package app.navi.tts;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.util.Util;

import speech.tts.sdk.core.TtsClient;
import speech.tts.sdk.core.request.model.TtsRequest;

/**
 * Online engine state for AliTtsNaviListener: plays the audio the client hands its callback on a
 * 16-bit mono track and frees the client when a prompt ends.
 */
public class AliTts {
    /**
     * Prompts allowed before the online engine counts as exceeded.
     */
    private static final int MAX_COMPOSE_COUNT = 10000;

    public boolean enabled = false;
    /**
     * True until the stored settings are read on the first prompt.
     */
    public boolean configPending = true;
    public int composeCount = 0;
    public Context context;
    public TtsClient client;
    public int sampleRate = 16000;
    public int bufferSize;
    public AudioTrack audioTrack;
    public TtsRequest request;

    public TtsClient.Callback callback = new TtsClient.Callback() {
        @Override
        public void onAudio(byte[] data) {
            AudioTrack track = audioTrack;
            if (enabled && track != null) {
                if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    track.play();
                }
                track.write(data, 0, data.length);
            }
        }

        @Override
        public void onComplete() {
            TtsStatus.composing = false;
            TtsClient current = client;
            if (current != null) {
                current.busy = false;
            }
        }
    };

    public AliTts(Context context) {
        this.context = context;
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize,
                AudioTrack.MODE_STREAM);
    }

    /**
     * True once the count has reached the limit; the flag is stored as TTS_EXCEED_COUNT.
     */
    public boolean checkExceeded() {
        if (composeCount >= MAX_COMPOSE_COUNT) {
            Util.putBoolean(context, "TTS_EXCEED_COUNT", true);
        }
        return Util.getBoolean(context, "TTS_EXCEED_COUNT", false);
    }

    /**
     * Stops speaking: audio still coming for the current prompt is dropped.
     */
    public void stop() {
        enabled = false;
        TtsStatus.composing = false;
        if (audioTrack != null) {
            audioTrack.pause();
            audioTrack.flush();
        }
    }

    /**
     * The stored settings are read again on the next prompt.
     */
    public void reset() {
        configPending = true;
    }
}

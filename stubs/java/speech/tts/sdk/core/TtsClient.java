// Stand-in for speech.tts.sdk.core.TtsClient, the online synthesis client (the speech service can't be had here).
// Each queued text (Message: arg1 = sample rate, obj = text) is taken on the client's own handler thread; the
// callback gets 16-bit mono PCM silence, 100 ms per character, then the end of the prompt.
package speech.tts.sdk.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import speech.tts.sdk.core.net.session.Session;
import speech.tts.sdk.core.request.model.TtsRequest;

public class TtsClient {
    public static String token;

    public final Callback callback;
    public final TtsRequest request;
    public volatile boolean busy;
    public Handler handler;
    public Session session;

    public interface Callback {
        void onAudio(byte[] data);

        void onComplete();
    }

    public TtsClient(Callback callback, TtsRequest request) {
        this.callback = callback;
        this.request = request;
        this.session = new Session();
        HandlerThread thread = new HandlerThread("TtsClient");
        thread.start();
        handler = new Handler(thread.getLooper(), this::synthesize);
    }

    private boolean synthesize(Message message) {
        String text = (String) message.obj;
        int samples = text.length() * message.arg1 / 10;
        callback.onAudio(new byte[samples * 2]);
        callback.onComplete();
        return true;
    }
}

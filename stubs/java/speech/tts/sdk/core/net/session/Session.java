// Stand-in for speech.tts.sdk.core.net.session.Session, the client's connection (the speech service can't be had here).
package speech.tts.sdk.core.net.session;

import speech.tts.sdk.core.net.socket.client.SocketClient;

public class Session {
    public Object listener;
    public SocketClient socket = new SocketClient();
}

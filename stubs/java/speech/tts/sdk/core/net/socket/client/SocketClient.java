// Stand-in for speech.tts.sdk.core.net.socket.client.SocketClient (the speech service can't be had here):
// no socket is opened, so closing only marks it closed.
package speech.tts.sdk.core.net.socket.client;

public class SocketClient {
    public boolean closed;

    public void close() {
        closed = true;
    }
}

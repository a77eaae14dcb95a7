/*
 * A single integer status event; GsonResponseBodyConverter posts code 105 for replies carrying
 * code 403.
 */
package app.eventbus;

public class StatusEvent {
    public int code;

    public StatusEvent() {
    }

    public StatusEvent(int code) {
        this.code = code;
    }


}

package app.eventbus2;

public class StatusEvent {
    public int code;

    public StatusEvent() {
    }

    public StatusEvent(int code) {
        this.code = code;
    }


}

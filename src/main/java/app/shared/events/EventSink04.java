package app.shared.events;

public final class EventSink04 implements e.a.o.b {
    public static final EventSink04 INSTANCE = new EventSink04();

    private EventSink04() {
    }

    @Override
    public final void a(Object obj) {
        // Null passes the cast; other types throw ClassCastException.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

package app.shared.events;

public final class EventSink20 implements e.a.o.b {
    public static final EventSink20 INSTANCE = new EventSink20();

    private EventSink20() {
    }

    @Override
    public final void a(Object obj) {
        // Null passes the cast; other types throw ClassCastException.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

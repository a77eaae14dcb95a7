package app.shared.events;

public final class EventSink12 implements e.a.o.b {
    public static final EventSink12 INSTANCE = new EventSink12();

    private EventSink12() {
    }

    @Override
    public final void a(Object obj) {
        // Null passes the cast; other types throw ClassCastException.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

package app.shared.events;

public final class EventSink16 implements e.a.o.b {
    public static final EventSink16 INSTANCE = new EventSink16();

    private EventSink16() {
    }

    @Override
    public final void a(Object obj) {
        // Null passes the cast; other types throw ClassCastException.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

package app.shared.events;

public final class EventSink08 implements e.a.o.b {
    public static final EventSink08 INSTANCE = new EventSink08();

    private EventSink08() {
    }

    @Override
    public final void a(Object obj) {
        // Null passes the cast; other types throw ClassCastException.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

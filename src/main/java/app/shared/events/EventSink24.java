package app.shared.events;

public final class EventSink24 implements e.a.o.b {
    public static final EventSink24 INSTANCE = new EventSink24();

    private EventSink24() {
    }

    @Override
    public final void a(Object obj) {
        // Null passes the cast; other types throw ClassCastException.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

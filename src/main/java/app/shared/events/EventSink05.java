package app.shared.events;

public final class EventSink05 implements e.a.o.b {
    public static final EventSink05 INSTANCE = new EventSink05();

    private EventSink05() {
    }

    @Override
    public final void a(Object obj) {
        // Throws ClassCastException unless obj is an e.a.m.b; null passes.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

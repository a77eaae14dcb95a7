package app.shared.events;

public final class EventSink17 implements e.a.o.b {
    public static final EventSink17 INSTANCE = new EventSink17();

    private EventSink17() {
    }

    @Override
    public final void a(Object obj) {
        // Throws ClassCastException unless obj is an e.a.m.b; null passes.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

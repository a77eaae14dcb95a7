package app.shared.events;

public final class EventSink09 implements e.a.o.b {
    public static final EventSink09 INSTANCE = new EventSink09();

    private EventSink09() {
    }

    @Override
    public final void a(Object obj) {
        // Throws ClassCastException unless obj is an e.a.m.b; null passes.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

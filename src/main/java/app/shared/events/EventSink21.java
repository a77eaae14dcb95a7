package app.shared.events;

public final class EventSink21 implements e.a.o.b {
    public static final EventSink21 INSTANCE = new EventSink21();

    private EventSink21() {
    }

    @Override
    public final void a(Object obj) {
        // Throws ClassCastException unless obj is an e.a.m.b; null passes.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

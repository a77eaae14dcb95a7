package app.shared.events;

public final class EventSink13 implements e.a.o.b {
    public static final EventSink13 INSTANCE = new EventSink13();

    private EventSink13() {
    }

    @Override
    public final void a(Object obj) {
        // Throws ClassCastException unless obj is an e.a.m.b; null passes.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

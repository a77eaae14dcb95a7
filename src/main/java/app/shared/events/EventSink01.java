package app.shared.events;

public final class EventSink01 implements e.a.o.b {
    public static final EventSink01 INSTANCE = new EventSink01();

    /**
     * A private constructor keeps INSTANCE as this class's single object.
     */
    private EventSink01() {
    }

    @Override
    public final void a(Object obj) {
        // Throws ClassCastException unless obj is an e.a.m.b; null passes.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

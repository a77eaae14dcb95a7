package app.shared.events;

public final class EventSink10 implements e.a.o.b {
    public static final EventSink10 INSTANCE = new EventSink10();

    /**
     * A private constructor keeps INSTANCE as this class's single object.
     */
    private EventSink10() {
    }

    @Override
    public final void a(Object obj) {
        e.a.m.b event = (e.a.m.b) obj;
    }
}

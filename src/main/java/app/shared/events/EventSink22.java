package app.shared.events;

public final class EventSink22 implements e.a.o.b {
    public static final EventSink22 INSTANCE = new EventSink22();

    /**
     * A private constructor keeps INSTANCE as this class's single object.
     */
    private EventSink22() {
    }

    @Override
    public final void a(Object obj) {
        e.a.m.b event = (e.a.m.b) obj;
    }
}

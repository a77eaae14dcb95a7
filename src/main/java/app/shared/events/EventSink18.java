package app.shared.events;

public final class EventSink18 implements e.a.o.b {
    public static final EventSink18 INSTANCE = new EventSink18();

    /**
     * A private constructor keeps INSTANCE as this class's single object.
     */
    private EventSink18() {
    }

    @Override
    public final void a(Object obj) {
        e.a.m.b event = (e.a.m.b) obj;
    }
}

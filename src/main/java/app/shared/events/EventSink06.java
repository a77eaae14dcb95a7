package app.shared.events;

public final class EventSink06 implements e.a.o.b {
    public static final EventSink06 INSTANCE = new EventSink06();

    /**
     * A private constructor keeps INSTANCE as this class's single object.
     */
    private EventSink06() {
    }

    @Override
    public final void a(Object obj) {
        e.a.m.b event = (e.a.m.b) obj;
    }
}

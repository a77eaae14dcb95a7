package app.shared.events;

public final class EventSink14 implements e.a.o.b {
    public static final EventSink14 INSTANCE = new EventSink14();

    /**
     * A private constructor keeps INSTANCE as this class's single object.
     */
    private EventSink14() {
    }

    @Override
    public final void a(Object obj) {
        e.a.m.b event = (e.a.m.b) obj;
    }
}

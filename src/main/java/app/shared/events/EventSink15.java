package app.shared.events;

public final class EventSink15 implements e.a.o.b {
    public static final EventSink15 INSTANCE = new EventSink15();

    private EventSink15() {
    }

    @Override
    public final void a(Object obj) {
        // A non-e.a.m.b argument makes this cast throw ClassCastException.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

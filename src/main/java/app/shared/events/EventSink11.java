package app.shared.events;

public final class EventSink11 implements e.a.o.b {
    public static final EventSink11 INSTANCE = new EventSink11();

    private EventSink11() {
    }

    @Override
    public final void a(Object obj) {
        // A non-e.a.m.b argument makes this cast throw ClassCastException.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

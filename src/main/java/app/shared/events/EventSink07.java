package app.shared.events;

public final class EventSink07 implements e.a.o.b {
    public static final EventSink07 INSTANCE = new EventSink07();

    private EventSink07() {
    }

    @Override
    public final void a(Object obj) {
        // A non-e.a.m.b argument makes this cast throw ClassCastException.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

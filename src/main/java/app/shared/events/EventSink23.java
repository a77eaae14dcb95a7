package app.shared.events;

public final class EventSink23 implements e.a.o.b {
    public static final EventSink23 INSTANCE = new EventSink23();

    private EventSink23() {
    }

    @Override
    public final void a(Object obj) {
        // A non-e.a.m.b argument makes this cast throw ClassCastException.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

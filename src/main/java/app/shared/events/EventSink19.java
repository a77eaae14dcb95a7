package app.shared.events;

public final class EventSink19 implements e.a.o.b {
    public static final EventSink19 INSTANCE = new EventSink19();

    private EventSink19() {
    }

    @Override
    public final void a(Object obj) {
        // A non-e.a.m.b argument makes this cast throw ClassCastException.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

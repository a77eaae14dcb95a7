package app.shared.events;

public final class EventSink03 implements e.a.o.b {
    public static final EventSink03 INSTANCE = new EventSink03();

    private EventSink03() {
    }

    @Override
    public final void a(Object obj) {
        // A non-e.a.m.b argument makes this cast throw ClassCastException.
        e.a.m.b event = (e.a.m.b) obj;
    }
}

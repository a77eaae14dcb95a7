package app.shared.events;

public final class EventSink02 implements e.a.o.b {
    public static final EventSink02 INSTANCE = new EventSink02();

    private EventSink02() {
    }

    @Override
    public final void a(Object obj) {
        e.a.m.b event = (e.a.m.b) obj;
    }
}

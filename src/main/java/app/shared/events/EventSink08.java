package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink08 implements Consumer<Disposable> {
    public static final EventSink08 INSTANCE = new EventSink08();

    private EventSink08() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

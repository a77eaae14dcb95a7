package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink23 implements Consumer<Disposable> {
    public static final EventSink23 INSTANCE = new EventSink23();

    private EventSink23() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

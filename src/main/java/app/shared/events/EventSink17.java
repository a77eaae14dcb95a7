package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink17 implements Consumer<Disposable> {
    public static final EventSink17 INSTANCE = new EventSink17();

    private EventSink17() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

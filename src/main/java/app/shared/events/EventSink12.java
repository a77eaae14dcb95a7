package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink12 implements Consumer<Disposable> {
    public static final EventSink12 INSTANCE = new EventSink12();

    private EventSink12() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

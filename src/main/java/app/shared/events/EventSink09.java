package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink09 implements Consumer<Disposable> {
    public static final EventSink09 INSTANCE = new EventSink09();

    private EventSink09() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink20 implements Consumer<Disposable> {
    public static final EventSink20 INSTANCE = new EventSink20();

    private EventSink20() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

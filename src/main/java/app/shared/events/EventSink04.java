package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink04 implements Consumer<Disposable> {
    public static final EventSink04 INSTANCE = new EventSink04();

    private EventSink04() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

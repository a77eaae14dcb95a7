package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink05 implements Consumer<Disposable> {
    public static final EventSink05 INSTANCE = new EventSink05();

    private EventSink05() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

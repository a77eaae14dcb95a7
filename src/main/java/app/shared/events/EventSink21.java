package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink21 implements Consumer<Disposable> {
    public static final EventSink21 INSTANCE = new EventSink21();

    private EventSink21() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

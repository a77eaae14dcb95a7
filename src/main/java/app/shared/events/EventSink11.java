package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink11 implements Consumer<Disposable> {
    public static final EventSink11 INSTANCE = new EventSink11();

    private EventSink11() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink15 implements Consumer<Disposable> {
    public static final EventSink15 INSTANCE = new EventSink15();

    private EventSink15() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

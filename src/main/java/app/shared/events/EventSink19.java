package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink19 implements Consumer<Disposable> {
    public static final EventSink19 INSTANCE = new EventSink19();

    private EventSink19() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink02 implements Consumer<Disposable> {
    public static final EventSink02 INSTANCE = new EventSink02();

    private EventSink02() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink16 implements Consumer<Disposable> {
    public static final EventSink16 INSTANCE = new EventSink16();

    private EventSink16() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink13 implements Consumer<Disposable> {
    public static final EventSink13 INSTANCE = new EventSink13();

    private EventSink13() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

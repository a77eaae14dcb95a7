package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink07 implements Consumer<Disposable> {
    public static final EventSink07 INSTANCE = new EventSink07();

    private EventSink07() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink24 implements Consumer<Disposable> {
    public static final EventSink24 INSTANCE = new EventSink24();

    private EventSink24() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

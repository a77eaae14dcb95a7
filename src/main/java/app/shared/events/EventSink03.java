package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink03 implements Consumer<Disposable> {
    public static final EventSink03 INSTANCE = new EventSink03();

    private EventSink03() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

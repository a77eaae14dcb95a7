package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink18 implements Consumer<Disposable> {
    public static final EventSink18 INSTANCE = new EventSink18();

    /**
     * A private constructor keeps INSTANCE as this class's single object.
     */
    private EventSink18() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

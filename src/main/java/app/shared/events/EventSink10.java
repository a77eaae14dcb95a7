package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink10 implements Consumer<Disposable> {
    public static final EventSink10 INSTANCE = new EventSink10();

    /**
     * A private constructor keeps INSTANCE as this class's single object.
     */
    private EventSink10() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

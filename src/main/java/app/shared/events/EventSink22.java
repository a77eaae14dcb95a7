package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink22 implements Consumer<Disposable> {
    public static final EventSink22 INSTANCE = new EventSink22();

    /**
     * A private constructor keeps INSTANCE as this class's single object.
     */
    private EventSink22() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

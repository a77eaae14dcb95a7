package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink06 implements Consumer<Disposable> {
    public static final EventSink06 INSTANCE = new EventSink06();

    /**
     * A private constructor keeps INSTANCE as this class's single object.
     */
    private EventSink06() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink01 implements Consumer<Disposable> {
    public static final EventSink01 INSTANCE = new EventSink01();

    /**
     * A private constructor keeps INSTANCE as this class's single object.
     */
    private EventSink01() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

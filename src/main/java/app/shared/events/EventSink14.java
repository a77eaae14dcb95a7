package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink14 implements Consumer<Disposable> {
    public static final EventSink14 INSTANCE = new EventSink14();

    /**
     * A private constructor keeps INSTANCE as this class's single object.
     */
    private EventSink14() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

/*
 * Offers one shared consumer of Disposable that does nothing with what it receives.
 */
package app.shared.events;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EventSink implements Consumer<Disposable> {
    public static final EventSink INSTANCE = new EventSink();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private EventSink() {
    }

    @Override
    public final void accept(Disposable d) {
    }
}

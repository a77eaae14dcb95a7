/*
 * Lazily caches EventBus.getDefault() in a volatile field using double-checked locking, so calls
 * after the first skip the lock.
 */
package app.eventbus;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class EventBusProvider {
    public static volatile EventBus eventBus;
    public static Lock eventBusLock = new ReentrantLock();

    public static EventBus getEventBus() {
        if (eventBus == null) {
            eventBusLock.lock();
            if (eventBus == null) {
                eventBus = EventBus.getDefault();
            }
            eventBusLock.unlock();
        }
        return eventBus;
    }
}

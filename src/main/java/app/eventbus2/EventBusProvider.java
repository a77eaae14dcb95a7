package app.eventbus2;

import j.a.a.c_2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class EventBusProvider {
    public static c_2 eventBus;
    public static Lock eventBusLock = new ReentrantLock();

    public static c_2 getEventBus() {
        if (eventBus == null) {
            eventBusLock.lock();
            if (eventBus == null) {
                eventBus = c_2.c();
            }
            eventBusLock.unlock();
        }
        return eventBus;
    }
}

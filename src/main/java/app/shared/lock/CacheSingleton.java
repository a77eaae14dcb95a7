package app.shared.lock;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.shared.Cacheable;

public class CacheSingleton implements Cacheable {
    /**
     * Starts null. Volatile makes a write visible to other threads.
     */
    public static volatile CacheSingleton instance = null;
    public static Lock lock = new ReentrantLock();
}

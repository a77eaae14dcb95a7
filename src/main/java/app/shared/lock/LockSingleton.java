package app.shared.lock;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.shared.Lockable;

public class LockSingleton implements Lockable {
    public static volatile LockSingleton instance = null;
    /**
     * ReentrantLock lets the holding thread acquire it again without blocking.
     */
    public static Lock lock = new ReentrantLock();
}

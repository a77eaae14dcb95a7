/*
 * Pairs the upgrade model type with a static instance slot and a shared lock.
 */
package app.shared.lock;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.shared.AppUpgradeModel;

public class AppUpgradeModelImpl implements AppUpgradeModel {
    /**
     * Starts null and nothing shown assigns it; volatile makes one thread's write visible to
     * others.
     */
    public static volatile AppUpgradeModelImpl instance = null;
    /**
     * Reentrant, so a thread already holding it may lock again.
     */
    public static Lock lock = new ReentrantLock();
}

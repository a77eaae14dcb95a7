/*
 * Pairs the base model type with a static instance slot and a shared lock.
 */
package app.shared.lock;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.shared.BaseModel;

public class BaseModelImpl implements BaseModel {
    /**
     * Starts null; volatile makes one thread's write visible to readers on other threads.
     */
    public static volatile BaseModelImpl instance = null;
    public static Lock lock = new ReentrantLock();
}

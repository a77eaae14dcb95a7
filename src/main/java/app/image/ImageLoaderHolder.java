/*
 * Holds the shared ImageLoader in a static field, next to a lazily created holder singleton
 * guarded by double-checked locking. imageLoader stays null until some code assigns it, and
 * ImageRequest skips loading until then.
 */
package app.image;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ImageLoaderHolder {

    public static volatile ImageLoaderHolder instance;
    public static ImageLoader imageLoader;
    public static Lock instanceLock = new ReentrantLock();

    public static ImageLoaderHolder getInstance() {
        if(instance == null) {
            instanceLock.lock();
            try {
                if(instance == null) {
                    instance = new ImageLoaderHolder();
                }
            } finally {
                instanceLock.unlock();
            }
        }
        return instance;
    }
}

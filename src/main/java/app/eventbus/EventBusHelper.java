/*
 * Installs the default EventBus with a generated subscriber index, and decides for each runtime
 * class whether an object has subscriber methods known to that index, caching the answer by class
 * name. unregisterIfNeeded runs that check before asking the bus whether the object is registered.
 * init has to run before anything calls EventBus.getDefault(), because installDefaultEventBus
 * fails once a default bus already exists.
 */
package app.eventbus;

import androidx.collection.ArrayMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public final class EventBusHelper {
    //事件订阅生成器
    public static final SubscriberInfoIndex subscriberIndex = new EventBusIndex();
    /**
     * Maps a subscriber's runtime class name to the cached answer from needsRegistration, which
     * can be true or false.
     */
    public static final ArrayMap<String, Boolean> subscriberCache = new ArrayMap<>();


    //安装默认 EventBus，并加入订阅索引
    public static void init() {
        EventBus.builder().ignoreGeneratedIndex(false).addIndex(subscriberIndex).installDefaultEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusHelper eventBusHelper) {

    }


    //取消注册(如果需要)
    public static void unregisterIfNeeded(Object subscriber) {
        if (needsRegistration(subscriber) && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 检查对象是否需要进行事件注册。
     *
     * @param subscriber 对象。
     * @return 如果对象需要进行事件注册，则为 true，否则为 false。
     */
    public static boolean needsRegistration(final Object subscriber) {
        Class<?> cls = subscriber.getClass();

        // 查看缓存中是否启用了对象。
        Boolean status = subscriberCache.getOrDefault(cls.getName(), null);
        // A cached false returns early too, so the class hierarchy is walked once per class name.
        if (status != null)
            return status;

        // 对象不在缓存中...
        status = false;

        // 检查对象方法。
        while (cls != null) {
            // The walk starts at the runtime class, moves to superclasses, and stops at the first
            // class the index knows.
            if (subscriberIndex.getSubscriberInfo(cls) != null) {
                status = true;
                break;
            }

            // 一些框架类不需要通过。
            String name = cls.getName();
            // A class whose name starts with "java" or "android" ends the walk, and "androidx"
            // already matches "android". Example: MyActivity extends AppCompatActivity; if
            // MyActivity is not indexed, the androidx name stops the walk with false.
            if(name.startsWith("java") || name.startsWith("android") || name.startsWith("androidx"))
                cls = null;
            else
                cls = cls.getSuperclass();
        }

        // 缓存结果以供将来使用。
        subscriberCache.put(subscriber.getClass().getName(), status);

        return status;
    }

}

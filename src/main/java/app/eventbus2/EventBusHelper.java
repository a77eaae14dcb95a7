package app.eventbus2;

import app.eventbus.EventBusIndex;

import j.a.a.c_2;
import j.a.a.d_2;
import j.a.a.m;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public final class EventBusHelper {
    //事件订阅生成器
    public static final j.a.a.s.c_2 eventBus = new EventBusIndex();
    public static final c.e.a<String, Boolean> subscriberCache = new c.e.a<>();


    //安装默认 EventBus，并加入订阅索引
    public static void init() {
        d_2 builder = c_2.b();
        builder.g = false;
        if (builder.j_4 == null) {
            builder.j_4 = new ArrayList<>();
        }
        builder.j_4.add(eventBus);
        builder.a();
    }

    @m(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusHelper eventBusHelper) {

    }


    //取消注册(如果需要)
    public static void unregisterIfNeeded(Object subscriber) {
        if (needsRegistration(subscriber) && c_2.c().a(subscriber)) {
            c_2.c().d(subscriber);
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
        if (status != null)
            return status;

        // 对象不在缓存中...
        status = false;

        // 检查对象方法。
        while (cls != null) {
            if (eventBus.a(cls) != null) {
                status = true;
                break;
            }

            // 一些框架类不需要通过。
            String name = cls.getName();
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

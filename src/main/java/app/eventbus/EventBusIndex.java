/*
 * Precomputed EventBus subscriber index: for each listed class it records which method receives
 * which event type on which thread, so EventBus can look subscribers up here instead of scanning
 * their methods by reflection. Six screens subscribe eventMessageHandler to StatusEvent, and
 * EventBusHelper subscribes onEventBus. getSubscriberInfo answers from a map filled once in the
 * static block.
 */
package app.eventbus;

import com.lorreria.wulaila.view.activity.CustomDetailActivity;
import com.lorreria.wulaila.view.activity.MainActivity;
import com.lorreria.wulaila.view.activity.TaskListActivity;

import app.ui.fragment.CustomFragment;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.SelfFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus subscriber index.
 */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, with one entry per class, all filled in the static
     * block below.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // In each entry, true tells EventBus to check the superclass as well, and ThreadMode.MAIN
        // delivers events on the Android main thread; here the event type is EventBusHelper
        // itself.
        putIndex(new SimpleSubscriberInfo(EventBusHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", EventBusHelper.class, ThreadMode.MAIN),
        }));

        // Each screen entry names eventMessageHandler with a StatusEvent parameter; EventBus finds
        // the method by that name and type, so renaming it or changing its parameter must be
        // matched here.
        putIndex(new SimpleSubscriberInfo(CustomDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHandler", StatusEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHandler", StatusEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHandler", StatusEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(TaskListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHandler", StatusEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(CustomFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHandler", StatusEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SelfFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("eventMessageHandler", StatusEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // A second entry for the same class would replace the first.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup is by exact class; a class not in the map yields null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

package com.lorreria.wulaila;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorreria.wulaila.bean.LoginCallbackData;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.base.ActivityStack;
import app.config.AppConfig;
import app.eventbus.EventBusProvider;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.util.AppUtils;
import app.util.PreferenceCache;
import stub.backend.BackendServer;

/**
 * Runs the app under Robolectric against the back-end stand-in, started once on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    public static BackendServer server;

    @Before
    public void startBackend() {
        if (server == null) {
            server = BackendServer.start(0);
            String base = "http://127.0.0.1:" + server.port() + "/";
            AppConfig.baseUrl = base;
            AppConfig.versionUrl = base + "app/v2/appVersionUpdate";
            AppConfig.uploadHost = "127.0.0.1:" + server.port();
            AppConfig.avatarUrl = AppConfig.imageUrl = AppConfig.docsUrl = base;
        }
    }

    /** The app's statics outlive a test's application: clear them as a new process would have them. */
    @After
    public void clearProcessState() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBusProvider.eventBus = null;
        ActivityStack.activityStack = null;
        AppUtils.token = "";
    }

    /** Runs the main looper until the condition holds: replies come from the network on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <A extends android.app.Activity> A start(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The next activity the app started, from any context. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Registers a new account through the app's ApiService and saves its login as LoginFragment does. */
    public static LoginCallbackData.DataBean loginNewUser() {
        String account = "u" + System.nanoTime();
        ApiService api = RetrofitClient.getInstance().getApiService();
        api.register("", account, account + "@mail.example", "123456", "123456", "0").blockingFirst();
        LoginCallbackData.DataBean data = api.login("", "", account, "123456", "1", "0").blockingFirst().getData();
        PreferenceCache.putString(context(), "saveToken", data.getApi_token());
        PreferenceCache.putObject(context(), data, "saveLoginDataHandler");
        AppUtils.token = data.getApi_token();
        return data;
    }

    /** The view of a list row, scrolled into place. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the pull gesture does: the spinner shows and the layout's refresh listener runs. */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}

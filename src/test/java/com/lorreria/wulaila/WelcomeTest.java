/*
 * Tests the welcome screen's start-up paths. With no stored "isAgreeProtocol" flag, it shows a
 * protocol dialog that cannot be cancelled. Agreeing stores the flag and, after a delay, opens
 * login and finishes the screen. With the flag stored and a logged-in user, it shows no dialog,
 * restores AppUtils.token and opens main. The dialog's links start PrivacyProtocolActivity with a
 * protocol type. Choosing not to use the app finishes the screen without storing the flag or
 * starting anything.
 */
package com.lorreria.wulaila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorreria.wulaila.view.activity.LoginActivity;
import com.lorreria.wulaila.view.activity.MainActivity;
import com.lorreria.wulaila.view.activity.PrivacyProtocolActivity;
import com.lorreria.wulaila.view.activity.WelcomeActivity;

import org.junit.Test;

import java.time.Duration;

import app.binding.WebViewBinding;
import app.config.AppConfig;
import app.util.AppUtils;
import app.util.PreferenceCache;

public class WelcomeTest extends AppTestCase {

    @Test
    public void firstLaunchAsksForTheProtocolAndAgreeingOpensLogin() {
        WelcomeActivity activity = start(WelcomeActivity.class, null);
        assertTrue(activity.protocolDialog.getDialog().isShowing());
        assertFalse(activity.protocolDialog.isCancelable());

        activity.protocolDialog.binding.agreeBtn.performClick();
        // Moves the clock four seconds so the delayed move to the next screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertTrue(PreferenceCache.getInstance(activity).preferences.getBoolean("isAgreeProtocol", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchWithSavedTokenOpensMain() {
        PreferenceCache.getInstance(context()).editor.putBoolean("isAgreeProtocol", true).commit();
        String token = loginNewUser().getApi_token();
        // Clearing the in-memory token means the check below passes only if the welcome screen
        // restores it.
        AppUtils.token = "";

        WelcomeActivity activity = start(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertNull(activity.protocolDialog);
        assertEquals(token, AppUtils.token);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void protocolLinksOpenTheirPagesAndNotUsedClosesTheApp() {
        WelcomeActivity activity = start(WelcomeActivity.class, null);
        activity.protocolDialog.binding.privacyProtocolBtn.performClick();
        Intent privacy = nextStarted();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the app drops a second start of one screen within 1 s
        activity.protocolDialog.binding.serviceProtocolBtn.performClick();
        Intent service = nextStarted();
        // The privacy link sends protocol type 0.
        assertEquals(0, privacy.getIntExtra("sendProtocolType", -1));
        PrivacyProtocolActivity page = start(PrivacyProtocolActivity.class, service);
        // The service link's page loads AppConfig.docsUrl plus "fuwuxieyi.html" into its web view.
        assertEquals(AppConfig.docsUrl + "fuwuxieyi.html", shadowOf(((WebViewBinding) page.binding).webView).getLastLoadedUrl());

        activity.protocolDialog.binding.noUsedBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceCache.getInstance(activity).preferences.getBoolean("isAgreeProtocol", false));
        // Refusing starts no screen at all.
        assertNull(nextStarted());
    }
}

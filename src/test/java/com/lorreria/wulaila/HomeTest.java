/*
 * Checks navigation from the main screen: the home header, search bar, grid tiles, add dialog and
 * the self tab each open a given activity, and two backs leave the app. The helpers click a view,
 * pop the intent the click started and then wait out the app's one-second guard, so the next click
 * in the same test is not swallowed. The self tab test also checks that a StatusEvent posted on
 * the app's event bus makes the header reread the cached login data.
 */
package com.lorreria.wulaila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.lorreria.wulaila.bean.LoginCallbackData;
import com.lorreria.wulaila.view.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.binding.SelfBinding;
import app.binding.MainBinding;
import app.binding.HomeBinding;
import app.eventbus.EventBusProvider;
import app.eventbus.StatusEvent;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.SelfFragment;
import app.util.PreferenceCache;

public class HomeTest extends AppTestCase {

    /** Clicks and returns the screen it opened; waits out the app's 1 s guard against a repeated start. */
    static String opened(View v) {
        v.performClick();
        Intent intent = nextStarted();
        // Without this wait, a click within the next second would start nothing and nextStarted
        // would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return intent.getComponent().getClassName();
    }

    /** A tap on a tile, as the grid's adapter hands it on (Robolectric lays the grid out with no height). */
    static String tile(HomeFragment home, int position) {
        // Calls the adapter's listener directly, as no item views are laid out to click; the
        // listener works with a null view.
        home.adapter.getOnItemClickListener().onItemClick(home.adapter, null, position);
        Intent intent = nextStarted();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Null when the tile starts no screen, as tile 2 does.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The main screen's 我的 tab, chosen as a user chooses it. */
    static SelfFragment selfTab(MainActivity main) {
        ((MainBinding) main.binding).selfTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the click made the self fragment current before handing it back.
        assertSame(main.selfFragment, main.currentFragment);
        return main.selfFragment;
    }

    @Test
    public void homeHeaderTilesAndMenuOpenTheirScreens() {
        LoginCallbackData.DataBean user = loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        HomeBinding b = (HomeBinding) main.homeFragment.binding;
        // The header fills asynchronously from the user's data; the avatar view then shows the
        // nickname's first character.
        waitFor(() -> user.user_info.nickname.equals(b.useName.getText().toString()));
        assertEquals(user.user_info.nickname.substring(0, 1), b.userHead.text);

        // Expected screen per grid position; null marks tile 2, which switches tab and is checked
        // at the end.
        Class<?>[] tiles = {TaskListActivity.class, ExpenseListActivity.class, null, CreateCompanyActivity.class,
                JoinCompanyActivity.class, CompanyColleagueListActivity.class, AboutActivity.class, SuggestionActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] != null) assertEquals(tiles[i].getName(), tile(main.homeFragment, i));
        }
        assertEquals(UserInfoActivity.class.getName(), opened(b.userHead));
        assertEquals(UserInfoActivity.class.getName(), opened(b.useName));
        assertEquals(SearchActivity.class.getName(), opened(b.searchBg));
        assertEquals(SearchActivity.class.getName(), opened(b.searchTip));
        assertEquals(AddTaskActivity.class.getName(), opened(b.taskProject));
        b.addCustom.performClick();
        // The custom add button and tile 3 open a screen that differs only in defaultParam1, false
        // versus true; each getBooleanExtra default is the opposite, so a missing extra fails.
        assertFalse(nextStarted().getBooleanExtra("defaultParam1", true));
        main.homeFragment.adapter.getOnItemClickListener().onItemClick(main.homeFragment.adapter, null, 3);
        assertTrue(nextStarted().getBooleanExtra("defaultParam1", false));

        b.addBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.homeFragment.typeDialog.isShowing());
        // Dialog row 0 opens company creation and dismisses the dialog, so the dialog is opened
        // again for row 1.
        assertEquals(CreateCompanyActivity.class.getName(), opened(row(main.homeFragment.typeDialog.recyclerView, 0)));
        assertFalse(main.homeFragment.typeDialog.isShowing());
        b.addBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExpenseReimbursementActivity.class.getName(), opened(row(main.homeFragment.typeDialog.recyclerView, 1)));

        // Tile 2 starts nothing; it shows the custom fragment, checks its tab and hides home.
        assertEquals(null, tile(main.homeFragment, 2));
        assertSame(main.customFragment, main.currentFragment);
        assertTrue(((MainBinding) main.binding).customTab.isChecked());
        assertTrue(main.homeFragment.isHidden());
    }

    @Test
    public void backTwiceLeavesMain() {
        loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        // The first back only warns; the second, straight after, finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void selfTabShowsHeaderAndOpensSuggestionAndAbout() {
        LoginCallbackData.DataBean user = loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        SelfFragment self = selfTab(main);
        SelfBinding b = (SelfBinding) self.binding;
        waitFor(() -> user.user_info.nickname.equals(b.userName.getText().toString()));

        assertEquals(SuggestionActivity.class.getName(), opened(row(b.itemList, 0)));
        assertEquals(AboutActivity.class.getName(), opened(row(b.itemList, 1)));
        assertEquals(UserInfoActivity.class.getName(), opened(b.userHead));

        // Updates the cached login data under the key the app reads, then posts StatusEvent 114;
        // the self tab must reread it and show the new name.
        user.user_info.nickname = "新名字";
        PreferenceCache.putObject(context(), user, "saveLoginDataHandler");
        EventBusProvider.getEventBus().post(new StatusEvent(114));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新名字", b.userName.getText().toString());
    }
}

/*
 * Robolectric tests for the about, feedback and contact-service screens, each starting from a
 * freshly registered and saved login. They act on the screens through their view bindings and then
 * check what the app produced: started intents, the latest toast, and the clipboard.
 */
package com.lorreria.wulaila;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorreria.wulaila.view.activity.AboutActivity;
import com.lorreria.wulaila.view.activity.ContactServiceActivity;
import com.lorreria.wulaila.view.activity.MainActivity;
import com.lorreria.wulaila.view.activity.SuggestionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.binding.ContactServiceBinding;
import app.binding.AboutBinding;
import app.binding.SelfBinding;
import app.binding.SuggestionBinding;
import app.ui.fragment.SelfFragment;

public class AboutTest extends AppTestCase {

    @Test
    public void aboutShowsVersionEmailAndProtocolPages() {
        loginNewUser();
        AboutActivity about = start(AboutActivity.class, null);
        AboutBinding b = (AboutBinding) about.binding;
        // The version row shows the app version with a fixed prefix.
        assertEquals("版本1.0.0", b.checkUpdateItem.contentText.getText().toString());
        b.emailItem.rootView.performClick();
        // The email item starts a chooser, so the mail intent itself is read back from the
        // chooser's EXTRA_INTENT.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:contact@mail.example", mail.getDataString());
        b.privacyProtocol.performClick();
        // The protocol page is told which text to show by sendProtocolType: 0 for privacy here, 1
        // for the service protocol below; -1 would mean the extra was missing.
        assertEquals(0, nextStarted().getIntExtra("sendProtocolType", -1));
        // Moves the main looper's clock one second forward, running anything the first click
        // scheduled with a delay, before the second protocol click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        b.serviceProtocol.performClick();
        assertEquals(1, nextStarted().getIntExtra("sendProtocolType", -1));
    }

    @Test
    public void feedbackSendsCategoryAndTextAndClearsTheInput() {
        loginNewUser();
        SuggestionActivity activity = start(SuggestionActivity.class, null);
        SuggestionBinding b = (SuggestionBinding) activity.binding;
        // With no text entered, submit is refused with a toast.
        b.submitButton.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Clicking the third category row must make position 2 the activity's selection.
        b.typeContent.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, activity.selectPosition);
        b.contentInput.setText("列表有时不刷新");
        b.submitButton.performClick();
        // The input is cleared only after the server's reply, which comes back on another thread,
        // so the test polls instead of checking at once.
        waitFor(() -> b.contentInput.getText().length() == 0);
        assertEquals("您的宝贵已经已经提交成功,感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactServiceOpensFromTheSelfMenuAndCopiesTheServiceId() {
        loginNewUser();
        SelfFragment self = HomeTest.selfTab(start(MainActivity.class, null));
        // Row 2 of the self tab's menu starts the contact-service screen; the intent it started is
        // replayed to build that screen.
        row(((SelfBinding) self.binding).itemList, 2).performClick();
        ContactServiceActivity activity = start(ContactServiceActivity.class, nextStarted());
        ((ContactServiceBinding) activity.binding).copyButton.performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put the service id on the system clipboard as its first item.
        assertEquals("example_service_id", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}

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
import app.binding.DetailLayoutBinding;
import app.binding.ListContentBinding;
import app.binding.SearchBinding;
import app.ui.fragment.SelfFragment;

public class AboutTest extends AppTestCase {

    @Test
    public void aboutShowsVersionEmailAndProtocolPages() {
        loginNewUser();
        AboutActivity about = start(AboutActivity.class, null);
        DetailLayoutBinding b = (DetailLayoutBinding) about.binding;
        assertEquals("版本1.0.0", b.firstItem.contentText.getText().toString());
        b.secondItem.rootView.performClick();
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:contact@mail.example", mail.getDataString());
        b.subtitleText.performClick();
        assertEquals(0, nextStarted().getIntExtra("sendProtocolType", -1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        b.valueText.performClick();
        assertEquals(1, nextStarted().getIntExtra("sendProtocolType", -1));
    }

    @Test
    public void feedbackSendsCategoryAndTextAndClearsTheInput() {
        loginNewUser();
        SuggestionActivity activity = start(SuggestionActivity.class, null);
        SearchBinding b = (SearchBinding) activity.binding;
        b.titleText.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        b.resultList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, activity.selectPosition);
        b.searchInput.setText("列表有时不刷新");
        b.titleText.performClick();
        waitFor(() -> b.searchInput.getText().length() == 0);
        assertEquals("您的宝贵已经已经提交成功,感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactServiceOpensFromTheSelfMenuAndCopiesTheServiceId() {
        loginNewUser();
        SelfFragment self = HomeTest.selfTab(start(MainActivity.class, null));
        row(((ListContentBinding) self.binding).recyclerView, 2).performClick();
        ContactServiceActivity activity = start(ContactServiceActivity.class, nextStarted());
        ((ContactServiceBinding) activity.binding).copyButton.performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example_service_id", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks that navigation prompts are synthesized, written to an AudioTrack and counted, and that
 * the count is saved to SharedPreferences on destroy and read back by the next listener. A
 * listener on ShadowAudioTrack sums the bytes written; the @After hook removes it and clears the
 * static OfflineTts instance, so the next test starts from a new one.
 */
package com.lorreria.wulaila;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioTrack;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.concurrent.atomic.AtomicInteger;

import app.navi.tts.AliTtsNaviListener;
import app.navi.tts.OfflineTts;

public class NaviVoiceTest extends AppTestCase {

    final AtomicInteger played = new AtomicInteger();
    /**
     * Adds the byte length of every buffer written to any track.
     */
    final ShadowAudioTrack.OnAudioDataWrittenListener audio = (track, data, format) -> played.addAndGet(data.length);

    @After
    public void stopListening() {
        ShadowAudioTrack.removeAudioDataListener(audio);
        OfflineTts.instance = null;
    }

    @Test
    public void promptsAreSynthesizedPlayedCountedAndTheCountSaved() {
        ShadowAudioTrack.addAudioDataListener(audio);
        AliTtsNaviListener navi = new AliTtsNaviListener(context());
        navi.onStartNavi(1);

        navi.onGetNavigationText("前方右转");
        waitFor(() -> !navi.ttsEngine.client.busy);
        int first = played.get();
        assertTrue(first > 0);
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, navi.ttsEngine.audioTrack.getPlayState());
        // An empty prompt does not count: the two spoken prompts leave composeCount at 2.
        navi.onGetNavigationText("");
        navi.onGetNavigationText("到达目的地");
        waitFor(() -> !navi.ttsEngine.client.busy);
        assertTrue(played.get() > first);
        assertEquals(2, navi.ttsEngine.composeCount);

        navi.onStopNavi();
        navi.onGetNavigationText("不再播报");
        // After onStopNavi a prompt starts no synthesis.
        assertFalse(navi.ttsEngine.client.busy);
        navi.destroy();
        assertNull(navi.ttsEngine);
        // destroy saved the count under tts_compose_count; the next listener resumes from it, so
        // one more prompt makes 3.
        assertEquals(2, context().getSharedPreferences("tts_config", Context.MODE_PRIVATE).getInt("tts_compose_count", 0));

        AliTtsNaviListener next = new AliTtsNaviListener(context());
        next.onStartNavi(1);
        next.onGetNavigationText("继续");
        assertEquals(3, next.ttsEngine.composeCount);
        next.destroy();
    }
}

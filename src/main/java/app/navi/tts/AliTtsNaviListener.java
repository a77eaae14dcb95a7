/*
 * Sends navigation voice prompts to one of two speech engines: an offline engine called through
 * reflection, or an online synthesis client that takes requests as messages posted to its handler.
 * For each prompt, onGetNavigationText checks offline availability, the navigation voice setting
 * and the offline voice status to pick a path, and the playing flag records which path ran last so
 * that a switch stops the other engine once. The constructor builds the online request and client,
 * and destroy tears down audio, client, socket and offline engine, then saves the compose count.
 * Starting or stopping navigation enables or stops both engines, and most other listener callbacks
 * do nothing.
 */
package app.navi.tts;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.Util;

import com.amap.api.navi.MyNaviListener;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.AmapCarLocation;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.model.NaviCongestionInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

import speech.tts.sdk.core.TtsClient;
import speech.tts.sdk.core.net.session.Session;
import speech.tts.sdk.core.net.socket.client.SocketClient;
import speech.tts.sdk.core.request.model.SynthesisParams;
import speech.tts.sdk.core.request.model.TtsRequest;
import speech.tts.sdk.core.request.setup.SdkSetup;

public final class AliTtsNaviListener implements MyNaviListener {

    /**
     * Set to null by destroy; nothing in this class assigns it.
     */
    public static AliTtsNaviListener instance;
    
    public Context context;
    public AliTts ttsEngine;
    /**
     * True when the last prompt went to the offline engine, false when it went to the online path.
     */
    public boolean playing = false;

    @Override
    public final void carProjectionChange(AmapCarLocation carLocation) {}

    @Override
    public final void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo trafficFacilityInfo) {}

    @Override
    @Deprecated
    public final void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {}

    @Override
    public final void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] trafficFacilityInfo) {}

    @Override
    public final void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {}

    @Override
    public final void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {}

    @Override
    public final void onUpdateTmcStatus(NaviCongestionInfo congestionInfo) {}

    @Override
    public final void updateIntervalCameraInfo(AMapNaviCameraInfo curAMapNaviCameraInfo, AMapNaviCameraInfo nextAMapNaviCameraInfo, int cameraDistance) {}

    @Override
    public final void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {}

    @Override
    public final void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {}

    @Override
    public final void showCross(AMapNaviCross aMapNaviCross) {}

    @Override
    public final void hideCross() {}

    @Override
    public final void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] aMapLAneFrontInfo, byte[] backLaneInfo) {}

    @Override
    public final void showLaneInfo(AMapLaneInfo laneInfo) {}

    @Override
    public final void hideLaneInfo() {}

    @Override
    public final void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {}

    @Override
    public final void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {}

    @Override
    public final void notifyParallelRoad(int parallelRoadType) {}

    @Override
    public final void updateBackupPath(NaviPath[] backupPaths) {}

    @Override
    public final void onInitNaviFailure() {}

    @Override
    public final void onChangeNaviPath(int pathID) {}

    @Override
    public final void onDeletePath(long[] pathIds) {}

    @Override
    public final void onInitNaviSuccess() {}

    @Override
    public final void onReCalculateRouteForYaw() {}

    @Override
    public final void onReCalculateRouteForTrafficJam() {}

    @Override
    public final void onNaviInfoUpdate(NaviInfo naviinfo) {}

    @Override
    public final void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {}

    @Override
    public final void onUpdateNaviPath() {}

    @Override
    public final void onTrafficStatusUpdate() {}

    @Override
    public final void onLocationChange(AMapNaviLocation aMapNaviLocation) {}

    @Override
    public final void onArrivedWayPoint(int waypointID) {}

    @Override
    public final void onGpsOpenStatus(boolean enabled) {}

    @Override
    public final void onNaviRouteNotify(AMapNaviRouteNotifyData routerNotifyData) {}

    @Override
    public final void onSuggestChangePath(long deltaDistance, long deltaTime, int pathId) {}

    @Override
    public final void onInnerNaviInfoUpdate(InnerNaviInfo innerNaviInfo) {}

    @Override
    public final void onInnerNaviInfoUpdate(InnerNaviInfo[] innerNaviInfos) {}

    @Override
    public final void showModeCross(AMapModelCross aMapModelCross) {}

    @Override
    public final void hideModeCross() {}

    @Override
    public final void onSelectRouteId(int routeId) {}

    @Override
    public final void onSelectMainPathStatus(long pathID) {}

    @Override
    public final void onEndEmulatorNavi() {
        // Arrival and the end of emulated navigation both run the quota check; any error is
        // printed and swallowed so the navigation callback returns normally.
        if (ttsEngine != null) {
            try {
                ttsEngine.checkExceeded();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onArriveDestination() {
        if (ttsEngine != null) {
            try {
                ttsEngine.checkExceeded();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCalculateRouteFailure(int i) {}

    @Override
    public final void onCalculateRouteSuccess(int[] ints) {}

    @Override
    public final void onGetNavigationText(int i, String s) {}

    @Override
    public final void onGetNavigationText(String s) {
        // All four conditions must hold for the offline engine to speak; if any is false the
        // prompt goes to the online path.
        if (OfflineTts.getInstance(context).available &&
            NaviSetting.isUseOfflineVoice() &&
            OfflineVoiceStatus.loaded &&
            OfflineVoiceStatus.ready) {
            // Runs only on a switch from online to offline (playing still false), so consecutive
            // offline prompts do not stop the online engine again.
            if (ttsEngine != null && !playing) {
                ttsEngine.stop();
                OfflineTts.getInstance(context).enabled = true;
            }
            playing = true;
            OfflineTts offlineTts = OfflineTts.getInstance(context);
            try {
                // The offline engine is driven through reflection
                if (offlineTts.enabled && offlineTts.loader != null && offlineTts.engine != null) {
                    // The text is passed as is, even when it is null or empty, unlike the online
                    // path.
                    Util.invoke(offlineTts.engine, "playText", new Object[]{s});
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // Mirrors the switch above: the offline engine is stopped once when the online path
            // takes over again.
            if (ttsEngine != null && playing) {
                ttsEngine.enabled = true;
                OfflineTts.getInstance(context).stop();
            }
            playing = false;
            // A null or empty prompt does nothing on the online path.
            if (ttsEngine != null && s != null) {
                try {
                    if (s.length() > 0) {
                        // Stored settings are read once, on the first text
                        if (ttsEngine.configPending) {
                            // Stored defaults apply when a key is absent: a compose count of 0, a
                            // statistics rate of 1 and statistics off.
                            ttsEngine.composeCount = ttsEngine.context.getSharedPreferences("tts_config", Context.MODE_PRIVATE).getInt("tts_compose_count", 0);
                            TtsSettings.statisticsRate = ttsEngine.context.getSharedPreferences("tts_config", Context.MODE_PRIVATE).getInt("tts_statistics_rate", 1);
                            TtsSettings.statisticsEnabled = Util.getBoolean(ttsEngine.context, "tts_statistics_able", false);
                            if (Util.getBoolean(ttsEngine.context, "tts_ali_able", false)) {
                                String appkey = ttsEngine.context.getSharedPreferences("tts_config", Context.MODE_PRIVATE).getString("tts_ali_id", null);
                                String token = ttsEngine.context.getSharedPreferences("tts_config", Context.MODE_PRIVATE).getString("tts_ali_secret", null);
                                // Stored credentials replace TtsSettings.id and secret only when
                                // both are non-empty; otherwise the current values stay.
                                if (!TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(token)) {
                                    TtsSettings.id = appkey;
                                    TtsSettings.secret = token;
                                }
                            }
                            // Cleared so later prompts skip these preference reads.
                            ttsEngine.configPending = false;
                        }
                        if (ttsEngine.enabled) {
                            // When checkExceeded returns true, no request is sent, but
                            // composeCount still grows below because the increment sits outside
                            // this check.
                            if (!ttsEngine.checkExceeded()) {
                                TtsStatus.composing = true;
                                TextCodec.decode(TtsSettings.id);
                                TextCodec.decode(TtsSettings.secret);
                                TtsClient client = ttsEngine.client;
                                String rate = "" + ttsEngine.sampleRate;
                                boolean sent;
                                // busy works as a single slot: while a request is in flight, a new
                                // prompt is dropped, not queued, and composing is cleared.
                                if (!client.busy) {
                                    client.busy = true;
                                    Message message = new Message();
                                    // The sample rate is carried in arg1; for example a rate of
                                    // 16000 becomes the string "16000" and parses back to 16000.
                                    message.arg1 = Integer.parseInt(rate);
                                    message.obj = s;
                                    Handler handler = client.handler;
                                    // If the handler is missing or sendMessage fails, for example
                                    // because its looper has quit, busy is released so a later
                                    // prompt can try again.
                                    if (handler != null && handler.sendMessage(message)) {
                                        sent = true;
                                    } else {
                                        client.busy = false;
                                        sent = false;
                                    }
                                } else {
                                    sent = false;
                                }
                                if (!sent) {
                                    TtsStatus.composing = false;
                                }
                            }
                            // Counts every non-empty prompt seen while the online engine is
                            // enabled, whether it was sent, dropped or blocked by the quota check.
                            ttsEngine.composeCount++;
                        }
                    }
                } catch (Throwable e) {
                    // Failures are reported under the "AliTTS"/"playText" tags and swallowed, so a
                    // bad prompt never reaches the navigation SDK.
                    ErrorReporter.report(e, "AliTTS", "playText");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onGpsSignalWeak(boolean b) {}

    @Override
    public final void onPlayRing(int i) {}

    public AliTtsNaviListener(Context context) {
        // The application context is kept so the listener does not hold on to an Activity.
        this.context = context.getApplicationContext();
        ttsEngine = new AliTts(this.context);
        if (ttsEngine != null) {
            try {
                TtsRequest request = new TtsRequest();
                ttsEngine.request = request;
                request.appKey = "YOUR_APP_KEY";
                TtsRequest.Payload payload = request.payload;
                // A fresh request may lack synthesis parameters, so they are created before the
                // client is built from this request.
                if (payload.params == null) {
                    payload.params = new SynthesisParams();
                }
                SdkSetup.init();
                ttsEngine.client = new TtsClient(ttsEngine.callback, ttsEngine.request);
                TtsClient.token = "YOUR_ACCESS_TOKEN";
                TextCodec.decode(TtsSettings.id);
                TextCodec.decode(TtsSettings.secret);
                TtsRequest.Payload current = ttsEngine.request.payload;
                // Checked again just before the format, volume and voice are set, so these
                // assignments never meet a null params.
                if (current.params == null) {
                    current.params = new SynthesisParams();
                }
                current.params.format = "mp3";
                current.params.volume = 100;
                current.params.voice = "xiaoyun";
                // Each construction clears the stored "TTS_EXCEED_COUNT" flag.
                Util.putBoolean(ttsEngine.context, "TTS_EXCEED_COUNT", false);
            } catch (Throwable e) {
                // On failure the error is reported and the engine is kept, possibly with no client
                // or with default parameters.
                ErrorReporter.report(e, "AliTTS", "init");
                e.printStackTrace();
            }
        }
    }

    /**
     * Releases online resources in order, then the offline engine, and finally clears the static
     * instance.
     */
    public final void destroy() {
        if (ttsEngine != null) {
            try {
                if (ttsEngine.audioTrack != null) {
                    ttsEngine.audioTrack.flush();
                    ttsEngine.audioTrack.release();
                    ttsEngine.audioTrack = null;
                }
                if (ttsEngine.client != null) {
                    TtsClient client = ttsEngine.client;
                    // Pending synthesis messages are removed before the looper quits, so queued
                    // prompts are not processed during teardown.
                    client.handler.removeCallbacksAndMessages(null);
                    client.handler.getLooper().quitSafely();
                    Session session = client.session;
                    if (session != null) {
                        // The listener is detached before the socket closes, so the closing socket
                        // reports nothing back to this session.
                        session.listener = null;
                        SocketClient socket = session.socket;
                        if (socket != null) {
                            socket.close();
                            socket.closed = true;
                        }
                    }
                    ttsEngine.client = null;
                }
                ttsEngine.enabled = false;
                ttsEngine.request = null;
                ttsEngine.reset();
                TtsStatus.composing = false;
                // The count is saved so the first prompt after the next construction reads it back
                // through "tts_compose_count"; if an earlier teardown step throws, this save is
                // skipped but ttsEngine is still cleared.
                ttsEngine.context.getSharedPreferences("tts_config", Context.MODE_PRIVATE).edit().putInt("tts_compose_count", ttsEngine.composeCount).apply();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            ttsEngine = null;
        }
        OfflineTts offlineTts = OfflineTts.getInstance(context);
        try {
            // The offline engine is destroyed through reflection only when its loader exists;
            // clearing OfflineTts.instance drops the shared offline state.
            if (offlineTts.loader != null) {
                if (offlineTts.engine != null) {
                    Util.invoke(offlineTts.engine, "destroy", new Object[0]);
                }
                offlineTts.engine = null;
                OfflineTts.instance = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        instance = null;
    }

    @Override
    public final void onStartNavi(int i) {
        if (ttsEngine != null) {
            ttsEngine.enabled = true;
        }
        OfflineTts.getInstance(context).enabled = true;
    }

    @Override
    public final void onStopNavi() {
        if (ttsEngine != null) {
            ttsEngine.stop();
        }
        OfflineTts.getInstance(context).stop();
    }

    /**
     * Rebuilds the playback track only when the rate changes; passing the current rate does
     * nothing.
     */
    public final void setSampleRate(int sampleRate) {
        if (ttsEngine != null) {
            if (ttsEngine.sampleRate != sampleRate) {
                ttsEngine.sampleRate = sampleRate;
                // The buffer is the platform minimum for mono 16-bit PCM at the new rate, so
                // switching from 16000 to 8000 recomputes it for 8000.
                ttsEngine.bufferSize = AudioTrack.getMinBufferSize(ttsEngine.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                // The old track is flushed and released before it is replaced, so two tracks never
                // coexist.
                if (ttsEngine.audioTrack != null) {
                    ttsEngine.audioTrack.flush();
                    ttsEngine.audioTrack.release();
                    ttsEngine.audioTrack = null;
                }
                // The track streams on the music stream, and the same rate is later sent with each
                // online request as arg1.
                ttsEngine.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                        ttsEngine.sampleRate,
                        AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        ttsEngine.bufferSize,
                        AudioTrack.MODE_STREAM);
            }
        }
    }
}

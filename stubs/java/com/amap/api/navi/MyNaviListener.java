// Stand-in for the AMap navigation SDK's com.amap.api.navi.MyNaviListener (the SDK isn't served here):
// only the callbacks app.navi.tts.AliTtsNaviListener implements.
package com.amap.api.navi;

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

public interface MyNaviListener {
    void carProjectionChange(AmapCarLocation carLocation);
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo trafficFacilityInfo);
    @Deprecated
    void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo);
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] trafficFacilityInfo);
    void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat);
    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo);
    void onUpdateTmcStatus(NaviCongestionInfo congestionInfo);
    void updateIntervalCameraInfo(AMapNaviCameraInfo curAMapNaviCameraInfo, AMapNaviCameraInfo nextAMapNaviCameraInfo, int cameraDistance);
    void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos);
    void onServiceAreaUpdate(AMapServiceAreaInfo[] infos);
    void showCross(AMapNaviCross aMapNaviCross);
    void hideCross();
    void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] aMapLAneFrontInfo, byte[] backLaneInfo);
    void showLaneInfo(AMapLaneInfo laneInfo);
    void hideLaneInfo();
    void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult);
    void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult);
    void notifyParallelRoad(int parallelRoadType);
    void updateBackupPath(NaviPath[] backupPaths);
    void onInitNaviFailure();
    void onChangeNaviPath(int pathID);
    void onDeletePath(long[] pathIds);
    void onInitNaviSuccess();
    void onReCalculateRouteForYaw();
    void onReCalculateRouteForTrafficJam();
    void onNaviInfoUpdate(NaviInfo naviinfo);
    void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo);
    void onUpdateNaviPath();
    void onTrafficStatusUpdate();
    void onLocationChange(AMapNaviLocation aMapNaviLocation);
    void onArrivedWayPoint(int waypointID);
    void onGpsOpenStatus(boolean enabled);
    void onNaviRouteNotify(AMapNaviRouteNotifyData routerNotifyData);
    void onSuggestChangePath(long deltaDistance, long deltaTime, int pathId);
    void onInnerNaviInfoUpdate(InnerNaviInfo innerNaviInfo);
    void onInnerNaviInfoUpdate(InnerNaviInfo[] innerNaviInfos);
    void showModeCross(AMapModelCross aMapModelCross);
    void hideModeCross();
    void onSelectRouteId(int routeId);
    void onSelectMainPathStatus(long pathID);
    void onEndEmulatorNavi();
    void onArriveDestination();
    void onCalculateRouteFailure(int i);
    void onCalculateRouteSuccess(int[] ints);
    void onGetNavigationText(int i, String s);
    void onGetNavigationText(String s);
    void onGpsSignalWeak(boolean b);
    void onPlayRing(int i);
    void onStartNavi(int i);
    void onStopNavi();
}

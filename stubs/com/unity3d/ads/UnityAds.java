// Stand-in for the Unity Ads SDK: the ad service can't be reached here. It has no ad list: a
// placement that was asked about (isReady) becomes ready, and is reported ready, once a game is
// initialized; show logs the placement and reports its start and a completed finish.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static final Set<String> asked = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        if (!ready.contains(placementId)) {
            asked.add(placementId);
            return false;
        }
        return true;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityListener, boolean testMode) {
        listener = unityListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Set<String> placements = new HashSet<>(asked);
                asked.clear();
                ready.addAll(placements);
                for (String placementId : placements) {
                    unityListener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null || !ready.contains(placementId)) {
            Log.i("UnityAds", "not ready " + placementId);
            return;
        }
        Log.i("UnityAds", "show " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}

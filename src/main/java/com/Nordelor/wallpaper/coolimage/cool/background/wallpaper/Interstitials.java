package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * All state is static, so one process tracks a single shared load/show cycle. There are two slots:
 * loadAndShow loads into fbInterstitial, gmsInterstitial and instantPlacementId/instantGameId and
 * shows as soon as the ad loads. preload loads into fbInterstitialB, gmsInterstitialB and
 * preloadPlacementId/preloadGameId and waits for showPreloaded to show it. Each call overwrites
 * currentActivity, loadKey and loadCount for everyone.
 */
public class Interstitials {

    // fbNetwork, gmsNetwork, unityNetwork hold the network names read from the preferences
    private static String fbNetwork;
    private static String gmsNetwork;
    private static String unityNetwork;

    // currentNetwork used to save the current ad network
    private static String currentNetwork;

    // instantKey, preloadKey used to save the keys under which the local click counts are saved
    public static String instantKey;
    public static String preloadKey;

    // instantPlacementId, instantGameId hold the unity placement id and game id used by loadAndShow
    public static String instantPlacementId = "";
    public static String instantGameId = "";

    // preloadPlacementId holds the unity placement id used by preload
    public static String preloadPlacementId = "";

    // preloadGameId holds the unity game id used by preload
    public static String preloadGameId = "";


    //fbInterstitial is the facebook interstitial loaded by loadAndShow
    private static InterstitialAd fbInterstitial;

    //fbInterstitialB is the facebook interstitial loaded by preload
    private static InterstitialAd fbInterstitialB;

    //gmsInterstitial is the gms interstitial loaded by loadAndShow
    private static com.google.android.gms.ads.InterstitialAd gmsInterstitial;
    //gmsInterstitialB is the gms interstitial loaded by preload
    public static com.google.android.gms.ads.InterstitialAd gmsInterstitialB;

    // adRequest used for global adRequest
    private static AdRequest adRequest;

    //requestCode used to call residency activity
    private static int requestCode;

    //prefs used to save the local count of shown and clicked ads for each event key
    private static SharedPreferences prefs;

    //shownKey is used to save the current event for which interstitial will be launched.
    public static String shownKey;

    //currentActivity is the activity in which the ad was loaded
    private static Activity currentActivity;

    //launchActivity is the activity in which the ad is launched. It helps in verifying
    // if user is still in the activity that loaded the ad.
    private static Activity launchActivity;

    //loadKey is the key passed with the last load
    public static String loadKey;

    // fromCallback is used to know if the ad is shown from showPreloaded or from the on ad loaded
    // callback
    private static boolean fromCallback;

    // loadCount is used to save the count of load requests
    private static int loadCount;

    /**
     * Fallback string for requestCode when "footjob" is absent; it is read from "rockport".
     */
    private static String defaultRequestCode;

    /**
     * Set only by showPreloaded; the toasts in isPreloaded and showAd use it, so before the first
     * showPreloaded it is null.
     */
    private static Context appContext;

    /**
     * Appended to logged and toasted error codes.
     */
    private static String errorSuffix;

    /**
     * Default for every preference string read here; it is null until readSettings runs.
     */
    private static String emptyString;

    /**
     * Removed from the yyyy-mm-dd text of java.sql.Date, so daily keys carry yyyymmdd.
     */
    private static String dateSeparator;

    /**
     * Last activity passed to loadAndShow or preload; the listener toasts use it.
     */
    private static Context toastContext;


    /**
     * String.equals is case-sensitive, so the lower-cased name matches only names stored in lower
     * case. A null argument throws. This must run before loadAndShow, preload, showPreloaded or
     * showAd, which all call currentNetwork.equals.
     */
    public static void setNetwork(String network){
        currentNetwork = network.toLowerCase();
    }

    /**
     * Runs only once per process, with fbNetwork == null as the "not yet read" flag. Missing
     * strings come back as "", so later calls never reread changed preferences. If the network
     * names are all missing, all three equal "" and the gms branch wins everywhere.
     */
    public static void readSettings(Activity activity) {


        if(fbNetwork == null) {
            prefs = activity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
            loadCount = 0;

            emptyString = "";

            errorSuffix = prefs.getString("mclaren", emptyString);
            defaultRequestCode = prefs.getString("rockport", emptyString);
            fbNetwork = prefs.getString("sunset", emptyString);
            gmsNetwork = prefs.getString("separating", emptyString);
            unityNetwork = prefs.getString("adhikara", emptyString);

            // This is not caught here. If "footjob" is absent and "rockport" is empty or not
            // numeric, NumberFormatException reaches the caller.
            requestCode = Integer.parseInt(prefs.getString("footjob", defaultRequestCode));

            // shownToday, clickedToday and every count key call replace(dateSeparator, ...). Before
            // this line runs, that separator is null and the replace call throws.
            dateSeparator = "-";
        }
    }
    /**
     * Today's count of show requests for key, as written by showPreloaded and showLoaded; 0 when
     * none.
     */
    public static long shownToday(Activity activity, String key) {
        // The key is "insider" + yyyymmdd + key in the device's default time zone. A new day
        // starts from 0 under a new key, and earlier days' keys stay stored.
        String countKey = "insider" + ( new Date( System.currentTimeMillis() ) ).toString().replace(dateSeparator, emptyString) + key;
        prefs = activity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
        return prefs.getLong(countKey, 0);
    }

    /**
     * Today's count for key written by the click, leave-app and Unity finish callbacks; 0 when
     * none.
     */
    public static long clickedToday(Activity activity, String key) {
        String countKey = "username" + (new Date(System.currentTimeMillis())).toString().replace(dateSeparator, emptyString) + key;
        prefs = activity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
        return prefs.getLong(countKey, 0);
    }

    /**
     * Counts every call under "origin"+key. This count is not per day and is never reset, and it
     * is incremented even when the result is false. The result is true on call offset+1 and then
     * on every interval-th call, while "sarfaraz"+key is below limit. Example: offset 2, interval
     * 3 gives true on calls 3, 6 and 9. If interval is 0, the modulo throws ArithmeticException
     * once count exceeds offset. Null arguments throw on unboxing.
     */
    public static Boolean isDue(Activity activity, String key, Long offset, Long interval, Long limit) {
        prefs = activity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String originKey = "origin" + key;
        Long count = prefs.getLong(originKey, 0) + 1;
        editor.putLong(originKey, count);
        editor.apply();


        prefs = activity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
        Long shownCount = prefs.getLong("sarfaraz" + key, 0);
        Long sinceOffset = count - offset - 1;
        if (count > offset && sinceOffset % interval == 0 && shownCount < limit) {
            return true;
        } else
            return false;
    }
    //loads an interstitial for the current network and shows it once it has loaded
    public static void loadAndShow(String adId, Activity activity, Long delay, String key) {


        // The listeners below read the static instantKey and currentActivity when they fire, not
        // when they were created. A later loadAndShow call therefore changes which key an earlier
        // ad's click is counted under.
        prefs = activity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
        try {

            currentActivity = activity;
            toastContext = activity;
            instantKey = key;

            loadKey = key;

            // This count only grows; isPreloaded treats 0 as "nothing loaded yet".
            loadCount+=1;

            // A null currentNetwork throws here and lands in the catch at the end of the method.
            if (currentNetwork.equals(gmsNetwork)) {

                gmsInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);

                gmsInterstitial.setAdUnitId(adId);
                //build the ad request
                adRequest = new AdRequest.Builder().build();


                gmsInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        System.out.println(errorCode + errorSuffix);

                        // "pride" turns on error toasts; without it failures are only printed.
                        if(prefs.getBoolean("pride", false)) {

                            Toast.makeText(toastContext, errorCode + errorSuffix,
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLoaded() {

                        //count the event and show the ad once it has loaded
                        if (gmsInterstitial != null) {
                            // The shown ad goes through showLoaded, which counts the show request
                            // and applies delay. The delay and key come from this call.
                            showLoaded(currentActivity, delay, key);
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Increments today's per-key count and a total under the "collar" value.
                        // If key equals that value, the second put overwrites the first, so the
                        // count rises by 1, not 2.
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = (new Date( System.currentTimeMillis() )).toString();
                        String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + instantKey;
                        //if prefs not have the username count , create new key in shared prefs with value 1
                        editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                        String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                        editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                        editor.apply();

                        // The same file name returns the same preferences, so this only rebinds
                        // the static field.
                        prefs = currentActivity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened() {

                    }
                });

                //load the ad
                gmsInterstitial.loadAd(adRequest);
            }else if(currentNetwork.equals(fbNetwork)){

                // Unlike the gms branch, the loaded Facebook ad is shown directly: no insider
                // count is written and delay is not applied.
                fbInterstitial = new InterstitialAd(activity, adId);

                //set the ad listener on ad
                fbInterstitial.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if(prefs.getBoolean("pride", false)) {

                            Toast.makeText(toastContext, adError.getErrorMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        //if ad is loaded
                        if(fbInterstitial!=null)
                            //show the interstitial ad
                            fbInterstitial.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = (new Date( System.currentTimeMillis() )).toString();
                        String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + instantKey;
                        //if prefs not have the username count , create new key in shared prefs with value 1
                        editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                        String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                        editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                //load the ad
                fbInterstitial.loadAd();
            }else if(currentNetwork.equals(unityNetwork)){
                // The Unity adId is "gameId#placementId" with exactly one '#', e.g. "g#p" gives
                // instantGameId "g" and instantPlacementId "p". Any other shape leaves both empty
                // and only toasts the "overtime" text.
                String[] parts = adId.split("#");
                instantGameId = "";
                instantPlacementId = "";
                if(parts.length == 2){
                    instantGameId = parts[0];
                    instantPlacementId = parts[1];
                    // If the placement is already ready, this call neither initializes nor shows
                    // anything.
                    if (!UnityAds.isReady(instantPlacementId))
                        UnityAds.initialize( currentActivity, instantGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Ready fires per placement; only this load's placement is shown.
                                if (placementId.equals(instantPlacementId)) {
                                    UnityAds.show( currentActivity, instantPlacementId );
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // count completed and failed views, skipped views are not counted
                                if(finishState == UnityAds.FinishState.COMPLETED ){

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = (new Date( System.currentTimeMillis() )).toString();
                                    String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + instantKey;
                                    //if prefs not have the username count , create new key in shared prefs with value 1
                                    editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                                    String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                                    editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("subtle", Context.MODE_PRIVATE);

                                }else if(finishState == UnityAds.FinishState.SKIPPED){
                                }else if(finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = (new Date( System.currentTimeMillis() )).toString();
                                    String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + instantKey;
                                    //if prefs not have the username count , create new key in shared prefs with value 1
                                    editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                                    String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                                    editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String msg) {
                                System.out.println(msg);

                                if(prefs.getBoolean("pride", false)) {

                                    Toast.makeText(toastContext, msg,
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        },prefs.getBoolean("pride",false));

                } else if(prefs.getBoolean("pride", false)) {
                    Toast.makeText(toastContext, prefs.getString("overtime", emptyString),
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if(prefs.getBoolean("pride", false)) {

                Toast.makeText(toastContext, e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }





    public static void preload(String adId, Activity activity, String key) {



        // Loads without showing. The ad waits in gmsInterstitialB, fbInterstitialB or
        // preloadPlacementId until showPreloaded and showAd show it.
        prefs = activity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
        try {

            currentActivity = activity;

            toastContext = activity;

            preloadKey = key;
            loadKey = key;
            loadCount+=1;
            if (currentNetwork.equals(gmsNetwork)) {

                gmsInterstitialB = new com.google.android.gms.ads.InterstitialAd(activity);

                gmsInterstitialB.setAdUnitId(adId);
                //build the ad request
                adRequest = new AdRequest.Builder().build();


                gmsInterstitialB.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        Log.e("spreading",errorCode + errorSuffix);

                        if(prefs.getBoolean("pride", false)) {

                            Toast.makeText(toastContext, errorCode + errorSuffix,
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = (new Date( System.currentTimeMillis() )).toString();
                        String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + preloadKey;
                        //if prefs not have the username count , create new key in shared prefs with value 1
                        editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                        String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                        editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened() {

                    }
                });

                //load the ad
                gmsInterstitialB.loadAd(adRequest);

            }else if(currentNetwork.equals(fbNetwork)){

                fbInterstitialB = new InterstitialAd(activity, adId);

                //set the ad listener on ad
                fbInterstitialB.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("spreading",adError.getErrorMessage() + errorSuffix);

                        if(prefs.getBoolean("pride", false)) {

                            Toast.makeText(toastContext, adError.getErrorMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {


                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        String today = (new Date( System.currentTimeMillis() )).toString();
                        String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + preloadKey;
                        //if prefs not have the username count , create new key in shared prefs with value 1
                        editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                        String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                        editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                //load the ad
                fbInterstitialB.loadAd();
            }else if(currentNetwork.equals(unityNetwork)){
                // Same "gameId#placementId" format as loadAndShow. Any other shape loads nothing
                // and gives no toast.
                String[] parts = adId.split("#");
                preloadGameId = "";
                preloadPlacementId = "";
                if(parts.length == 2){
                    preloadGameId = parts[0];
                    preloadPlacementId = parts[1];
                    // The ready callback does not show anything; isPreloaded polls
                    // UnityAds.isReady(preloadPlacementId) instead.
                    if (!UnityAds.isReady(preloadPlacementId))
                        UnityAds.initialize( currentActivity, preloadGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // count completed and failed views, skipped views are not counted
                                if(finishState == UnityAds.FinishState.COMPLETED ){

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = (new Date( System.currentTimeMillis() )).toString();
                                    String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + preloadKey;
                                    //if prefs not have the username count , create new key in shared prefs with value 1
                                    editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                                    String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                                    editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("subtle", Context.MODE_PRIVATE);

                                }else if(finishState == UnityAds.FinishState.SKIPPED){
                                }else if(finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = (new Date( System.currentTimeMillis() )).toString();
                                    String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + preloadKey;
                                    //if prefs not have the username count , create new key in shared prefs with value 1
                                    editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                                    String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                                    editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String msg) {

                                System.out.println(msg);

                                if(prefs.getBoolean("pride", false)) {

                                    Toast.makeText(toastContext, msg,
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        },prefs.getBoolean("pride",false));
                }

            }else {
                if(prefs.getBoolean("pride", false)) {
                    // Same "subtle" file as prefs.
                    SharedPreferences contextPrefs = toastContext.getSharedPreferences("subtle", Context.MODE_PRIVATE);

                    Toast.makeText(toastContext, contextPrefs.getString("overtime", emptyString),
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("spreading",e.getMessage() + errorSuffix);
            if(prefs.getBoolean("pride", false)) {

                Toast.makeText(toastContext, e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether preload's ad can be shown in activity, checking only preload's slots. It
     * returns false if nothing was loaded yet, if the activity class differs, or if the network is
     * unknown. The check compares local class names, so a new instance of the same activity class
     * passes.
     */
    public static boolean isPreloaded(Activity activity) {

        if(currentActivity == null){
            return false;
        }

        if(activity == null){
            return false;
        }

        prefs = activity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        //null check for ad
        try {


            // loadCount counts loadAndShow loads too, so a nonzero value alone does not mean
            // preload ran.
            if (loadCount == 0) {
                return false;
            }
            else {

                // As in the other methods, "" network names make the gms check match first.
                if(currentNetwork.equals(gmsNetwork))
                {
                    if(gmsInterstitialB == null)
                        return false;
                    else
                        return gmsInterstitialB.isLoaded();
                }
                else if(currentNetwork.equals(fbNetwork))
                {
                    if(fbInterstitialB == null)
                        return false;
                    else
                        return fbInterstitialB.isAdLoaded();
                }else if(currentNetwork.equals(unityNetwork))
                {
                    return UnityAds.isReady(preloadPlacementId);
                }else {
                    if(prefs.getBoolean("pride", false)) {
                        Toast.makeText(appContext, prefs.getString("overtime", emptyString),
                                Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            Log.e("spreading",e.getMessage() + errorSuffix);
            if(prefs.getBoolean("pride", false)) {
                Toast.makeText(appContext, e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }
    /**
     * Shows preload's ad. preload must have run first; otherwise currentActivity is null and the
     * catch handles the throw.
     */
    public static void showPreloaded(Activity activity, long delay, String key) {
        prefs = activity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
        // fromCallback is shared, so whichever of showPreloaded or showLoaded ran last decides the
        // slot showAd uses.
        fromCallback = false;
        try {
            launchActivity = activity;
            appContext = launchActivity.getApplicationContext();

            // A different activity class gets the "nations" toast and returns before anything is
            // counted.
            if (!currentActivity.getLocalClassName().equals(launchActivity.getLocalClassName())) {
                if(prefs.getBoolean("pride", false)) {

                    Toast.makeText(appContext, prefs.getString("nations", emptyString),
                            Toast.LENGTH_LONG).show();
                }
                return;
            }


            // The show request is counted before any check that an ad is loaded, and it stays
            // counted if nothing is shown.
            shownKey = key;
            SharedPreferences.Editor editor = prefs.edit();
            String today = (new Date( System.currentTimeMillis() )).toString();
            String eventCountKey = "insider" + today.replace(dateSeparator, emptyString) + key;
            //if prefs not have the insider count , create new key in shared prefs with value 1
            editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

            String totalCountKey = "insider" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

            editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
            editor.apply();

            prefs = activity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
            // With a nonzero delay, the ad is shown only after residency returns. A zero delay
            // shows it at once.
            if (delay != 0) {
                Intent intent = new Intent(appContext, residency.class);
                // The delay is passed as a long extra.
                intent.putExtra("locus", delay);
                intent.putExtra("dresser", prefs.getString("dresser", emptyString));

                // The result arrives in launchActivity's onActivityResult, which has to pass it to
                // onResult for the ad to show.
                launchActivity.startActivityForResult(intent, requestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            Log.e("spreading",e.getMessage() + errorSuffix);
            if(prefs.getBoolean("pride", false)) {

                Toast.makeText(appContext, e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
            /**
             * Show path used by loadAndShow's gms onAdLoaded. It counts the request as
             * showPreloaded does, then starts residency from the activity that loaded the ad.
             */
            public static void showLoaded(Activity activity, long delay, String key) {
                prefs = activity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
                // Makes showAd pick loadAndShow's slots (gmsInterstitial, fbInterstitial,
                // instantPlacementId).
                fromCallback = true;
                try {
                    shownKey = key;
                    SharedPreferences.Editor editor = prefs.edit();
                    String today = (new Date( System.currentTimeMillis() )).toString();
                    String eventCountKey = "insider" + today.replace(dateSeparator, emptyString) + key;
                    //if prefs not have the insider count , create new key in shared prefs with value 1
                    editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                    String totalCountKey = "insider" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                    editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);

                    editor.apply();


                    prefs = activity.getSharedPreferences("subtle", Context.MODE_PRIVATE);
                    if (delay != 0) {

                        // "cheng" holds the "hernandez" value while residency runs. showAd
                        // replaces it with the "prithvi" value right before showing.
                        prefs.edit().putString("cheng", prefs.getString("hernandez", emptyString)).apply();
                        // toastContext and currentActivity are the activity last passed to
                        // loadAndShow or preload.
                        Intent intent = new Intent(toastContext, residency.class);
                        intent.putExtra("locus", delay);
                        intent.putExtra("dresser", prefs.getString("dresser", emptyString));
                        currentActivity.startActivityForResult(intent, requestCode);

                    } else {
                        showAd();
                    }

                } catch (Exception e) {
                    if(prefs.getBoolean("pride", false)) {

                        Toast.makeText(toastContext, e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }



            /**
             * Releases only the current network's interstitials. The activity is used only for
             * toasts.
             */
            public static void release(Activity activity) {


                //null checks for ads
                try {
                    // Before setNetwork has run, nothing is released.
                    if (currentNetwork != null)
                        if(currentNetwork.equals(gmsNetwork))
                        {
                            // gms ads are dropped by clearing the references; both slots are
                            // cleared.
                            if(gmsInterstitialB != null)
                                gmsInterstitialB = null;
                            if(gmsInterstitial != null)
                                gmsInterstitial = null;
                        }
                        else if(currentNetwork.equals(fbNetwork))
                        {
                            // Facebook ads are destroyed, but the fields keep their references.
                            if(fbInterstitialB != null)
                                fbInterstitialB.destroy(); // Destroy the interstitial.
                            if(fbInterstitial != null)
                                fbInterstitial.destroy(); // Destroy the interstitial.
                        }else if(!currentNetwork.equals(unityNetwork)){

                            if(prefs.getBoolean("pride", false)) {

                                Toast.makeText(activity, prefs.getString("overtime", emptyString),
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                } catch (Exception e) {
                    Log.e("spreading",e.getMessage());
                    if(prefs.getBoolean("pride", false)) {

                        Toast.makeText(activity, e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
    /**
     * Shows the loaded ad when residency activity returns successfully.
     *
     * @param resultRequestCode the request code of the returning activity.
     * @param resultCode the result code of the returning activity.
     * @param data the result data of the returning activity.
     */
    static void onResult(int resultRequestCode, int resultCode, Intent data) {
        // Only a matching request code with RESULT_OK shows the ad. A cancelled return shows
        // nothing, but the show request counted in showPreloaded or showLoaded remains.
        if (resultRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }


    /**
     * Shows the slot chosen by fromCallback for the current network. It uses the static prefs, so
     * an earlier call must have set them.
     */
    static void showAd() {
        try {
            // Written to "cheng" just before each show. For gms and Facebook it is written only
            // when the ad object exists.
            String chengValue = prefs.getString("prithvi", emptyString);
            // Each inner if/else is complete, so each following else belongs to the network test.
            // Removing the inner braces would change which if an else attaches to.
            if (currentNetwork.equals(gmsNetwork))
                if (fromCallback) {
                    if (gmsInterstitial != null) {

                        prefs.edit()
                                .putString("cheng", chengValue).apply();
                        gmsInterstitial.show();
                    }
                } else {
                    if (gmsInterstitialB != null) {

                        prefs.edit()
                                .putString("cheng", chengValue).apply();
                        gmsInterstitialB.show();
                    }
                }
            else if (currentNetwork.equals(fbNetwork))
                if (fromCallback) {
                    if (fbInterstitial != null) {

                        prefs.edit()
                                .putString("cheng", chengValue).apply();
                        fbInterstitial.show();
                    }
                } else {
                    if (fbInterstitialB != null) {

                        prefs.edit()
                                .putString("cheng", chengValue).apply();
                        fbInterstitialB.show();
                    }
                }
            else if (currentNetwork.equals(unityNetwork)){
                // Unity shows by placement id with no readiness check here.
                if(fromCallback) {


                        prefs.edit()
                                .putString("cheng", chengValue).apply();
                        UnityAds.show( currentActivity, instantPlacementId );

                }else {


                        prefs.edit()
                                .putString("cheng", chengValue).apply();
                        UnityAds.show( currentActivity, preloadPlacementId );

                }
            }else {
                if(prefs.getBoolean("pride", false)) {
                    Toast.makeText(appContext, prefs.getString("overtime", emptyString),
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("spreading",e.getMessage());
            if(prefs.getBoolean("pride", false)) {

                Toast.makeText(appContext, e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }



}

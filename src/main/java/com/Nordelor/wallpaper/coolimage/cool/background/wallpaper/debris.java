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
 * mystical loads into fbInterstitial, gmsInterstitial and sony/soleil and shows as soon as the ad
 * loads. savanna loads into fbInterstitialB, tapas and flight/bags and waits for bras to show it.
 * Each call overwrites currentActivity, keynote and loadCount for everyone.
 */
public class debris {

    // fbNetwork, gmsNetwork, unityNetwork hold the network names read from the preferences
    private static String fbNetwork;
    private static String gmsNetwork;
    private static String unityNetwork;

    // currentNetwork used to save the current ad network
    private static String currentNetwork;

    // cracks, brett used to save the keys under which the local click counts are saved
    public static String cracks;
    public static String brett;

    // sony, soleil hold the unity placement id and game id used by mystical
    public static String sony = "";
    public static String soleil = "";

    // flight holds the unity placement id used by savanna
    public static String flight = "";

    // bags holds the unity game id used by savanna
    public static String bags = "";


    //fbInterstitial is the facebook interstitial loaded by mystical
    private static InterstitialAd fbInterstitial;

    //fbInterstitialB is the facebook interstitial loaded by savanna
    private static InterstitialAd fbInterstitialB;

    //gmsInterstitial is the gms interstitial loaded by mystical
    private static com.google.android.gms.ads.InterstitialAd gmsInterstitial;
    //tapas is the gms interstitial loaded by savanna
    public static com.google.android.gms.ads.InterstitialAd tapas;

    // adRequest used for global adRequest
    private static AdRequest adRequest;

    //requestCode used to call residency activity
    private static int requestCode;

    //prefs used to save the local count of shown and clicked ads for each event key
    private static SharedPreferences prefs;

    //honest is used to save the current event for which interstitial will be launched.
    public static String honest;

    //currentActivity is the activity in which the ad was loaded
    private static Activity currentActivity;

    //launchActivity is the activity in which the ad is launched. It helps in verifying
    // if user is still in the activity that loaded the ad.
    private static Activity launchActivity;

    //keynote is the key passed with the last load
    public static String keynote;

    // fromCallback is used to know if the ad is shown from bras or from the on ad loaded callback
    private static boolean fromCallback;

    // loadCount is used to save the count of load requests
    private static int loadCount;

    /**
     * Fallback string for requestCode when "footjob" is absent; it is read from "rockport".
     */
    private static String defaultRequestCode;

    /**
     * Set only by bras; the toasts in kosovo and settle use it, so before the first bras it is
     * null.
     */
    private static Context appContext;

    /**
     * Appended to logged and toasted error codes.
     */
    private static String errorSuffix;

    /**
     * Default for every preference string read here; it is null until revision runs.
     */
    private static String emptyString;

    /**
     * Removed from the yyyy-mm-dd text of java.sql.Date, so daily keys carry yyyymmdd.
     */
    private static String dateSeparator;

    /**
     * Last activity passed to mystical or savanna; the listener toasts use it.
     */
    private static Context toastContext;

    private static String savedMountain;


    /**
     * String.equals is case-sensitive, so the lower-cased name matches only names stored in lower
     * case. A null argument throws. This must run before mystical, savanna, bras or settle, which
     * all call currentNetwork.equals.
     */
    public static void evite(String network){
        currentNetwork = network.toLowerCase();
    }

    /**
     * Runs only once per process, with fbNetwork == null as the "not yet read" flag. Missing
     * strings come back as "", so later calls never reread changed preferences. If the network
     * names are all missing, all three equal "" and the gms branch wins everywhere.
     */
    public static void revision(Activity activity) {


        if(fbNetwork == null) {
            prefs = activity.getSharedPreferences("subtle", 0);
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

            // ozone, timir and every count key call replace(dateSeparator, ...). Before this line
            // runs, that separator is null and the replace call throws.
            dateSeparator = "-";
        }
    }
    /**
     * Today's count of show requests for key, as written by bras and chronicle; 0 when none.
     */
    public static long ozone(Activity activity, String key) {
        // The key is "insider" + yyyymmdd + key in the device's default time zone. A new day
        // starts from 0 under a new key, and earlier days' keys stay stored.
        String countKey = "insider" + ( new Date( System.currentTimeMillis() ) ).toString().replace(dateSeparator, emptyString) + key;
        prefs = activity.getSharedPreferences("subtle", 0);
        return Long.valueOf(prefs.getLong(countKey, 0));
    }

    /**
     * Today's count for key written by the click, leave-app and Unity finish callbacks; 0 when
     * none.
     */
    public static long timir(Activity activity, String key) {
        String countKey = "username" + (new Date(System.currentTimeMillis())).toString().replace(dateSeparator, emptyString) + key;
        prefs = activity.getSharedPreferences("subtle", 0);
        return Long.valueOf(prefs.getLong(countKey, 0));
    }

    /**
     * Counts every call under "origin"+key. This count is not per day and is never reset, and it
     * is incremented even when the result is false. The result is true on call offset+1 and then
     * on every interval-th call, while "sarfaraz"+key is below limit. Example: offset 2, interval
     * 3 gives true on calls 3, 6 and 9. If interval is 0, the modulo throws ArithmeticException
     * once count exceeds offset. Null arguments throw on unboxing.
     */
    public static Boolean molecular(Activity activity, String key, Long offset, Long interval, Long limit) {
        prefs = activity.getSharedPreferences("subtle", 0);
        SharedPreferences.Editor editor = prefs.edit();
        String originKey = "origin" + key;
        Long count = Long.valueOf(prefs.getLong(originKey, 0)) + 1;
        editor.putLong(originKey, count);
        editor.apply();


        prefs = activity.getSharedPreferences("subtle", 0);
        Long shownCount = prefs.getLong("sarfaraz" + key, 0);
        Long sinceOffset = count - offset - 1;
        if (count > offset && sinceOffset % interval == 0 && shownCount < limit) {
            return true;
        } else
            return false;
    }
    //loads an interstitial for the current network and shows it once it has loaded
    public static void mystical(String adId, Activity activity, Long delay, String key) {


        // The listeners below read the static cracks and currentActivity when they fire, not when
        // they were created. A later mystical call therefore changes which key an earlier ad's
        // click is counted under.
        prefs = activity.getSharedPreferences("subtle", 0);
        try {

            currentActivity = activity;
            toastContext = activity;
            cracks = key;

            keynote = key;

            savedMountain = savedMountain;

            // This count only grows; kosovo treats 0 as "nothing loaded yet".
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
                            // The shown ad goes through chronicle, which counts the show request
                            // and applies delay. The delay and key come from this call.
                            chronicle(currentActivity, delay, key);
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Increments today's per-key count and a total under the "collar" value.
                        // If key equals that value, the second put overwrites the first, so the
                        // count rises by 1, not 2.
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = (new Date( System.currentTimeMillis() )).toString();
                        String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + cracks;
                        //if prefs not have the username count , create new key in shared prefs with value 1
                        editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                        String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                        editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                        editor.apply();

                        // The same file name returns the same preferences, so this only rebinds
                        // the static field.
                        prefs = currentActivity.getSharedPreferences("subtle", 0);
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
                        String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + cracks;
                        //if prefs not have the username count , create new key in shared prefs with value 1
                        editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                        String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                        editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("subtle", 0);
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
                // soleil "g" and sony "p". Any other shape leaves both empty and only toasts the
                // "overtime" text.
                String[] parts = adId.split("#");
                soleil = "";
                sony = "";
                if(parts.length == 2){
                    soleil = parts[0];
                    sony = parts[1];
                    // If the placement is already ready, this call neither initializes nor shows
                    // anything.
                    if (!UnityAds.isReady(sony))
                        UnityAds.initialize( currentActivity, soleil, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Ready fires per placement; only this load's placement is shown.
                                if (placementId.equals(sony)) {
                                    UnityAds.show( currentActivity, sony );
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
                                    String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + cracks;
                                    //if prefs not have the username count , create new key in shared prefs with value 1
                                    editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                                    String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                                    editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("subtle", 0);

                                }else if(finishState == UnityAds.FinishState.SKIPPED){
                                }else if(finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = (new Date( System.currentTimeMillis() )).toString();
                                    String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + cracks;
                                    //if prefs not have the username count , create new key in shared prefs with value 1
                                    editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                                    String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                                    editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                                    editor.apply();

                                    prefs = currentActivity.getSharedPreferences("subtle", 0);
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





    public static void savanna(String adId, Activity activity, String key) {



        // Loads without showing. The ad waits in tapas, fbInterstitialB or flight until bras and
        // settle show it.
        prefs = activity.getSharedPreferences("subtle", 0);
        try {

            currentActivity = activity;

            toastContext = activity;

            savedMountain = savedMountain;
            brett = key;
            keynote = key;
            loadCount+=1;
            if (currentNetwork.equals(gmsNetwork)) {

                tapas = new com.google.android.gms.ads.InterstitialAd(activity);

                tapas.setAdUnitId(adId);
                //build the ad request
                adRequest = new AdRequest.Builder().build();


                tapas.setAdListener(new AdListener() {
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
                        String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + brett;
                        //if prefs not have the username count , create new key in shared prefs with value 1
                        editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                        String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                        editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                        editor.apply();

                        prefs = currentActivity.getSharedPreferences("subtle", 0);
                    }

                    @Override
                    public void onAdOpened() {

                    }
                });

                //load the ad
                tapas.loadAd(adRequest);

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
                        String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + brett;
                        //if prefs not have the username count , create new key in shared prefs with value 1
                        editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                        String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                        editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("subtle", 0);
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
                // Same "gameId#placementId" format as mystical. Any other shape loads nothing and
                // gives no toast.
                String[] parts = adId.split("#");
                bags = "";
                flight = "";
                if(parts.length == 2){
                    bags = parts[0];
                    flight = parts[1];
                    // The ready callback does not show anything; kosovo polls
                    // UnityAds.isReady(flight) instead.
                    if (!UnityAds.isReady(flight))
                        UnityAds.initialize( currentActivity, bags, new IUnityAdsListener() {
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
                                    String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + brett;
                                    //if prefs not have the username count , create new key in shared prefs with value 1
                                    editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                                    String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                                    editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("subtle", 0);

                                }else if(finishState == UnityAds.FinishState.SKIPPED){
                                }else if(finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = (new Date( System.currentTimeMillis() )).toString();
                                    String eventCountKey = "username" + today.replace(dateSeparator, emptyString) + brett;
                                    //if prefs not have the username count , create new key in shared prefs with value 1
                                    editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                                    String totalCountKey = "username" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                                    editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("subtle", 0);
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
                    SharedPreferences contextPrefs = toastContext.getSharedPreferences("subtle", 0);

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
     * Reports whether savanna's ad can be shown in activity, checking only savanna's slots. It
     * returns false if nothing was loaded yet, if the activity class differs, or if the network is
     * unknown. The check compares local class names, so a new instance of the same activity class
     * passes.
     */
    public static boolean kosovo(Activity activity) {

        if(currentActivity == null){
            return false;
        }

        if(activity == null){
            return false;
        }

        prefs = activity.getSharedPreferences("subtle", 0);
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        //null check for ad
        try {


            // loadCount counts mystical loads too, so a nonzero value alone does not mean savanna
            // ran.
            if (loadCount == 0) {
                return false;
            }
            else {

                // As in the other methods, "" network names make the gms check match first.
                if(currentNetwork.equals(gmsNetwork))
                {
                    if(tapas == null)
                        return false;
                    else
                        return tapas.isLoaded();
                }
                else if(currentNetwork.equals(fbNetwork))
                {
                    if(fbInterstitialB == null)
                        return false;
                    else
                        return fbInterstitialB.isAdLoaded();
                }else if(currentNetwork.equals(unityNetwork))
                {
                    return UnityAds.isReady(flight);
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
     * Shows savanna's ad. savanna must have run first; otherwise currentActivity is null and the
     * catch handles the throw.
     */
    public static void bras(Activity activity, long delay, String key) {
        prefs = activity.getSharedPreferences("subtle", 0);
        // fromCallback is shared, so whichever of bras or chronicle ran last decides the slot
        // settle uses.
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
            honest = key;
            SharedPreferences.Editor editor = prefs.edit();
            String today = (new Date( System.currentTimeMillis() )).toString();
            String eventCountKey = "insider" + today.replace(dateSeparator, emptyString) + key;
            //if prefs not have the insider count , create new key in shared prefs with value 1
            editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

            String totalCountKey = "insider" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

            editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);
            editor.apply();

            prefs = activity.getSharedPreferences("subtle", 0);
            // With a nonzero delay, the ad is shown only after residency returns. A zero delay
            // shows it at once.
            if (delay != 0) {
                Intent intent = new Intent(appContext, residency.class);
                // The delay is passed as a long extra.
                intent.putExtra("locus", delay);
                intent.putExtra("dresser", prefs.getString("dresser", emptyString));

                // The result arrives in launchActivity's onActivityResult, which has to pass it to
                // troop for the ad to show.
                launchActivity.startActivityForResult(intent, requestCode);
            } else {
                settle();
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
             * Show path used by mystical's gms onAdLoaded. It counts the request as bras does,
             * then starts residency from the activity that loaded the ad.
             */
            public static void chronicle(Activity activity, long delay, String key) {
                prefs = activity.getSharedPreferences("subtle", 0);
                // Makes settle pick mystical's slots (gmsInterstitial, fbInterstitial, sony).
                fromCallback = true;
                try {
                    honest = key;
                    SharedPreferences.Editor editor = prefs.edit();
                    String today = (new Date( System.currentTimeMillis() )).toString();
                    String eventCountKey = "insider" + today.replace(dateSeparator, emptyString) + key;
                    //if prefs not have the insider count , create new key in shared prefs with value 1
                    editor.putLong(eventCountKey, prefs.getLong(eventCountKey, 0) + 1);

                    String totalCountKey = "insider" + today.replace(dateSeparator, emptyString) + prefs.getString("collar", emptyString);

                    editor.putLong(totalCountKey, prefs.getLong(totalCountKey, 0) + 1);

                    editor.apply();


                    prefs = activity.getSharedPreferences("subtle", 0);
                    if (delay != 0) {

                        // "cheng" holds the "hernandez" value while residency runs. settle
                        // replaces it with the "prithvi" value right before showing.
                        prefs.edit().putString("cheng", prefs.getString("hernandez", emptyString)).apply();
                        // toastContext and currentActivity are the activity last passed to
                        // mystical or savanna.
                        Intent intent = new Intent(toastContext, residency.class);
                        intent.putExtra("locus", delay);
                        intent.putExtra("dresser", prefs.getString("dresser", emptyString));
                        currentActivity.startActivityForResult(intent, requestCode);

                    } else {
                        settle();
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
            public static void vain(Activity activity) {


                //null checks for ads
                try {
                    // Before evite has run, nothing is released.
                    if (currentNetwork != null)
                        if(currentNetwork.equals(gmsNetwork))
                        {
                            // gms ads are dropped by clearing the references; both slots are
                            // cleared.
                            if(tapas != null)
                                tapas = null;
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
    static void troop(int resultRequestCode, int resultCode, Intent data) {
        // Only a matching request code with RESULT_OK shows the ad. A cancelled return shows
        // nothing, but the show request counted in bras or chronicle remains.
        if (resultRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
            debris.settle();
        }
    }


    /**
     * Shows the slot chosen by fromCallback for the current network. It uses the static prefs, so
     * an earlier call must have set them.
     */
    static void settle() {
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
                    if (tapas != null) {

                        prefs.edit()
                                .putString("cheng", chengValue).apply();
                        tapas.show();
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
                        UnityAds.show( currentActivity, sony );

                }else {


                        prefs.edit()
                                .putString("cheng", chengValue).apply();
                        UnityAds.show( currentActivity, flight );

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

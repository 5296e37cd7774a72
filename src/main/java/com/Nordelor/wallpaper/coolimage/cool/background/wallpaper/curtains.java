/*
 * Shows a horizontal gallery of thumbnail images taken from resources and decodes the full-size
 * image for the selected item on a background task. The user can set that image as the wallpaper,
 * share it through a FileProvider chooser, or copy it to Downloads and register it in MediaStore.
 * onCreate first runs loadEncodedPrefs, which fills the "subtle" preferences from a raw resource
 * decoded with XOR; most keys, file-name parts and column names are then read from those
 * preferences. It then reconciles a JSON config cached under "orioles" with a counter and config
 * node in Firebase Realtime Database. applyConfig, onResume and the adapter's getView use that
 * config to decide when Interstitials loads, preloads or shows ads.
 */
package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as its own gallery selection listener and as the click handler for the three buttons that
 * setupViews registers.
 */
public class curtains extends Activity
	implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	private Gallery gallery;
	/**
	 * Full-size image resource ids, filled by loadImageIds from R.array.robot and indexed by
	 * gallery position.
	 */
	private ArrayList<Integer> imageIds;
	/**
	 * Thumbnail ids from R.array.tummy; they give the adapter its count and its views.
	 */
	private ArrayList<Integer> thumbnailIds;
	String mediaType;
	String fileExtension;
	String sourceExtension;
	/**
	 * Parsed from preference "dresden". It is passed as the PNG quality to compress and used as
	 * the bound for every random slot drawn in onCreate; nextInt throws if it is not positive.
	 */
	int limit;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Bitmap currently shown in wallpaperView; ImageLoadTask recycles it before putting a newer
	 * one in its place.
	 */
	private Bitmap currentBitmap;
	/**
	 * Decode task in flight, or null once it has posted its result; onItemSelected cancels a
	 * running one before starting the next.
	 */
	private ImageLoadTask imageLoader;
	private ImageView wallpaperView;
	/**
	 * Counts getView calls since the last ad trigger; it is compared with config thresholds and
	 * reset to 0 on each trigger.
	 */
	int viewCounter = 0;
	String selectedResourceName;
	/**
	 * onResume calls in this instance; onCreate resets it to 0.
	 */
	long resumeCount;
	/**
	 * Ad triggers from getView; 0 selects the first-ad threshold (offenders), any higher value
	 * selects the repeat threshold (values).
	 */
	long interstitialCount;
	String lastSessionTag;
	String defaultNumber;
	long minimumCount;
	long sawyerCount;
	/**
	 * Drawn once per onCreate in 1..limit; applyConfig clears "valleys" when it exceeds the
	 * config's imperial value, which fails every ad condition in this class.
	 */
	long randomSlot;
	/**
	 * 1 means save and 2 means share; onRequestPermissionsResult replays it after a grant.
	 */
	int pendingAction;
	/**
	 * Nothing assigns this field, so requests go out with the int default 0, and the result
	 * handler does not check the code.
	 */
	int permissionRequestCode;
	String empty;
	String sessionTag;
	String slot11Key;
	String slot12Key;
	String galleryAdKey;
	String galleryPreloadKey;
	String dialogAdKey;
	String dialogPreloadKey;
	String slot41Key;
	String slot42Key;
	String dialogTag;
	String diesValue;
	String dbRoot;
	String adShownTag;
	String wearyExpected;
	String wearyDefault;
	String errorSuffix;
	/**
	 * Config parsed from "orioles"; showPendingAd, applyConfig and every getView parse it again,
	 * so each sees the latest cache.
	 */
	RemoteConfig currentConfig;
	RemoteConfig newConfig;
	thiruvalluvar cachedState;
	thiruvalluvar remoteData;
	/**
	 * Counter cached with the config under "designate", or minimumCount right after
	 * saveLocalConfig stores the defaults.
	 */
	Long localCount;
	/**
	 * Counter read from the database child "drafting"; onCreate compares it with localCount to
	 * choose between the cache and a fresh fetch.
	 */
	Long remoteCount;
	FirebaseDatabase database;
	DatabaseReference counterRef;
	/**
	 * Set to true when the first database listener fires, whether it gets data or is cancelled.
	 */
	boolean dataLoaded;

	/**
	 * Shows an interstitial that was already preloaded for the gallery preload slot. It loads
	 * nothing itself, so unless applyConfig or onResume preloaded one earlier, it does nothing.
	 */
	private void showPendingAd (){
		currentConfig = new Gson().fromJson(prefs.getString("orioles", empty), RemoteConfig.class);

		// The AdSlot constructor receives this field, so null becomes "" first.
		if (currentConfig.bikes22==null) {
			currentConfig.bikes22="";
		}

		AdSlot slot = new AdSlot(currentConfig.bikes22);
		// Same conditions as in applyConfig, plus isDue, and the call is also gated by isPreloaded.
		if (
			Interstitials.shownToday(curtains.this,galleryPreloadKey)< slot.showCap  &&
				Interstitials.clickedToday(curtains.this,galleryPreloadKey)< slot.clickCap &&
				prefs.getLong("dialog",0)<1 &&
				prefs.getBoolean("valleys",false)&&

				Interstitials.isDue(curtains.this,
					galleryPreloadKey, slot.offset,slot.interval,slot.limit)
				) {

				if (Interstitials.isPreloaded(this)) {
					Interstitials.showPreloaded(curtains.this, slot.delay, galleryPreloadKey );
				}

		}
	}

	/**
	 * Checks only WRITE_EXTERNAL_STORAGE; onClick calls it before saving or sharing on API 23 and
	 * later.
	 */
	public boolean hasStoragePermission() {
		return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
			== PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * The answer arrives in onRequestPermissionsResult, which runs the action stored in
	 * pendingAction.
	 */
	private void requestStoragePermission() {
		ActivityCompat.requestPermissions(this,
			new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
				"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
	}

	@Override
	public void onClick(View view) {
		// These ids are the ones registered in setupViews: mumbai sets the wallpaper, rochan
		// shares and treats saves. Each acts on the gallery's selected position.
		switch (view.getId()) {

			case R.id.mumbai:
				setWallpaperAt(gallery.getSelectedItemPosition());
				break;
			case R.id.rochan:
				// Runtime permissions start at API 23; below that the permission is granted at
				// install, so sharing runs at once.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if(hasStoragePermission()) {
						shareWallpaper(gallery.getSelectedItemPosition());
					}else{
						// remember the action to run once the permission is granted
						pendingAction=2;
						requestStoragePermission();
					}
				} else{
					shareWallpaper(gallery.getSelectedItemPosition());
				}
				break;
			case R.id.treats:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if(hasStoragePermission()) {
						saveImageToDownloads(gallery.getSelectedItemPosition());
						// openDialogAfterSave reads selectedResourceName, which
						// saveImageToDownloads sets. So it must run after the save.
						openDialogAfterSave();
					}else{
						// remember the action to run once the permission is granted
						pendingAction=1;
						requestStoragePermission();
					}
				} else{
					saveImageToDownloads(gallery.getSelectedItemPosition());
					openDialogAfterSave();
				}
				break;
		}
	}



	/**
	 * Decodes the full-size image, writes it as a PNG into a cache subfolder, then shares it
	 * through a FileProvider content URI. The receiving app gets temporary read access to that URI
	 * instead of a file path.
	 */
	private void shareWallpaper(int position) {

		InputStream coverStream = getResources().openRawResource(imageIds.get(position));
		Bitmap coverBitmap = BitmapFactory.decodeStream(coverStream);
		File cachePath = new File(getCacheDir(), cacheDirName);
		cachePath.mkdirs();
		// The try block closes both the resource stream and the output file. The file name is
		// built from the preference strings mediaType, extensionSeparator and fileExtension.
		try (coverStream; FileOutputStream stream = new FileOutputStream(cachePath + pathSeparator
				+mediaType+extensionSeparator+fileExtension)) { // overwrites this image every time
			// PNG is lossless, so compress ignores the quality value taken from limit.
			coverBitmap.compress(Bitmap.CompressFormat.PNG, limit, stream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Builds the same path as the write above. getUriForFile throws if no provider declared
		// for this authority covers the cache folder.
		File imagePath = new File(getCacheDir(), cacheDirName);
		File newFile = new File(imagePath,mediaType+extensionSeparator+fileExtension);
		Uri contentUri= FileProvider.getUriForFile(this, "com.Nordelor.wallpaper.coolimage.cool.background.wallpaper", newFile);
		if (contentUri != null) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The provider derives the MIME type from the file extension.
			shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
			shareIntent.putExtra (Intent.EXTRA_STREAM, contentUri);
			startActivity(Intent.createChooser(shareIntent, chooserTitle ) );
		}

	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	    // Only the first result is checked, which matches the first permission in the request
	    // array. A denial does nothing and leaves pendingAction unchanged.
	    if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

			// pendingAction is not cleared here, so a later grant runs the same action again.
			if (pendingAction==1) {
				saveImageToDownloads(gallery.getSelectedItemPosition());
			    openDialogAfterSave();
            }
            if (pendingAction==2) {
			    shareWallpaper(gallery.getSelectedItemPosition());
            }

        }
    }


	/**
	 * Order matters here: every prefs.getString below reads keys that loadEncodedPrefs writes.
	 * setupViews must also come before the config branch, because applyConfig and the adapter use
	 * fields set up by then.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		int App_Ver=0;
        super.onCreate(savedInstanceState);
		resumeCount = 0;
		interstitialCount = 0;

		prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);
		editor = prefs.edit();
		loadEncodedPrefs();
		empty         ="";

		defaultNumber =prefs.getString("rockport", empty);
		defaultFlags =prefs.getString("dense", empty);
		lastSessionTag = prefs.getString("lastly", empty);

		slot11Key     =prefs.getString("prachur", empty);
		slot12Key       =prefs.getString("builder", empty);
		sessionTag      =prefs.getString("sadhan", empty);
		galleryAdKey   =prefs.getString("fifteen", empty);

		galleryPreloadKey  =prefs.getString("palma", empty);
		dialogTag  =prefs.getString("anjuman", empty);
		dialogAdKey    =prefs.getString("climb", empty);
		dialogPreloadKey  =prefs.getString("exporter", empty);
		diesValue  =prefs.getString("walt", empty);
		slot41Key  =prefs.getString("brittany", empty);
		slot42Key  =prefs.getString("disappear", empty);

		dbRoot   =prefs.getString("greenberg", empty);
		adShownTag =prefs.getString("prithvi", empty);
		wearyExpected    =prefs.getString("rinse", empty);
		wearyDefault=prefs.getString("timirbaran", empty);
		errorSuffix=prefs.getString("mclaren", empty);
		mediaType=prefs.getString("intensity", empty);
		cacheDirName=prefs.getString("qualities", empty);
		extensionSeparator=prefs.getString("locality", empty);
		columnPrefix=prefs.getString("daniel", empty);
		vajradharValue=prefs.getString("mohan", empty);
		pathSeparator=prefs.getString("himnish", empty);
		fileExtension=prefs.getString("teachings", empty);
		sourceExtension=prefs.getString("cock", empty);
		dataColumnName     =prefs.getString("existed", empty);
		dateAddedColumn      =prefs.getString("kristen", empty);
		mimeTypeColumn          =prefs.getString("lawrence", empty);

		expectedRogue  =prefs.getString("underwear", empty);
		resourceType  =prefs.getString("jogindrajoginder", empty);
		chooserTitle       =prefs.getString("millennium", empty);

		// Both minimumCount and limit come from "dresden"; a missing key falls back to "rockport".
		// parseLong throws NumberFormatException if neither key holds a number.
		minimumCount = Long.parseLong(prefs.getString("dresden",
				defaultNumber)) ;
		sawyerCount =   Long.parseLong(             prefs.getString("calcium",
				defaultNumber)) ;
		limit=Integer.parseInt(            prefs.getString("dresden",
				defaultNumber));

		try {
			App_Ver = this.getPackageManager().getPackageInfo(this.getPackageName(), 0)
				.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		viewCounter = 0;
		Interstitials.readSettings(this);

		// Example: with limit 10, nextInt(10)+1 gives 1..10. If imperial is 3, applyConfig keeps
		// "valleys" true only when the draw is 1, 2 or 3, so ads stay on in about 3 of 10
		// launches.
		randomSlot =  new Random().nextInt(limit) + 1;
		editor = prefs.edit();
		// Stores this launch's tag under "cheng" for onResume to compare with lastSessionTag.
		// "ubiquitous" counts launches, and the three counters reset to 0 include "palash" and
		// "ajit", which the two dialog openers increment.
		editor.putString("cheng", sessionTag);
		editor.putLong("ubiquitous", + 1+prefs.getLong("ubiquitous",0));
		editor.putLong("palash",0);
		editor.putLong("ajit",0);
		editor.putLong("suitable",0);

        // a random slot for each package
		int val= new Random().nextInt(limit) + 1;
		editor.putLong("sarfaraz"+slot11Key,val );
		val= new Random().nextInt(limit) + 1;
		editor.putLong("sarfaraz"+slot12Key,val );
		val= new Random().nextInt(limit) + 1;
		editor.putLong("sarfaraz"+galleryAdKey,val );
		val= new Random().nextInt(limit) + 1;
		editor.putLong("sarfaraz"+galleryPreloadKey,val );
		val= new Random().nextInt(limit) + 1;
		editor.putLong("sarfaraz"+dialogAdKey,val );
		val= new Random().nextInt(limit) + 1;
		editor.putLong("sarfaraz"+dialogPreloadKey,val );
		val= new Random().nextInt(limit) + 1;
		editor.putLong("sarfaraz"+slot41Key,val );
		val= new Random().nextInt(limit) + 1;
		editor.putLong("sarfaraz"+slot42Key,val );
		// "valleys" re-enables ads on every launch until applyConfig clears it, and "pride"
		// (diagnostic toasts) stays off until a matching config turns it on.
		editor.putBoolean("valleys",true);
		editor.putBoolean("pride",false);
		editor.putString("dresser", prefs.getString("royalties", empty));
		editor.apply();
		// apply updates the in-memory values at once, so reads through prefs after this already
		// see them.
		prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);

		setupViews();

		Gson gson = new Gson();
		String cachedJson=prefs.getString("orioles", empty);
		localCount=0L;
		cachedState  = new thiruvalluvar();
		// A non-empty cache means a config was saved before; its counter becomes localCount.
		if (!cachedJson.equals(empty)) {
			// a config is already cached locally
			cachedState.happily = gson.fromJson(cachedJson, RemoteConfig.class);
			localCount = prefs.getLong("designate", 0);
			cachedState.drafting  = localCount;

		}


		// no cached config yet: store the defaults
		if ( localCount==0) {
			saveLocalConfig();
			localCount=minimumCount;
		}


		// With no network, no Play Services, or an exception while setting up the listener, the
		// cached config is applied only if its counter is at least minimumCount.
		if (isNetworkConnected()) {
			try {
				if (isPlayServicesAvailable(this)) {

		this.remoteCount=null;
		database = FirebaseDatabase.getInstance();
		counterRef = database.getReference(dbRoot+prefs.getString("whats", empty)).child("drafting");
		dataLoaded = false;
		// A single read of just the "drafting" counter under the node path dbRoot plus pref
		// "whats"; the full node is fetched only when the counters differ.
		database.getReference(dbRoot+prefs.getString("whats", empty))
			.child("drafting").addListenerForSingleValueEvent(new ValueEventListener() {

			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {

				dataLoaded = true;

				remoteCount = dataSnapshot.getValue(Long.class);

				// With no counter on the server, the defaults are pushed and the counter is
				// treated as minimumCount. It then equals a localCount that was defaulted the same
				// way, so applyConfig runs.
				if (remoteCount == null) {
					// nothing on the server yet: publish the default config
					pushInitialConfig();
					remoteCount = minimumCount;
				}

				// Example: local 5 and remote 5 apply the cache. Remote 999 with a local counter
				// of at least minimumCount also applies the cache. Local 5 and remote 7 refetch
				// the whole node through loadRemoteConfig.
				if (remoteCount.equals(localCount)) {
					applyConfig();
				}
				else {

					if ((remoteCount == 999) && (localCount >= minimumCount)) {
						applyConfig();
					} else {

						loadRemoteConfig();
					}
				}
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {


						dataLoaded = true;
				// The error toast appears only when "pride" (set by applyConfig) is true.
				boolean diagnostics = getSharedPreferences("subtle", Context.MODE_PRIVATE).getBoolean("pride",false);
				if (diagnostics) {
					Toast.makeText(curtains.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
				}
						if (localCount >= minimumCount) {
				applyConfig(); }
			}
		});
				} else {

					boolean diagnostics= getSharedPreferences("subtle", Context.MODE_PRIVATE).getBoolean("pride",false);
					if (diagnostics) {
						Toast.makeText(curtains.this, "sailing", Toast.LENGTH_LONG).show();
					}

					if (localCount >= minimumCount) {
						applyConfig();
					}

				}
			} catch (Exception e) {

				boolean diagnostics= getSharedPreferences("subtle", Context.MODE_PRIVATE).getBoolean("pride",false);
				if (diagnostics) {
					Toast.makeText(curtains.this, e.getMessage(), Toast.LENGTH_LONG).show();
				}
				if (localCount >= minimumCount) {
					applyConfig();
				}
			}
		} else {
			if (localCount >= minimumCount) {
				applyConfig();
			}


		}
    }




/**
 * Builds the default config from the decoded preferences and writes it, with counter minimumCount,
 * as the whole node at dbRoot plus "whats". setValue replaces whatever that node held. The values
 * match saveLocalConfig, so the server and the cache start out the same.
 */
private void pushInitialConfig() {

		// use default values.
		newConfig = new RemoteConfig();
		newConfig.imperial = Long.parseLong(prefs.getString("laboratory",empty));
		newConfig.wake = 0;
		newConfig.offenders = Long.parseLong(prefs.getString("innocent",empty));
		newConfig.values= Long.parseLong(prefs.getString("falguniphalguni",empty));
		newConfig.pradyumna = Long.parseLong(prefs.getString("pour",empty));
		newConfig.rogue =prefs.getString("oojam",empty);
		newConfig.diamonds = prefs.getString("arab",empty);
		newConfig.routes = prefs.getString("foil",empty);
		newConfig.weary = wearyDefault;

		newConfig.bikes11=empty;
		newConfig.bikes12=empty;
		newConfig.bikes21=empty;
		newConfig.bikes22=empty;
		newConfig.bikes31=empty;
		newConfig.bikes32=empty;
		newConfig.bikes41=empty;
		newConfig.bikes42=empty;

		// wrap the config for the database
		thiruvalluvar node = new thiruvalluvar ();
		node.drafting              = minimumCount;
		node.happily             = newConfig;
		database.getReference(dbRoot+prefs.getString("whats", empty)).setValue( node );

}


/**
 * Stores the same defaults as pushInitialConfig as JSON under "orioles", with "designate" set to
 * minimumCount, so later launches take the cached branch in onCreate.
 */
private void saveLocalConfig() {

		// use default values.
		newConfig = new RemoteConfig();
		newConfig.imperial   = Long.parseLong(prefs.getString("laboratory",empty));
		newConfig.wake   = 0;
		newConfig.offenders  = Long.parseLong(prefs.getString("innocent",empty));
		newConfig.values = Long.parseLong(prefs.getString("falguniphalguni",empty));
		newConfig.pradyumna = Long.parseLong(prefs.getString("pour",empty));
		newConfig.rogue = prefs.getString("oojam",empty);
		newConfig.diamonds = prefs.getString("arab",empty);
		newConfig.routes   = prefs.getString("foil",empty);
		newConfig.weary   = wearyDefault;

		newConfig.bikes11=empty;
		newConfig.bikes12=empty;
		newConfig.bikes21=empty;
		newConfig.bikes22=empty;
		newConfig.bikes31=empty;
		newConfig.bikes32=empty;
		newConfig.bikes41=empty;
		newConfig.bikes42=empty;

		Gson gson = new Gson();
		String json = gson.toJson(newConfig);
		editor.putLong("designate", minimumCount  );
		editor.putString("orioles",json);
		editor.apply();
		prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);
}


/**
 * Fetches the whole node, caches its config JSON and counter, then applies it. A null snapshot
 * leaves the cache unchanged and applies nothing.
 */
private void loadRemoteConfig() {

		database.getReference(dbRoot+prefs.getString("whats", empty))
			.addListenerForSingleValueEvent(new ValueEventListener() {

				@Override
				public void onDataChange(DataSnapshot dataSnapshot) {

					remoteData=null;
					remoteData = dataSnapshot.getValue(thiruvalluvar.class);

					if ((remoteData != null)) {

						// cache the server config locally
						editor = prefs.edit();
						Gson gson = new Gson();
						String json = gson.toJson(remoteData.happily);
						editor.putString("orioles",json);
						editor.putLong("designate", remoteData.drafting  );
						editor.apply();
						prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);

						applyConfig();
					}
				}

				@Override
				public void onCancelled(DatabaseError databaseError) {
					// On a failed read, the existing cache is used if its counter is valid.
					Toast.makeText(curtains.this, "jagannath", Toast.LENGTH_LONG).show();
					if (localCount >= minimumCount) {
						applyConfig();
					}
				}

			});

}


    /**
     * Decides this launch's ad state from the cached config. A weary value equal to wearyExpected
     * turns on diagnostics and skips all ad setup. Otherwise slot bikes21 may load and show at
     * once, and slot bikes22 may be preloaded for later use by showPendingAd.
     */
    private void applyConfig() {
        currentConfig = new Gson().fromJson(prefs.getString("orioles", empty), RemoteConfig.class);


        // Clearing "valleys" makes every later ad condition in this class fail until the next
        // onCreate sets it again.
        if (randomSlot >currentConfig.imperial ) {
			editor.putBoolean("valleys",false);
			editor.apply();
			prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);
		}

		if (currentConfig.weary.equals(wearyExpected)) {
			editor.putBoolean("pride",true);
			editor.apply();
			prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);
		} else {

			// The AdSlot constructor receives these fields directly, so null is replaced with ""
			// first.
			if (currentConfig.bikes21 ==null){ currentConfig.bikes21="" ; };if (currentConfig.bikes22 ==null){ currentConfig.bikes22="" ; };

			// AdSlot supplies the slot's show and click caps, timing values, network and ad id
			// from its config string.
			AdSlot slot = new AdSlot(currentConfig.bikes21);
			if (
				Interstitials.shownToday(curtains.this,galleryAdKey)< slot.showCap &&
					Interstitials. clickedToday(curtains.this,galleryAdKey)< slot.clickCap &&
					prefs.getLong("dialog",0)<1 &&
					prefs.getBoolean("valleys",false)&&
					Interstitials.isDue(curtains.this,
						galleryAdKey, slot.offset,slot.interval,slot.limit)
				) {


					// The network is set per slot, just before the load that uses it.
					Interstitials.setNetwork(slot. network);
					Interstitials.loadAndShow(slot. adId, curtains.this, slot.delay, galleryAdKey);

			}

			// Unlike the block above, this condition has no isDue check.
			slot = new AdSlot(currentConfig.bikes22);
			if (
				Interstitials.shownToday(curtains.this,galleryPreloadKey) < slot.showCap  &&
					Interstitials.clickedToday(curtains.this,galleryPreloadKey)< slot.clickCap &&
					prefs.getLong("dialog",0)<1 &&
					prefs.getBoolean("valleys",false) ) {
					Interstitials.setNetwork(slot. network);
					Interstitials.preload(slot. adId, curtains.this, galleryPreloadKey);

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);
		resumeCount = resumeCount+1;
		int triggerPointA=0, triggerPointB=0;

		// from the second resume on, an ad may be shown

        triggerPointA=1;
		triggerPointB=1;

		if (prefs.getString("cheng",empty).equals(lastSessionTag)) {
			triggerPointA=0;
		}


        // The first resume follows onCreate, where applyConfig already handled preloading, so ad
        // work starts from the second resume.
        if (  resumeCount>1 ) {

			if ( resumeCount==2 ) {
				triggerPointA=1;
			}
			if (    resumeCount==2 ) {
				triggerPointB=1;
			}

			if (  resumeCount>2 ) {
				triggerPointA=1;
				triggerPointB=1;
			}

			if (  !(triggerPointA==0  && triggerPointB==0) ) {


				if (currentConfig.bikes22 ==null){ currentConfig.bikes22="" ; };

				AdSlot slot = new AdSlot(currentConfig.bikes22);

				    if (
						Interstitials.shownToday(curtains.this,galleryPreloadKey)< slot.showCap  &&
						Interstitials.clickedToday(curtains.this,galleryPreloadKey)< slot.clickCap &&
						prefs.getLong("dialog",0)<1 &&
						prefs.getBoolean("valleys",false)) {

							if (Interstitials.isPreloaded(this)) {
							// When isPreloaded is true, nothing is shown if preloadKey already
							// equals galleryPreloadKey. Otherwise release runs before the new call.
							if ( !Interstitials.preloadKey.equals(galleryPreloadKey)) {
								Interstitials.release(this);
								Interstitials.setNetwork(slot.network);
								Interstitials.preload(slot.adId, curtains.this, galleryPreloadKey);
							}
						} else {
								// Nothing is preloaded yet, so this preloads the gallery slot for
								// showPendingAd.
								Interstitials.setNetwork(slot.network);
								Interstitials.preload(slot.adId, curtains.this, galleryPreloadKey);
							}
					}
			}

			if (  triggerPointB==0 ) {
				 finish();
			}
		}
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		// Hands every activity result to Interstitials.
		Interstitials.onResult(requestCode,resultCode,data);

	}

	/**
	 * Decodes the full-size image for one gallery position off the UI thread and puts it into
	 * wallpaperView. It holds a strong reference to the activity until it finishes.
	 */
	class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {

		curtains activity;
		BitmapFactory.Options decodeOptions;

		ImageLoadTask (curtains activity) {
			this.activity = activity;
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inDither = false;
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}

		/**
		 * requestCancelDecode asks a decode in progress to stop early. cancel(true) marks the task
		 * as cancelled, and AsyncTask then calls onCancelled instead of onPostExecute.
		 */
		void cancelDecode() {
			decodeOptions.requestCancelDecode();
			super.cancel(true);
		}

		@Override
		protected Bitmap doInBackground(Integer... params) {

			if (isCancelled()) {
				return null;
			}

			try {

				// The gallery shows thumbnailIds, but this decodes imageIds at the same position.
				// The two arrays must line up index for index. loadImageIds drops names that have
				// no resource, which shifts every later index.
				return BitmapFactory.decodeResource(activity.getResources(),
					activity.imageIds.get(params[0]), decodeOptions);
			} catch (OutOfMemoryError e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {

			if (bitmap == null) {
				return;
			}
			if (isCancelled() || decodeOptions.mCancel) {

				bitmap.recycle();
				return;
			}

			// The old bitmap is recycled to free its pixels. The view gets the new bitmap in the
			// same UI-thread pass, so the old one is not drawn in between.
			if (activity.currentBitmap != null) {
				activity.currentBitmap.recycle();
			}

			ImageView view = activity.wallpaperView;
			view.setImageBitmap(bitmap);
			activity.currentBitmap = bitmap;

			Drawable drawable = view.getDrawable();
			drawable.setFilterBitmap(true);
			drawable.setDither(true);

			view.postInvalidate();

			// Clearing the reference tells onItemSelected and onDestroy that nothing is left to
			// cancel.
			activity.imageLoader = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases any loaded ad, then cancels a decode that is still running so it cannot touch
		// the view afterwards.
		Interstitials.release(this);
		super.onDestroy();

		if (imageLoader != null &&
			imageLoader.getStatus() != AsyncTask.Status.FINISHED) {
			imageLoader.cancel(true);
			imageLoader = null;
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {

		// Only one decode runs at a time; a newer selection stops the older one.
		if (imageLoader != null &&
			imageLoader.getStatus() != AsyncTask.Status.FINISHED) {
			imageLoader.cancelDecode();
		}

		// skipLoading keeps its default of false because nothing in this class sets it, so each
		// selection starts a decode.
		if (!skipLoading) {
			imageLoader = (ImageLoadTask) new ImageLoadTask(this).
				execute(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// No active network yields false rather than a null dereference.
		if (ni == null) {
			return false;
		} else {
			return ni.isConnected();
		}
	}

	/**
	 * Supplies thumbnail views. Each getView call also counts towards the ad thresholds, so
	 * scrolling through the gallery paces ads.
	 */
	private class ImageAdapter extends BaseAdapter {

		curtains activity;
		private LayoutInflater inflater;

		ImageAdapter (curtains activity) {
			this.activity = activity;
			inflater = activity.getLayoutInflater();
		}

		@Override
		public int getCount() {
			return activity.thumbnailIds.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewCounter++;

			currentConfig = new Gson().fromJson(prefs.getString("orioles", empty), RemoteConfig.class);
			if (currentConfig!=null) {

                // The counter was already incremented above. Example: with offenders 10, the first
                // trigger needs viewCounter - 5 > 10, which is the 16th call; with values 20, each
                // later trigger comes on the 21st call. The count goes up whether or not
                // showPendingAd actually shows anything.
                if (interstitialCount==0) {
					// first ad
					if (activity.viewCounter-5>currentConfig.offenders) {
						activity.showPendingAd();
						activity.viewCounter = 0;
						interstitialCount=interstitialCount+1;
					}
                } else {
					// following ads
					if (activity.viewCounter >currentConfig.values) {
						activity.showPendingAd();
						activity.viewCounter = 0;
						interstitialCount = interstitialCount + 1;
					}
				}
			}


			ImageView image;
			// Recycled views are reused; a new one is inflated only when none is passed in.
			if (convertView == null) {
				image = (ImageView) inflater.inflate(
					R.layout.duncan, parent, false);
			} else {
				image = (ImageView) convertView;
			}

		    int id = activity.thumbnailIds.get(position);

			image.setImageResource(id);
			Drawable drawable = image.getDrawable();

            if (drawable == null) {
				Log.e("dhanraj", String.format("phil", id, position));

			} else {
				drawable.setDither(true);
			}
			return image;
		}

	}

	/**
	 * Stores under "lungs" a path built from prefs "zhang" and "ramp" plus the saved file name,
	 * then bumps "ajit" and "plotting". It opens statues only after apply, so that activity reads
	 * the updated values.
	 */
	public void openDialogAfterSave(){

		editor = prefs.edit();
		editor.putString("lungs", prefs.getString("zhang",empty) + prefs.getString("ramp",empty) +columnPrefix
			+selectedResourceName+extensionSeparator+sourceExtension );
		editor.putLong("ajit", prefs.getLong("ajit",0) + 1);
		editor.putLong("plotting",prefs.getLong("plotting",0) + 1 );
		editor.apply();
		prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);
		startActivity(new Intent(curtains.this, statues .class));
	}

	/**
	 * Same as openDialogAfterSave, but it stores pref "unlikely" under "lungs" and bumps "palash"
	 * and "mriganka".
	 */
	public void openDialogAfterSet(){

		editor = prefs.edit();
		editor.putString("lungs", prefs.getString("unlikely",empty) );
		editor.putLong("palash", prefs.getLong("palash",0) + 1);
		editor.putLong("mriganka",prefs.getLong("mriganka",0) + 1 );
		editor.apply();
		prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);
		startActivity(new Intent(curtains.this, statues .class));
	}

	/**
	 * Passes the raw resource stream straight to setWallpaper. On an IOException it only logs, so
	 * no result is set and no dialog opens.
	 */
	private void setWallpaperAt(int position) {

		try (InputStream wallpaperStream = getResources().openRawResource(
				imageIds.get(position))) {
			setWallpaper(wallpaperStream);
			setResult(RESULT_OK);
			openDialogAfterSet();

		} catch (IOException ex) {
			Log.e("corporate", ex.getMessage());
		}
	}

	/**
	 * Resolves each name with getIdentifier using the resource type read from prefs. A name that
	 * resolves to 0 is skipped rather than added.
	 */
	private void loadImageIds(Resources resources,
		String packageName, int wallpaperNamesId, int thumbnailNamesId) {
		String[] names = resources.getStringArray(wallpaperNamesId);
		for (String name : names) {
			int id = resources.getIdentifier(name, resourceType, packageName);
			if (id != 0) {
				imageIds.add(id);
			}
		}
		names = resources.getStringArray(thumbnailNamesId);
		for (String name : names) {
			int id = resources.getIdentifier(name, resourceType, packageName);
			if (id != 0) {
				thumbnailIds.add(id);
			}
		}
	}

	private void setupViews() {
		viewCounter = 0;
		initImageLists();

		// The lists must exist before the adapter is attached, since getCount reads thumbnailIds.
		setContentView(R.layout.ekavir);
		gallery = findViewById(R.id.slowing);
		gallery.setAdapter(new ImageAdapter(this));
		gallery.setOnItemSelectedListener(this);
		// With fling callbacks off, onItemSelected fires when the gallery settles, not for every
		// item passed during a fling.
		gallery.setCallbackDuringFling(false);
		findViewById(R.id.mumbai).setOnClickListener(this);
		findViewById(R.id.treats).setOnClickListener(this);
		findViewById(R.id.rochan).setOnClickListener(this);
		wallpaperView = findViewById(R.id.dylan);
	}

	private void initImageLists() {
		// 24 is only an initial capacity; the lists grow as needed.
		thumbnailIds = new ArrayList<Integer> (24);
		imageIds = new ArrayList<Integer> (24);

		Resources resources = getResources();
		String packageName = getApplication().getPackageName();
		loadImageIds(resources, packageName, R.array.robot,R.array.tummy);
	}

	/**
	 * Takes the file name from R.array.robot at position and copies the raw resource bytes
	 * unchanged. The target is Downloads, then pathSeparator, pref "ramp", columnPrefix, the name,
	 * extensionSeparator and sourceExtension. Errors are only printed.
	 */
	private void saveImageToDownloads(int position) {
		try (InputStream selectedStream = getResources().openRawResource(imageIds.get(position))) {
			BitmapFactory.decodeStream(selectedStream);
		} catch (IOException e) {
			e.printStackTrace();
		}

				// Sets selectedResourceName, which openDialogAfterSave reads afterwards.
				selectedResourceName = getResources().getStringArray(R.array.robot)[position];
				String root = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

				String myDir = root + pathSeparator
					+ prefs.getString("ramp",empty) ;
				myDir += (columnPrefix + selectedResourceName + extensionSeparator+ sourceExtension);

				File file = new File(myDir);
				InputStream in =
					getResources().openRawResource(
						getResources().getIdentifier(selectedResourceName, resourceType, getPackageName()));
				try {
					copyToFile(in,file);
				} catch (IOException e) {
					e.printStackTrace();
				}

	}

	/**
	 * Creates any missing parent folders, copies in 1 KB chunks and closes both streams. Only then
	 * does it register the finished file in MediaStore.
	 */
	public void copyToFile(InputStream inputStream, File file) throws IOException {

		file.getParentFile().mkdirs();
		file.createNewFile();
		try (inputStream; FileOutputStream fos = new FileOutputStream(file)) {
			int read = 0;
			byte[] bytes = new byte[1024];
			// read returns -1 at the end of the stream; the > 0 test also stops on a 0-byte read.
			while ((read = inputStream.read(bytes)) > 0) {
				fos.write(bytes, 0, read);
			}
		}
		insertIntoMediaStore(file);
	}

	private void insertIntoMediaStore(File file) {

		ContentValues values = new ContentValues();
		values.put(columnPrefix+dataColumnName, file.getAbsolutePath());
		values.put(mimeTypeColumn, mediaType+"/*");
		values.put(dateAddedColumn, System.currentTimeMillis());

		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

	}

	/**
	 * Returns true when the folder already exists or mkdirs creates it, and false only when
	 * creation fails.
	 */
	public static boolean ensureDirectory(String path) {
		File dir = new File(path);
		if (!dir.exists() && !dir.mkdirs()) {
			Log.e("akshath :: ", "greenville");
			return false;
		}
		return true;
	}

	public boolean isPlayServicesAvailable(Context context) {
		// Any status other than SUCCESS, such as an update being required, counts as unavailable.
		return (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS);
	}


	// reads the encoded raw resource and stores its key/value pairs in the preferences
	private String loadEncodedPrefs () {
		// Reads the resource into one buffer sized by available() and decodes it. Each line is
		// split on double quotes, and a line with more than three parts stores part 1 as the key
		// and part 3 as the value. Example: the line "a" = "b" splits into "", a, " = " and b,
		// storing key a with value b. The method always returns "".
		BufferedReader reader = null;
		try {
			InputStream is = getResources().openRawResource(R.raw.franchise);
			reader = new BufferedReader(new InputStreamReader(is));
			char[] buffer = new char[is.available()];
			reader.read(buffer);

			reader.close();

			String key2 = "com.Nordelor.wallpaper.coolimage.cool.background.wallpapergoogle";
			String key1 = "repapllaw.dnuorgkcab.looc.egamilooc.repapllaw.looC.moc";

			// The decoding key is derived too: key2 XORed with key1 and written as hex pairs, so
			// it is twice as long as key2.
			String content= xorDecode(new String(buffer), xorEncode(key2,key1));
			editor = prefs.edit();
			String[] lines = content.split ( "\n");
			for (int i=0;i<lines.length;i++) {
				String [] fields = lines[i].split("\"");
				if (fields.length>3) {
					editor.putString(fields[1],fields[3]);
				}
			}
			editor.apply();
			prefs = getSharedPreferences("subtle", Context.MODE_PRIVATE);


		} catch (IOException e) {
			Log.e("ContentValues",e.getMessage());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.e("ContentValues",e.getMessage());

				}
			}
		}



		return "" ;

	}


	// hex pairs XORed with the repeated key
	private static String xorDecode(String in, String key) {

		StringBuilder out = new StringBuilder();
		while (key .length()<in.length()/2) {
			key =key + key ;
		}
		for (int i = 0; i < in.length(); i += 2) {
			int val = Integer.parseInt(in.substring(i,i+2), 16);
			out.append(Character.toString((char)
				(val ^ key.charAt(i / 2))));
		}
		return out.toString();
	}



	// XOR with the repeated key, written as hex pairs
	private static String xorEncode(String in, String key) {

		String out = "";
		while (key .length()<in.length()) {
			key =key + key ;
		}

		for (int i=0;i<in.length();i++) {
			int t1 = Integer.valueOf(in.charAt(i));
			int t2 =  Integer.valueOf(key.charAt(i));
			int t3  = (t1 ^ t2);
			String val =Integer.toHexString(t3);

			if (val.length()<2) {
				val= "0"+val;
			}

			if (i==0) {
				out=val;
			} else {
				out=out+val;
			}
		}
		return out;
	}


	boolean showcaseEnabled;
	/**
	 * Nothing in this class sets it, so it stays false.
	 */
	boolean skipLoading;
	/**
	 * These strings are filled in onCreate from the decoded preferences and make up file paths,
	 * MediaStore columns, the resource type and the share chooser title.
	 */
	String cacheDirName ;
	String resourceType;
	String extensionSeparator;
	String columnPrefix ;
	String vajradharValue ;
	String pathSeparator ;
	String defaultFlags ;
	String expectedRogue ;
	String dataColumnName ;
	String dateAddedColumn ;
	String mimeTypeColumn ;
	String chooserTitle ;

}

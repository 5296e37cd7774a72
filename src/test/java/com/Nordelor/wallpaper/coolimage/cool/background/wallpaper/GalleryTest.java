/*
 * Exercises the curtains gallery: launching with its preview, browsing while decodes overlap,
 * setting a wallpaper, saving it to Downloads and sharing it as a PNG. Setting and saving both end
 * by opening the statues dialog with a message. Saving and sharing first ask for the storage
 * permission; grant() plays the user's answer back through onRequestPermissionsResult, after which
 * the action goes ahead. Colours are compared by the pixel at (0, 0) against wallpaperColour(n)
 * for the n-th wallpaper.
 */
package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class GalleryTest extends Harness {

    @Test
    public void launchShowsTheGalleryAndThePreviewOfTheSelectedWallpaper() {
        curtains activity = launch().get();
        assertFalse(setting("dresden").isEmpty());
        // A single launch leaves "ubiquitous" at 1.
        assertEquals(1, prefs.getLong("ubiquitous", 0));
        Gallery gallery = activity.findViewById(R.id.slowing);
        // There is one gallery item for each entry of R.array.tummy.
        assertEquals(activity.getResources().getStringArray(R.array.tummy).length, gallery.getCount());
        BitmapDrawable thumb = (BitmapDrawable) ((ImageView) gallery.getSelectedView()).getDrawable();
        assertEquals(wallpaperColour(0), thumb.getBitmap().getPixel(0, 0));
        assertEquals(wallpaperColour(0), previewColour(activity));
        // The thumbnail is decoded narrower than the preview of the same wallpaper.
        assertTrue(thumb.getBitmap().getWidth() < ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.dylan)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void browsingDecodesTheSelectedWallpaperAndCancelsAnUnfinishedDecode() {
        curtains activity = launch().get();
        Gallery gallery = activity.findViewById(R.id.slowing);
        // Wallpapers 1 and 2 are both selected before their decodes finish; reversing background
        // makes the decode for 2 finish first, and the preview must still end on wallpaper 2.
        gallery.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        gallery.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // the later decode finishes first: the earlier one must not overwrite it
        Collections.reverse(background);
        idle();
        assertEquals(wallpaperColour(2), previewColour(activity));
    }

    @Test
    public void settingAWallpaperCountsAndOpensTheDialogWithItsMessage() {
        curtains activity = launch().get();
        ((Gallery) activity.findViewById(R.id.slowing)).setSelection(1);
        idle();
        activity.findViewById(R.id.mumbai).performClick();
        // The system wallpaper's pixel shows that wallpaper 1 was set, not wallpaper 0, which was
        // shown at launch.
        int wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0);
        assertEquals(wallpaperColour(1), wallpaper);
        // Setting a wallpaper counts once in both "palash" and "mriganka".
        assertEquals(1, prefs.getLong("palash", 0));
        assertEquals(1, prefs.getLong("mriganka", 0));
        statues dialog = next(activity, statues.class).get();
        // The dialog's lasik text is the setting("unlikely") message.
        assertEquals(setting("unlikely"), ((TextView) dialog.findViewById(R.id.lasik)).getText().toString());
    }

    @Test
    public void savingAsksForThePermissionThenCopiesTheWallpaperToDownloads() throws Exception {
        curtains activity = launch().get();
        activity.findViewById(R.id.treats).performClick();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Nothing is written before the grant; the click only asked for permission.
        assertEquals(0, downloads.list().length);
        grant(activity);

        File[] saved = downloads.listFiles();
        assertEquals(1, saved.length);
        String name = activity.getResources().getStringArray(R.array.robot)[0];
        // The saved file's name contains the wallpaper's name from R.array.robot, and its bytes
        // must equal the raw drawable's, so the file is a byte copy rather than a re-encoded
        // image.
        assertTrue(saved[0].getName().contains(name));
        int id = activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
        byte[] original;
        try (InputStream in = activity.getResources().openRawResource(id)) {
            original = in.readAllBytes();
        }
        assertArrayEquals(original, Files.readAllBytes(saved[0].toPath()));
        // The copy is registered with MediaStore's external images table under its absolute path.
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertTrue(row.getContentValues().toString().contains(saved[0].getAbsolutePath()));
        statues dialog = next(activity, statues.class).get();
        // The dialog message ends with the saved file's name.
        assertTrue(((TextView) dialog.findViewById(R.id.lasik)).getText().toString().endsWith(saved[0].getName()));

        // saving the same wallpaper again replaces the file with a whole copy
        activity.findViewById(R.id.treats).performClick();
        // The permission was granted earlier, so this second click writes the file straight away.
        assertArrayEquals(original, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void sharingSendsAPngOfTheSelectedWallpaperThroughTheAppsFileProvider() throws Exception {
        curtains activity = launch().get();
        ((Gallery) activity.findViewById(R.id.slowing)).setSelection(3);
        idle();
        activity.findViewById(R.id.rochan).performClick();
        grant(activity);

        // The share goes through a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The content Uri's authority equals the package name, matching the app's file provider.
        assertEquals(activity.getPackageName(), stream.getAuthority());
        assertEquals("image/png", send.getType());
        // The shared file sits in the setting("qualities") folder under the cache dir, named by
        // the Uri's last segment, and its pixel matches wallpaper 3.
        File png = new File(new File(activity.getCacheDir(), setting("qualities")), stream.getLastPathSegment());
        assertEquals(wallpaperColour(3), BitmapFactory.decodeStream(new FileInputStream(png)).getPixel(0, 0));
    }

    /** Checks the storage permission was asked for, then grants it as the user does. */
    void grant(curtains activity) {
        // The permission request shows up as a started ACTION_REQUEST_PERMISSIONS intent.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Granting in the shadow application and then calling onRequestPermissionsResult with
        // every result granted drives the app's own follow-up, as a real permission dialog would.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}

/*
 * Launches the app's launcher activity under Robolectric and prints what its first screen shows:
 * the activity's name, the gallery's size and selected wallpaper name, and the resource behind the
 * preview.
 */
package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app in its host, Robolectric, as the launcher does, and prints its first screen.
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        // AsyncTasks run inline, so the preview decode has finished by the time the screen is
        // read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is found from the manifest by its MAIN/LAUNCHER filter rather than
        // being named here.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Gallery gallery = activity.findViewById(R.id.slowing);
        ImageView preview = activity.findViewById(R.id.dylan);
        // The shadow bitmap records the resource it was decoded from, so the preview is identified
        // by resource rather than by comparing pixels.
        int shown = shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromResId();
        System.out.println("Launched " + info.activityInfo.name);
        // The selected position indexes R.array.robot to get the wallpaper's name.
        System.out.println("Gallery: " + gallery.getCount() + " wallpapers, selected "
                + gallery.getSelectedItemPosition() + ": "
                + activity.getResources().getStringArray(R.array.robot)[gallery.getSelectedItemPosition()]);
        System.out.println("Preview: " + activity.getResources().getResourceEntryName(shown));
    }
}

// Host shim: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the
// SDK 35 host lacks; without it setWallpaper stops with NoClassDefFoundError. Never used here.
package android.app.wallpaper;

public final class WallpaperDescription {
}

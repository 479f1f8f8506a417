// Empty on purpose: Robolectric 4.18.1's wallpaper shadow names this class, which android-all 15
// lacks (it first comes in SDK 36), so WallpaperManager could not load without it.
package android.app.wallpaper;

public class WallpaperDescription {
}

// Empty: Robolectric 4.18.1's wallpaper shadow needs this SDK 36 class to load on SDK 35.
package android.app.wallpaper;

/**
 * Package and class name must match what the shadow loads.
 */
public class WallpaperDescription {
}

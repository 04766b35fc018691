package android.app.wallpaper;

/**
 * Host fix for the tests: Robolectric 4.18.1's WallpaperManager shadow names this class, which the
 * SDK 35 framework jar does not have, so WallpaperManager could not load without it.
 */
public final class WallpaperDescription {
}

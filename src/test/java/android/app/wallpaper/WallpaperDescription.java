package android.app.wallpaper;

/** Empty placeholder: Robolectric's WallpaperManager shadow names this API 36 class, which android-all 15 lacks. */
public class WallpaperDescription {
}

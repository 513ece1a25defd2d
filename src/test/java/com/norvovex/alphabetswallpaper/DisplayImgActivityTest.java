/*
 * Drives DisplayImgActivity for the wallpaper "Apple", whose small and large images come from the
 * local WallpaperServer that ServerTest starts. Tests open it, usually wait until its progress bar
 * is gone, then click its action layouts and check toasts, snackbars, started intents, MediaStore
 * writes, the favourites database and WallpaperManager through Robolectric shadows. Favourites
 * live in DatabaseHelper, so an activity opened after a click sees the stored state.
 */
package com.norvovex.alphabetswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norvovex.alphabetswallpaper.Classes.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DisplayImgActivityTest extends ServerTest {
    /**
     * Exact RGB values expected at the favourite icon's centre: red when favourited, grey when
     * not.
     */
    static final int FAVOURITE_RED = Color.rgb(229, 57, 53), UNFAVOURITE_GREY = Color.rgb(189, 189, 189);

    /**
     * Sets the three extras the activity reads and runs it through create, start and resume; the
     * image may still be loading on return.
     */
    DisplayImgActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayImgActivity.class)
                .putExtra("img_small", base + "/img/a1s.png").putExtra("img_name", "Apple")
                .putExtra("img_large", base + "/img/a1.png");
        return Robolectric.buildActivity(DisplayImgActivity.class, intent).setup().get();
    }

    /**
     * Returns once the progress bar is GONE, taken here as the image having loaded, or fails after
     * waitFor's ten seconds.
     */
    DisplayImgActivity loaded() throws Exception {
        DisplayImgActivity activity = open();
        waitFor(() -> activity.progressbar.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Reads the middle pixel, for example (50, 50) for a 100 by 100 bitmap; throws
     * ClassCastException if the drawable is not a BitmapDrawable.
     */
    static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void actionsWaitForTheImage() throws Exception {
        DisplayImgActivity activity = open();
        // Before the image arrives, each action, favourite included, only toasts a loading
        // message; resetting per click makes each check see that action's own toast.
        for (View action : new View[]{activity.lay_fav, activity.lay_share, activity.lay_save, activity.lay_wall, activity.lay_preview}) {
            ShadowToast.reset();
            action.performClick();
            assertEquals("Image Loading....", ShadowToast.getTextOfLatestToast());
        }
        // The early favourite click must not have stored anything.
        assertFalse(activity.databaseHelper.isFavourite("Apple"));
        waitFor(() -> activity.progressbar.getVisibility() == View.GONE);
        assertNotNull(activity.img_wallpaper.getDrawable());
    }

    @Test
    public void favouriteFollowsTheStoredState() throws Exception {
        DisplayImgActivity activity = loaded();
        activity.lay_fav.performClick();
        assertTrue(activity.databaseHelper.isFavourite("Apple"));
        assertEquals(FAVOURITE_RED, centre(activity.fav));
        assertEquals("Added to Favourite List", snackbarText(activity));
        // A fresh activity for the same name reads the stored favourite and starts red.
        assertEquals(FAVOURITE_RED, centre(open().fav));

        activity.lay_fav.performClick();
        assertFalse(activity.databaseHelper.isFavourite("Apple"));
        assertEquals(UNFAVOURITE_GREY, centre(activity.fav));
        assertEquals("Removed From Favourite List", snackbarText(activity));
    }

    static String snackbarText(DisplayImgActivity activity) {
        TextView text = activity.snackbars.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    @Test
    public void databaseRules() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // A null name is refused, while a second row for an existing name is accepted, so three
        // adds give a count of three.
        assertFalse(db.addToFav(null, "small", "large"));
        assertTrue(db.addToFav("Apple", "small", "large"));
        assertTrue(db.addToFav("Apple", "small2", "large2"));
        assertTrue(db.addToFav("Boat", "small", "large"));
        assertEquals(3, db.getAllFavData().getCount());
        // Removing by name drops both Apple rows and leaves Boat, so the count falls from 3 to 1.
        db.removeToFav("Apple");
        assertFalse(db.isFavourite("Apple"));
        assertTrue(db.isFavourite("Boat"));
        assertEquals(1, db.getAllFavData().getCount());
    }

    @Test
    public void menuShowsAndHidesTheActions() throws Exception {
        DisplayImgActivity activity = loaded();
        // The menu toggles: the first click shows preview, share and save, and the second sets
        // them to GONE.
        activity.lay_menu.performClick();
        for (View action : new View[]{activity.lay_preview, activity.lay_share, activity.lay_save}) {
            assertEquals(View.VISIBLE, action.getVisibility());
        }
        activity.lay_menu.performClick();
        for (View action : new View[]{activity.lay_preview, activity.lay_share, activity.lay_save}) {
            assertEquals(View.GONE, action.getVisibility());
        }
    }

    @Test
    public void shareSendsTheImageFromMediaStore() throws Exception {
        DisplayImgActivity activity = loaded();
        activity.lay_share.performClick();
        // Share goes through a chooser wrapping an ACTION_SEND image whose stream is a MediaStore
        // images URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString(), stream.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    @Test
    public void saveWritesAJpegUnderPictures() throws Exception {
        DisplayImgActivity activity = loaded();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The stream is registered on the URI the test expects the first insert to return, id 1,
        // so the save's bytes land in written.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);
        activity.lay_save.performClick();

        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/Alphabets Wallpaper/", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("image/jpeg", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
        byte[] jpeg = written.toByteArray();
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        assertEquals("Wallpaper Save Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setsTheWallpaperForEachChoice() throws Exception {
        DisplayImgActivity activity = loaded();
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        DisplayMetrics display = activity.getResources().getDisplayMetrics();

        Bitmap lock = choose(activity, R.id.lockscreen);
        // The lock bitmap is 85 percent of the display width and 95 percent of its height,
        // truncated: a 320 by 470 display gives 272 by 446.
        assertEquals((int) (display.widthPixels * 0.85f), lock.getWidth());
        assertEquals((int) (display.heightPixels * 0.95f), lock.getHeight());
        assertSame(lock, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        // Setting the lock screen leaves the home screen unset.
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        Bitmap home = choose(activity, R.id.homescreen);
        assertSame(home, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Setting the home screen keeps the earlier lock bitmap.
        assertSame(lock, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));

        Bitmap both = choose(activity, R.id.setboth);
        // Setting both gives a new bitmap that fills both slots.
        assertNotSame(home, both);
        assertSame(both, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertSame(both, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /** Opens the bottom sheet, taps a choice and returns the bitmap that the choice set. */
    static Bitmap choose(DisplayImgActivity activity, int choice) {
        ShadowToast.reset();
        activity.lay_wall.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(choice).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("Wallpaper Applied", ShadowToast.getTextOfLatestToast());
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        // The home screen choice is read from FLAG_SYSTEM, while the lock screen and both are read
        // from FLAG_LOCK.
        return shadowOf(wallpapers).getBitmap(choice == R.id.homescreen ? WallpaperManager.FLAG_SYSTEM : WallpaperManager.FLAG_LOCK);
    }

    @Test
    public void previewShowsTheLargeImage() throws Exception {
        DisplayImgActivity activity = loaded();
        activity.lay_preview.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // PreviewActivty is then built from that same intent, and the test waits until Glide fills
        // its view.
        assertEquals(base + "/img/a1.png", started.getStringExtra("img_large"));

        PreviewActivty preview = Robolectric.buildActivity(PreviewActivty.class, started).setup().get();
        ImageView image = preview.findViewById(R.id.img_preview);
        waitFor(() -> image.getDrawable() != null);
    }
}

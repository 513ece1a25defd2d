/*
 * Shows one wallpaper image, loaded by Glide from the "img_large" intent extra, with actions to
 * favourite, share, save, set as wallpaper or open a preview. Favourite state lives in
 * DatabaseHelper, keyed by img_name. The loader's visibility acts as a gate: each action except
 * the menu toggle checks it and only shows a toast while it is visible. Share, save and wallpaper
 * all read the image already drawn in img_wallpaper, so they depend on the load having finished.
 * Back presses go through a static counter in MainActivity that decides when an interstitial ad is
 * shown before the activity closes.
 */
package com.norvovex.alphabetswallpaper;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.agrawalsuneet.dotsloader.loaders.CircularDotsLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.norvovex.alphabetswallpaper.Classes.DatabaseHelper;
import com.norvovex.alphabetswallpaper.Classes.FBInetstitial;
import com.norvovex.alphabetswallpaper.Classes.Interstitial_Ads;
import com.norvovex.alphabetswallpaper.Classes.Unity_Ads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DisplayImgActivity extends AppCompatActivity {

    /**
     * The lay_ containers take the clicks; fav is the icon swapped between the favourite and
     * unfavourite drawables to mirror the database state.
     */
    ImageView back,share,save,set_wallppaer,preview,menu,fav,img_wallpaper;
    /**
     * img_name is the favourites key; img_small and img_large are stored with it, and img_large is
     * also what is displayed and handed to the preview screen.
     */
    String img_name,img_large,img_small;
    CircularDotsLoader progressbar;
    LinearLayout lay_save,lay_fav,lay_wall,lay_share,lay_preview,lay_menu;
    View coordinatorlayout;
    Snackbar snackbars;
    DatabaseHelper databaseHelper;
    /**
     * Holds the drawing-cache bitmap captured by the most recent save or wallpaper click; save
     * compresses it and the wallpaper sheet scales it.
     */
    private Bitmap bmp;
    Interstitial_Ads interAds;
    /**
     * Set by the Android Q and later save path to the new MediaStore row, so its catch block can
     * delete that row; the share handler declares its own local uri and does not touch this field.
     */
    Uri uri = null;
    /**
     * True while preview, share and save are shown; menuInvisible resets it so the toggle below
     * stays in step with what is on screen.
     */
    boolean menuvisible=false;
    Unity_Ads unity_ads;
    FBInetstitial fbInetstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_display_img);

        // unity_ads and fbInetstitial stay null unless their service string matches; onBackPressed
        // uses the same string comparisons, so it only calls the helper created here.
        if (MainActivity.app_service.equals("Unity")) {
            unity_ads = new Unity_Ads(this);
        } else if (MainActivity.app_service.equals("Facebook")) {
            fbInetstitial = new FBInetstitial(getApplicationContext());
        } else if (MainActivity.app_service.equals("AdMob")) {
            interAds = new Interstitial_Ads();
        }

        // Assigned whatever branch ran above, so interAds is non-null for every service.
        interAds = new Interstitial_Ads();
        img_wallpaper = findViewById(R.id.img);
        share = findViewById(R.id.share);
        progressbar = findViewById(R.id.progressbar);
        save = findViewById(R.id.save);
        coordinatorlayout = findViewById(R.id.coordinatorlayout);
        set_wallppaer = findViewById(R.id.set_wallppaer);
        fav = findViewById(R.id.fav);
        back = findViewById(R.id.back);
        preview = findViewById(R.id.preview);
        menu = findViewById(R.id.menu);
        lay_wall= findViewById(R.id.lay_wall);
        lay_share= findViewById(R.id.lay_share);
        lay_save= findViewById(R.id.lay_save);
        lay_preview= findViewById(R.id.lay_preview);
        lay_menu= findViewById(R.id.lay_menu);
        lay_fav= findViewById(R.id.lay_fav);

        databaseHelper = new DatabaseHelper(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        img_small = getIntent().getStringExtra("img_small");
        img_name = getIntent().getStringExtra("img_name");
        img_large = getIntent().getStringExtra("img_large");

        // Both callbacks return false so Glide still puts the result into img_wallpaper itself.
        // The loader is hidden only when the image is ready and shown on failure, so after a
        // failed load every gated action keeps answering with the loading toast.
        Glide.with(this)
                .load(img_large)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressbar.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressbar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(img_wallpaper);

        // Starts with the secondary actions hidden and menuvisible false, so the first menu tap
        // shows them.
        menuInvisible();

        // Reads the stored state once at creation so the icon matches before any tap.
        if(databaseHelper.isFavourite(img_name)){
            fav.setImageResource(R.drawable.icn_favourite);
        }else {
            fav.setImageResource(R.drawable.icn_unfavourite);
        }

        lay_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the three secondary actions together and keeps menuvisible in step with
                // them.
                if(!menuvisible){
                    menuvisible=true;
                    lay_preview.setVisibility(View.VISIBLE);
                    lay_share.setVisibility(View.VISIBLE);
                    lay_save.setVisibility(View.VISIBLE);
                }else {
                    lay_preview.setVisibility(View.GONE);
                    lay_share.setVisibility(View.GONE);
                    lay_save.setVisibility(View.GONE);
                    menuvisible=false;
                }
            }
        });


        lay_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(progressbar.getVisibility()==View.VISIBLE){
                    Toast.makeText(DisplayImgActivity.this, "Image Loading....", Toast.LENGTH_SHORT).show();
                }else {
                    menuInvisible();
                    // Toggles membership: adds a row with name, small and large values, or removes
                    // it by name, then updates the icon and confirms with a snackbar.
                    if(!databaseHelper.isFavourite(img_name)){
                        databaseHelper.addToFav(img_name,img_small,img_large);
                        fav.setImageResource(R.drawable.icn_favourite);
                        snackbars = Snackbar.make(coordinatorlayout, "Added to Favourite List", Snackbar.LENGTH_SHORT);
                        snackbars.show();
                    }else {
                        databaseHelper.removeToFav(img_name);
                        fav.setImageResource(R.drawable.icn_unfavourite);
                        snackbars = Snackbar.make(coordinatorlayout, "Removed From Favourite List", Snackbar.LENGTH_SHORT);
                        snackbars.show();
                    }
                }
            }
        });

        lay_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(progressbar.getVisibility()==View.VISIBLE){
                    Toast.makeText(DisplayImgActivity.this, "Image Loading....", Toast.LENGTH_SHORT).show();
                }else {
                    img_wallpaper.buildDrawingCache();
                    bmp = img_wallpaper.getDrawingCache();
                    menuInvisible();
                    // The cast expects Glide to have put a BitmapDrawable into the view; any other
                    // Drawable type would throw ClassCastException here.
                    Bitmap icon = ((BitmapDrawable) img_wallpaper.getDrawable()).getBitmap();
                    // insertImage writes the bitmap into the shared image store titled "Wallpaper"
                    // and returns a content URI string, which the send intent carries with read
                    // permission granted to the receiver.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), icon, "Wallpaper", null));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_TEXT, "Wallpaper");
                    startActivity(Intent.createChooser(intent, "Share Wallpaper Using"));
                }
            }
        });

        lay_save.setOnClickListener(v -> {

            if(progressbar.getVisibility() == View.VISIBLE) {
                Toast.makeText(DisplayImgActivity.this, "Image Loading....", Toast.LENGTH_SHORT).show();
            }else {
                menuInvisible();
                img_wallpaper.buildDrawingCache();
                bmp = img_wallpaper.getDrawingCache();

                // On Android Q and later the file goes through MediaStore with RELATIVE_PATH under
                // Pictures/Alphabets Wallpaper; earlier versions write the file directly to that
                // folder on external storage.
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
                    String file_path = Environment.DIRECTORY_PICTURES + "/Alphabets Wallpaper/";
                    // The millisecond timestamp gives each save its own display name unless two
                    // saves fall within the same millisecond.
                    String file_name = "Wallpaper"+System.currentTimeMillis();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, file_name);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, file_path);

                    ContentResolver resolver = getApplicationContext().getContentResolver();

                    OutputStream outputStream;
                    try {
                        // A null row or null stream is turned into an IOException so both reach
                        // the single catch block, which removes the row and reports failure.
                        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        if (uri == null) {
                            throw new IOException("Failed to create new MediaStore record.");
                        }

                        outputStream = resolver.openOutputStream(uri);

                        if (outputStream == null) {
                            throw new IOException("Failed to get output stream.");
                        }
                        // JPEG at quality 100; a false return from compress is also routed to the
                        // catch so a half-written row is deleted.
                        if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                            outputStream.close();
                            throw new IOException("");
                        }
                        outputStream.close();
                        Toast.makeText(DisplayImgActivity.this, "Wallpaper Save Successfully", Toast.LENGTH_SHORT).show();
                    }catch (IOException e){
                        if (uri != null) {
                            // Don't leave an orphan entry in the MediaStore
                            resolver.delete(uri, null, null);
                        }
                        Toast.makeText(DisplayImgActivity.this, "Wallpaper Not Saved", Toast.LENGTH_SHORT).show();
                    }


                }else {
                    OutputStream fout = null;
                    // Builds the same Pictures/Alphabets Wallpaper folder by path; mkdirs does
                    // nothing if it already exists.
                    String filePath = Environment.getExternalStorageDirectory().toString() + "/Pictures/Alphabets Wallpaper/";
                    File dir = new File(filePath);
                    dir.mkdirs();
                    // Unlike the Q path, this name has a dash and a .jpeg extension, for example
                    // "Wallpaper-" plus the timestamp plus ".jpeg".
                    String filename = "Wallpaper" + "-" + System.currentTimeMillis() + ".jpeg";
                    File file = new File(dir, filename);
                    // Removes any file of the same name so the write starts from an empty file.
                    if (file.exists())
                        file.delete();
                    try {
                        fout = new FileOutputStream(file);
                        // A false compress result is thrown so the failure toast shows instead of
                        // the success one.
                        if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout)) {
                            throw new IOException("");
                        }
                        fout.flush();
                        fout.close();
                        Toast.makeText(DisplayImgActivity.this, "Wallpaper Save Successfully", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(DisplayImgActivity.this, "Wallpaper Not Saved", Toast.LENGTH_SHORT).show();
                    } finally {
                        // Closes the stream again on every path, including when the write threw
                        // before the close in the try block.
                        try {
                            if (fout != null) fout.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });

        lay_wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(progressbar.getVisibility()==View.VISIBLE){
                    Toast.makeText(DisplayImgActivity.this, "Image Loading....", Toast.LENGTH_SHORT).show();
                }else {
                    menuInvisible();
                    img_wallpaper.buildDrawingCache();
                    // Captures what the view currently shows and passes it to the sheet, which
                    // scales it once for all three targets.
                    bmp = img_wallpaper.getDrawingCache();
                    showBottomSheetDialog(bmp);
                }
            }
        });

        lay_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(progressbar.getVisibility()==View.VISIBLE){
                    Toast.makeText(DisplayImgActivity.this, "Image Loading....", Toast.LENGTH_SHORT).show();
                }else {
                    menuInvisible();
                    // Only img_large is passed, so the preview screen loads the image again from
                    // that value rather than reusing this bitmap.
                    Intent intent = new Intent(DisplayImgActivity.this,PreviewActivty.class);
                    intent.putExtra("img_large",img_large);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

    }
    /**
     * Scales the bitmap once before the sheet is shown, so lock, home and both share one copy.
     * Size follows the display: on 1080 by 2400 pixels the width is (int)(1080 * 0.85f) = 918 and
     * the height (int)(2400 * 0.95f) = 2280. createScaledBitmap stretches to exactly that size and
     * does not keep the aspect ratio.
     */
    private void showBottomSheetDialog(Bitmap bitmap) {

        View view = getLayoutInflater().inflate(R.layout.bottom_menu,null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(view);
        LinearLayout lockscreen = dialog.findViewById(R.id.lockscreen);
        LinearLayout homescreen = dialog.findViewById(R.id.homescreen);
        LinearLayout setboth = dialog.findViewById(R.id.setboth);

        WallpaperManager wpm = WallpaperManager.getInstance(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int deviceHeight= displayMetrics.heightPixels;
        int deviceWidth= displayMetrics.widthPixels;

        int wallpaperHeight = (int) (deviceHeight * 0.95f);
        int wallpaperWidth = (int) (deviceWidth * 0.85f);

        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, wallpaperWidth, wallpaperHeight, true);
        // Tells the wallpaper service the same width and height the bitmap was scaled to, with
        // offset steps of 1 on both axes.
        wpm.setWallpaperOffsetSteps(1,1);
        wpm.suggestDesiredDimensions(wallpaperWidth,wallpaperHeight);

        lockscreen.setOnClickListener(v -> {

            try
            {
                // A null crop hint uses the whole bitmap, true allows backup, and FLAG_LOCK limits
                // the change to the lock screen. The dialog is dismissed only on success; on
                // IOException it stays open so another choice can be tried.
                wpm.setBitmap(scaleBitmap, null, true, WallpaperManager.FLAG_LOCK);
                dialog.dismiss();
                Toast.makeText(this, "Wallpaper Applied", Toast.LENGTH_SHORT).show();
            }
            catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Wallpaper Not Applied", Toast.LENGTH_SHORT).show();
            }


        });

        homescreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // FLAG_SYSTEM targets only the home screen; the dialog stays open on failure
                    // as with the lock screen option.
                    wpm.setBitmap(scaleBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    dialog.dismiss();
                    Toast.makeText(DisplayImgActivity.this, "Wallpaper Applied", Toast.LENGTH_SHORT).show();
                }
                catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(DisplayImgActivity.this, "Wallpaper Not Applied", Toast.LENGTH_SHORT).show();
                }

            }
        });


        setboth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try
                {
                    // The two screens are set one after the other. If the second call throws, the
                    // lock screen has already changed, the dialog stays open and an error shows.
                    wpm.setBitmap(scaleBitmap, null, true, WallpaperManager.FLAG_LOCK);
                    wpm.setBitmap(scaleBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    dialog.dismiss();
                    Toast.makeText(DisplayImgActivity.this, "Wallpaper Applied", Toast.LENGTH_SHORT).show();
                }
                catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(DisplayImgActivity.this, "Wallpaper Not Applied", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Nothing is applied until one of the three rows is tapped; dismissing the sheet leaves
        // the wallpapers unchanged.
        dialog.show();
    }

    /**
     * Hides only the secondary actions, so the next menu tap shows them again. Favourite,
     * wallpaper and menu stay shown.
     */
    public void menuInvisible() {
        menuvisible=false;

        lay_preview.setVisibility(View.GONE);
        lay_share.setVisibility(View.GONE);
        lay_save.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the secondary actions again when returning, for example from the share chooser or
        // the preview screen.
        menuInvisible();
    }

    @Override
    public void onBackPressed() {
        // The counter is static in MainActivity, so back presses from other screens that use it
        // count as well. If Adtime were 3 and the counter at 1, two presses raise it to 2 and 3
        // and the third shows an ad and resets it to 1.
        if (MainActivity.backPressed == MainActivity.Adtime) {
            MainActivity.backPressed = 1;

            if (MainActivity.app_service.equals("Facebook")) {
                fbInetstitial.showAds();
            } else if (MainActivity.app_service.equals("AdMob")) {
                Interstitial_Ads.ShowIAd(this);
                // After showing the current AdMob interstitial, another is requested for the next
                // time.
                interAds.LoadIAd(getApplicationContext());
            } else if (MainActivity.app_service.equals("Unity")) {
                unity_ads.ShowInterstitial();
            }
            // The activity closes right after the show call in every branch, whether or not an ad
            // appeared.
            super.onBackPressed();
        } else {
            // Without an ad the press only advances the counter before closing.
            MainActivity.backPressed++;
            super.onBackPressed();
        }
    }
}

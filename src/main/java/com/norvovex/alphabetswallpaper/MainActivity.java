package com.norvovex.alphabetswallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.alphabetswallpaper.Classes.Interstitial_Ads;
import com.norvovex.alphabetswallpaper.Classes.Playlist_Adapter;
import com.norvovex.alphabetswallpaper.Classes.Playlist_Model;
import com.norvovex.alphabetswallpaper.Classes.Unity_Ads;

import java.util.ArrayList;

/**
 * The start: lists the letters A to Z. Holds the app's settings: the ad provider and its units,
 * the back-press counter, and the wallpaper server.
 */
public class MainActivity extends AppCompatActivity {

    // "AdMob", "Facebook" or "Unity".
    public static String app_service = "AdMob";
    // Counts back presses on the wallpaper screen; an interstitial shows when it reaches Adtime.
    public static int backPressed = 1;
    public static int Adtime = 3;
    public static String intr_fb = "intr_fb";
    public static String intr_admob = "intr_admob";
    public static String intr_unity = "Interstitial_Android";
    public static String banner_unity = "Banner_Android";
    public static String server_url = "http://wallpapers.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Letter n has the id n on the server: A is "1", Z is "26".
        ArrayList<Playlist_Model> letters = new ArrayList<>();
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            letters.add(new Playlist_Model(R.drawable.letter, String.valueOf(letter), String.valueOf(letter - 'A' + 1)));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Playlist_Adapter(this, letters));

        if (app_service.equals("AdMob")) {
            new Interstitial_Ads().LoadIAd(getApplicationContext());
        } else if (app_service.equals("Unity")) {
            Unity_Ads unity_ads = new Unity_Ads(this);
            unity_ads.loadAD();
            unity_ads.ShowBanner(findViewById(R.id.banner));
        }
    }
}

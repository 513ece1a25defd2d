/*
 * Opens full screen and has Glide load the address in the "img_large" intent extra into the
 * preview image view.
 */
package com.norvovex.alphabetswallpaper;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the wallpaper of the "img_large" extra full screen.
 */
public class PreviewActivty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag goes on the window before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);
        ImageView img_preview = findViewById(R.id.img_preview);
        Glide.with(this).load(getIntent().getStringExtra("img_large")).into(img_preview);
    }
}

/*
 * Starts WallpaperServer on a free port, points MainActivity.server_url at it, launches
 * MainActivity under Robolectric and prints the letter names it lists along with the server
 * address. It asserts nothing, and unlike ServerTest it resets no other settings.
 */
package com.norvovex.alphabetswallpaper;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.alphabetswallpaper.Classes.Playlist_Adapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallpapers.WallpaperServer;

/**
 * The start (README): starts the stub wallpaper server, points the app at it, launches MainActivity
 * under Robolectric and prints the letters that it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer server = WallpaperServer.start(0);
        MainActivity.server_url = "http://127.0.0.1:" + server.getAddress().getPort();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView letters = activity.findViewById(R.id.recyclerview);
        Playlist_Adapter adapter = (Playlist_Adapter) letters.getAdapter();
        StringBuilder shown = new StringBuilder("MainActivity lists:");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is created and bound by hand rather than read from laid-out children, so
            // every position from 0 to 25 is printed even when off screen.
            Playlist_Adapter.ViewHolder row = adapter.createViewHolder(letters, 0);
            adapter.bindViewHolder(row, i);
            shown.append(' ').append(row.txt_playlistname.getText());
        }
        System.out.println(shown + "\nWallpaper server: " + MainActivity.server_url);
        server.stop(0);
    }
}

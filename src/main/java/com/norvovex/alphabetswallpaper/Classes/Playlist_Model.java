package com.norvovex.alphabetswallpaper.Classes;

/**
 * One letter category: its drawable image, its name and its id on the server.
 */
public class Playlist_Model {
    private final int image;
    private final String title, num_id;

    public Playlist_Model(int image, String title, String num_id) {
        this.image = image;
        this.title = title;
        this.num_id = num_id;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getNum_id() {
        return num_id;
    }
}

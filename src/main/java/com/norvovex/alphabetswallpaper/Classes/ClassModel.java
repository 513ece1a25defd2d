/*
 * A mutable holder of five string fields for one wallpaper entry; each getter returns what its
 * setter last stored, and every field stays null until set, since nothing here checks or converts
 * a value.
 */
package com.norvovex.alphabetswallpaper.Classes;

/**
 * One wallpaper of a letter category, as the server lists it.
 */
public class ClassModel {
    /**
     * getCname supplies the titles that SubListActivityTest compares.
     */
    private String id, cname, imaglarge, img_small, keyword;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getImaglarge() {
        return imaglarge;
    }

    public void setImaglarge(String imaglarge) {
        this.imaglarge = imaglarge;
    }

    public String getImg_small() {
        return img_small;
    }

    public void setImg_small(String img_small) {
        this.img_small = img_small;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

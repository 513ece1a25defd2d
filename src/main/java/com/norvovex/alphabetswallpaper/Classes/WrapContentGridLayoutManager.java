/*
 * A GridLayoutManager subclass that adds no behaviour and only passes the context and column count
 * on.
 */
package com.norvovex.alphabetswallpaper.Classes;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of a letter's wallpapers.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}

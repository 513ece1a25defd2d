/*
 * Stand-in for the dotsloader library's CircularDotsLoader, which no registry serves: a plain view
 * that inflates from a layout and shows its background.
 */
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircularDotsLoader extends View {

    public CircularDotsLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

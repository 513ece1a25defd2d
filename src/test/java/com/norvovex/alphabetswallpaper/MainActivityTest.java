/*
 * Launches MainActivity, checks that it lists 26 letters, then taps the first row's image and
 * expects SubListActivity to start for letter A with id "1".
 */
package com.norvovex.alphabetswallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.alphabetswallpaper.Classes.Playlist_Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheLettersAndOpensOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView letters = activity.findViewById(R.id.recyclerview);
        assertEquals(26, letters.getAdapter().getItemCount());

        // Position 0 is A; setupActivity has already laid out the list, so its holder exists, and
        // the click goes to playlist_img rather than the whole row.
        Playlist_Adapter.ViewHolder first = (Playlist_Adapter.ViewHolder) letters.findViewHolderForAdapterPosition(0);
        first.playlist_img.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("A", started.getStringExtra("Cat_Name"));
        assertEquals("1", started.getStringExtra("Cat_Id"));
    }
}

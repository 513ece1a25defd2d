/*
 * Drives SubListActivity for letter A with Cat_Id "1", whose list comes from the local
 * WallpaperServer that ServerTest starts. Tests wait for the progress bar to go, then check the
 * loaded titles, search filtering, the error path when the server is down, and the intent a tapped
 * wallpaper starts.
 */
package com.norvovex.alphabetswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.norvovex.alphabetswallpaper.Classes.ClassModel;
import com.norvovex.alphabetswallpaper.Classes.SubCateAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SubListActivityTest extends ServerTest {

    /**
     * Sets the two extras the activity reads; loading may still be in progress on return.
     */
    SubListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubListActivity.class)
                .putExtra("Cat_Name", "A").putExtra("Cat_Id", "1");
        return Robolectric.buildActivity(SubListActivity.class, intent).setup().get();
    }

    SubListActivity loaded() throws Exception {
        SubListActivity activity = open();
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Returns titles in adapter order, read from the adapter's list rather than its views, so
     * filtering shows up here.
     */
    static List<String> titles(SubListActivity activity) {
        return activity.subCateAdapter.getList().stream().map(ClassModel::getCname).collect(Collectors.toList());
    }

    @Test
    public void listsTheLettersWallpapers() throws Exception {
        SubListActivity activity = loaded();
        assertEquals("Letter : A", activity.getSupportActionBar().getTitle().toString());
        // The server's data for id 1 gives three titles in this order and three laid-out children.
        assertEquals(List.of("Apple", "Arrow", "Anchor"), titles(activity));
        assertEquals(3, activity.sub_recyclerview.getChildCount());
        SubCateAdapter.ViewHolder first = (SubCateAdapter.ViewHolder) activity.sub_recyclerview.findViewHolderForAdapterPosition(0);
        assertEquals("Apple", first.txt_sub.getText().toString());
    }

    @Test
    public void serverDownShowsTheErrorAndKeepsTheLoader() throws Exception {
        // With the server stopped first, the request fails; the test expects a toast naming
        // Volley's NoConnectionError and the loader still visible.
        server.stop(0);
        SubListActivity activity = open();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
    }

    @Test
    public void searchFiltersByKeyword() throws Exception {
        SubListActivity activity = loaded();
        Toolbar toolbar = activity.findViewById(R.id.toolBar);
        // The search item is expanded before its SearchView is used.
        toolbar.getMenu().performIdentifierAction(R.id.search, 0);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();

        // Mixed-case "bLuE" still keeps Arrow and Anchor, so matching ignores case, and the empty
        // query brings back all three; filtering may finish later, hence waitFor.
        searchView.setQuery("bLuE", false);
        waitFor(() -> titles(activity).equals(List.of("Arrow", "Anchor")));
        searchView.setQuery("", false);
        waitFor(() -> titles(activity).size() == 3);
    }

    @Test
    public void tappingAWallpaperOpensIt() throws Exception {
        SubListActivity activity = loaded();
        SubCateAdapter.ViewHolder second = (SubCateAdapter.ViewHolder) activity.sub_recyclerview.findViewHolderForAdapterPosition(1);
        // Position 1 is Arrow; clicking its relativ view starts DisplayImgActivity with its small
        // image, name and large image as extras.
        second.relativ.performClick();

        // The start is read from the application's shadow, not the activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DisplayImgActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(base + "/img/a2s.png", started.getStringExtra("img_small"));
        assertEquals("Arrow", started.getStringExtra("img_name"));
        assertEquals(base + "/img/a2.png", started.getStringExtra("img_large"));
    }
}

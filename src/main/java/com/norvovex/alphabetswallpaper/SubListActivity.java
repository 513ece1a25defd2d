/*
 * Shows the wallpapers of one letter category in a three-column grid with search. onCreate reads
 * the Cat_Name and Cat_Id extras that Playlist_Adapter sends, titles the toolbar, hands an empty
 * list to a SubCateAdapter and calls loadMore. loadMore asks the server for that category's JSON
 * array through Volley and appends one ClassModel per object to the same list, then notifies the
 * adapter and hides the loader. The search action sends every query to the adapter's keyword
 * filter, and onDestroy stops the queue that loadMore created.
 */
package com.norvovex.alphabetswallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.agrawalsuneet.dotsloader.loaders.CircularDotsLoader;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.norvovex.alphabetswallpaper.Classes.ClassModel;
import com.norvovex.alphabetswallpaper.Classes.SubCateAdapter;
import com.norvovex.alphabetswallpaper.Classes.WrapContentGridLayoutManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubListActivity extends AppCompatActivity {

    /**
     * The same list object the adapter holds, so rows appended by loadMore appear once the adapter
     * is notified.
     */
    ArrayList<ClassModel> list_sub = null;
    RecyclerView sub_recyclerview;
    SubCateAdapter subCateAdapter;
    WrapContentGridLayoutManager gridLayoutManager;
    CircularDotsLoader progressBar;
    String Cat_Id, Cat_Name;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_list);
        Intent intent = getIntent();
        Cat_Name = intent.getStringExtra("Cat_Name");
        Cat_Id = intent.getStringExtra("Cat_Id");

        Toolbar toolbar = findViewById(R.id.toolBar);
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            // With Cat_Name "A" the title reads "Letter : A".
            getSupportActionBar().setTitle("Letter : "+Cat_Name);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressBar = findViewById(R.id.progressBar);
        sub_recyclerview = findViewById(R.id.sub_recyclerview);

        list_sub = new ArrayList<>();
        // Tells RecyclerView that adapter changes do not alter its own size, so updates need not
        // trigger a full layout of the view.
        sub_recyclerview.setHasFixedSize(true);

        gridLayoutManager = new WrapContentGridLayoutManager(getApplicationContext(), 3);

        sub_recyclerview.setLayoutManager(gridLayoutManager);
        sub_recyclerview.setNestedScrollingEnabled(false);

        // The adapter receives the application context, which is why its click handler adds
        // FLAG_ACTIVITY_NEW_TASK.
        subCateAdapter = new SubCateAdapter(getApplicationContext(), list_sub);
        sub_recyclerview.setAdapter(subCateAdapter);


        loadMore();
    }

    private void loadMore() {
        // Cat_Id "5" gives server_url + "/WAlphabets/walpha-scat-api.php?cat_id=5".
        String URL = MainActivity.server_url + "/WAlphabets/walpha-scat-api.php?cat_id=" + Cat_Id;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        for (int i = 0; i < response.length(); i++) {
                            // The try sits inside the loop, so an object missing any of the five
                            // keys is skipped and the rest still load.
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                ClassModel main = new ClassModel();
                                main.setId(jsonObject.getString("subId"));
                                main.setCname(jsonObject.getString("subPhotonm"));
                                main.setImaglarge(jsonObject.getString("subImage"));
                                main.setImg_small(jsonObject.getString("subImagesmall"));
                                main.setKeyword(jsonObject.getString("keyword"));
                                list_sub.add(main);

                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }
                        // One notify after the whole loop redraws the grid once instead of once
                        // per item.
                        subCateAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only a toast appears; the loader stays visible and no retry
                        // is made.
                        Toast.makeText(SubListActivity.this, "" + error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });

        // A new queue is made for this request and kept in the field so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonArrayRequest);
    }

    @Override
    protected void onDestroy() {
        // The queue's dispatcher threads end with the screen that started them.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.search:

                // The listener is attached only when the search item is chosen, and each later
                // choice replaces it with a new one.
                SearchView searchView = (SearchView) item.getActionView();
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        subCateAdapter.getFilter().filter(query);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Filtering on every text change updates the grid with each keystroke;
                        // submit runs the same filter.
                        subCateAdapter.getFilter().filter(newText);
                        return true;
                    }
                });
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Both handled cases end here and return false; only unhandled items reach the superclass.
        return false;

    }

}

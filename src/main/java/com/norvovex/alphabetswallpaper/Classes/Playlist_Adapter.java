/*
 * Fills a list of playlist rows from Playlist_Model entries. Each row shows the title, the num_id
 * text and a circular image decoded from the model's drawable resource id. Tapping the image
 * starts SubListActivity with the row's name and id as the "Cat_Name" and "Cat_Id" extras, which
 * that screen uses for its title and its server query. The adapter keeps the caller's list by
 * reference, so the caller's changes show after a notify call.
 */
package com.norvovex.alphabetswallpaper.Classes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.alphabetswallpaper.R;
import com.norvovex.alphabetswallpaper.SubListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Playlist_Adapter extends RecyclerView.Adapter<Playlist_Adapter.ViewHolder> {
    private Context context;
    private ArrayList<Playlist_Model> arrayList;

    public Playlist_Adapter(Context context, ArrayList<Playlist_Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView playlist_img;
        public TextView txt_playlistid;
        public TextView txt_playlistname;

        public ViewHolder(View view) {
            super(view);
            playlist_img = view.findViewById(R.id.playlist_img);
            txt_playlistid = view.findViewById(R.id.txt_playlistid);
            txt_playlistname = view.findViewById(R.id.txt_playlistname);
        }
    }

    @Override
    public Playlist_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_playlist, parent, false);
        // create ViewHolder
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final Playlist_Adapter.ViewHolder mainHolder, int position) {
        Playlist_Model main = arrayList.get(position);
        // The bitmap is decoded from resources on every bind, with no caching between rows.
        Bitmap selectedImage = BitmapFactory.decodeResource(context.getResources(), main.getImage());
        mainHolder.txt_playlistname.setText(main.getTitle());
        mainHolder.txt_playlistid.setText(main.getNum_id());
        mainHolder.playlist_img.setImageBitmap(selectedImage);

        // The click reads the holder's text views when it fires, so it sends the values of
        // whatever row the recycled holder shows at that moment.
        mainHolder.playlist_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SubListActivity.class);
                // These keys must match the names SubListActivity reads with getStringExtra.
                intent.putExtra("Cat_Name", mainHolder.txt_playlistname.getText());
                intent.putExtra("Cat_Id", mainHolder.txt_playlistid.getText());
                context.startActivity(intent);
            }
        });

    }

    // Return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return arrayList != null ? arrayList.size() : 0;
    }
}

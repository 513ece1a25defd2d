/*
 * Shows wallpaper entries in item_subcategory cells and makes them searchable. Each bind writes
 * the id, name and large-image text into text views and has Glide load the small image. A tap
 * opens DisplayImgActivity with the small image, name and large image as extras. Filtering keeps
 * the first list it sees in arrList_Org and, for each query, builds a list of items whose keyword
 * contains the query, ignoring case. publishResults then swaps that list in as arrList, which
 * getItemCount, onBindViewHolder and getList all read.
 */
package com.norvovex.alphabetswallpaper.Classes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvovex.alphabetswallpaper.DisplayImgActivity;
import com.norvovex.alphabetswallpaper.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SubCateAdapter extends RecyclerView.Adapter<SubCateAdapter.ViewHolder> implements Filterable {
    Context context;
    ArrayList<ClassModel> arrList;
    /**
     * Null until the first filter run, then the unfiltered source for every query. It is the same
     * object as the list passed to the constructor, so items the caller appends later are still
     * searched.
     */
    public ArrayList<ClassModel> arrList_Org;


    public SubCateAdapter(Context mContext, ArrayList<ClassModel> arrList) {

        this.arrList=arrList;
        this.context = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subcategory,parent,false);
        return new SubCateAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        final ClassModel cate = arrList.get(i);

        holder.txt_id.setText(cate.getId());
        holder.txt_sub.setText(cate.getCname());
        holder.img_sublarge.setText(cate.getImaglarge());

        // The thumbnail request shows the loader drawable until the small image arrives.
        Glide.with(context)
                .load(cate.getImg_small())
                .thumbnail(Glide.with(context)
                        .load(R.drawable.loader))
                .into(holder.img_sub);

        holder.relativ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DisplayImgActivity.class);
                intent.putExtra("img_small",cate.getImg_small());
                intent.putExtra("img_name",cate.getCname());
                intent.putExtra("img_large",cate.getImaglarge());
                // This flag lets startActivity work when the context is not an activity, such as
                // the application context SubListActivity passes in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_sub;
        public TextView txt_id,txt_sub,img_sublarge;
        public RelativeLayout relativ;

        public ViewHolder(View itemView) {
            super(itemView);

            img_sub = itemView.findViewById(R.id.img_sub);
            txt_id = itemView.findViewById(R.id.txt_id);
            txt_sub = itemView.findViewById(R.id.txt_sub);
            img_sublarge = itemView.findViewById(R.id.img_sublarge);
            relativ = itemView.findViewById(R.id.relativ);
        }
    }

    public List<ClassModel> getList() {
        return arrList;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<ClassModel> filter_arrList = new ArrayList<>();

                if (arrList_Org == null) {
                    arrList_Org = arrList;
                }

                // A null constraint keeps the list currently shown, while an empty string matches
                // every item because contains("") is always true.
                if (constraint != null) {

                    if(arrList_Org != null && arrList_Org.size() > 0 ){

                        for (final ClassModel gr : arrList_Org) {
                            // Both sides are lowercased in the default locale: the query "Car"
                            // becomes "car" and matches the keyword "Red Car", which is lowered to
                            // "red car".
                            if (gr.getKeyword().toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase(Locale.getDefault())))
                                filter_arrList.add(gr);
                        }
                    }
                    results.values = filter_arrList;
                }else {
                    results.values = arrList;
                }

                return results;
            }


            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // publishResults runs on the main thread after performFiltering finishes on a
                // worker thread, so the swap and the notify happen where the RecyclerView can
                // redraw.
                arrList = (ArrayList<ClassModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}

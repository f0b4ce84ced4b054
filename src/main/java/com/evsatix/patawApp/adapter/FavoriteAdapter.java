/*
 * Shows favorite jokes as image cells in a RecyclerView and reports taps to one optional listener.
 * Each bound row loads its image either from the web through Glide or from a bundled drawable,
 * depending on the joke's resource string. A tap hands the listener the tapped view, the whole
 * backing list and the row's position.
 */
package com.evsatix.patawApp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evsatix.patawApp.R;
import com.evsatix.patawApp.base.AppController;
import com.evsatix.patawApp.model.Jokes;
import com.evsatix.patawApp.util.AppUtils;

import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    /**
     * Held by reference with no copy, so the caller's later changes to this list show up after a
     * notify call.
     */
    private ArrayList<Jokes> mList;
    private OnItemClickListener mCallback;

    public class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView img;

        public FavoriteViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (mCallback != null){
                // getAdapterPosition gives the holder's current place, which is
                // RecyclerView.NO_POSITION (-1) while a change is waiting for layout, so the
                // listener can receive -1.
                mCallback.onItemClick(view, mList, getAdapterPosition());
            }

        }
    }


    public FavoriteAdapter(ArrayList<Jokes> mList) {
        this.mList = mList;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorites, parent, false);

        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {

        Jokes mItem = mList.get(position);

        // Any resource string containing "http" anywhere is loaded as a URL with the application
        // context. Any other string is resolved as a drawable name in R.drawable.
        boolean isURL = mItem.getJokeResource().contains("http");

        if (isURL){
            Glide.with(AppController.getInstance().getContext())
                    .load(mItem.getJokeResource())
                    .into(holder.img);
        }else {
            int resId = AppUtils.getResId(mItem.getJokeResource(), R.drawable.class);
            holder.img.setImageResource(resId);
        }



    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener callback){
        mCallback = callback;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, ArrayList<Jokes> mList, int pos);
    }
}

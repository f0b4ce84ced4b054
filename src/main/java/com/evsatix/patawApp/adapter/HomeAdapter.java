/*
 * Feeds joke cards to a BaseAdapter-backed view, one card per joke with its image, like count, and
 * share and like buttons. Rows are recycled through a holder kept in each view's tag. Share and
 * like taps go to the fragment given at construction, which acts as the HomeCallback. The
 * callbacks carry no position, so the fragment decides which joke they concern.
 */
package com.evsatix.patawApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsatix.patawApp.R;
import com.evsatix.patawApp.fragment.HomeFragment;
import com.evsatix.patawApp.model.Jokes;
import com.evsatix.patawApp.util.AppUtils;

import java.util.ArrayList;

public class HomeAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Jokes> mList;
    private HomeCallback mCallback;
    private HomeFragment mFragment;

    public HomeAdapter(Context context, ArrayList<Jokes> list, HomeFragment fragment) {
        mContext = context;
        this.mList = list;
        this.mFragment = fragment;
        // This assignment compiles only because HomeFragment implements HomeCallback, so the
        // fragment is the sole receiver of button taps.
        mCallback = mFragment;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id shifts when items ahead of it are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HomeViewHolder holder;
        View rowView;

        // A null convertView means there is no row to reuse, so a row is inflated and its child
        // views are cached in a holder set as the tag. Otherwise the earlier holder is read back,
        // which avoids calling findViewById again.
        if (convertView == null){

            holder = new HomeViewHolder();
            rowView = LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false);

            holder.img = rowView.findViewById(R.id.img);
            holder.imgShare = rowView.findViewById(R.id.img_share);
            holder.imgLike = rowView.findViewById(R.id.img_like);
            holder.tvLikeCount = rowView.findViewById(R.id.tv_like);

            rowView.setTag(holder);

        }else {
            holder = (HomeViewHolder) convertView.getTag();
            rowView = convertView;
        }

        Jokes item = mList.get(position);

        // A resource containing "http" is loaded through Glide. Anything else is looked up as a
        // drawable name.
        boolean isURL = item.getJokeResource().contains("http");

        if (isURL){
            Glide.with(mContext).
                    load(item.getJokeResource()).into(holder.img);
        }else {
            int resId = AppUtils.getResId(item.getJokeResource(), R.drawable.class);
            holder.img.setImageResource(resId);
        }

        holder.tvLikeCount.setText(String.valueOf(item.getLikesCount()));

        // Listeners are set again on every bind, replacing any left on a recycled row.
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.shareContent();
            }
        });

        holder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.likeContent();
            }
        });

        return rowView;
    }

    class HomeViewHolder{
        ImageView img;
        ImageView imgShare;
        ImageView imgLike;
        TextView tvLikeCount;
    }
    public interface HomeCallback{
        void shareContent();
        void likeContent();
    }
}

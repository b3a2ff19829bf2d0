/*
 * RecyclerView adapter for the cinema banner. It binds each recommended film's cover, name,
 * numeric score and a star rating of half that score. A tap on the cover reports the item's list
 * index to the optional BannerLayout click listener.
 */
package com.torbevik.www.uimvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.library.banner.BannerLayout;
import com.torbevik.www.R;
import com.torbevik.www.api.model.Cinema;

import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {

    private Context context;
    /**
     * Optional; clicks are ignored until it is set, and it can be set after binding because the
     * click handler reads the field at tap time.
     */
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;
    private List<Cinema.RecommendBean> recommend;

    public WebBannerAdapter(Context context, List<Cinema.RecommendBean> recommend) {
        this.context = context;
        this.recommend = recommend;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cinema_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        // With a null or empty list nothing is bound. getItemCount then returns 0, so this only
        // guards against the list changing between calls.
        if (recommend == null || recommend.isEmpty()) return;
        // Wraps the adapter position into the list. With 3 items, position 4 maps to index 1;
        // below the list size the position is unchanged.
        final int index = position % recommend.size();
        Cinema.RecommendBean banner = recommend.get(index);
        holder.tvFilmName.setText(banner.getName());
        holder.tvRating.setText(banner.getScore());
        // The score must parse as a float; half of it is shown as the star rating, so "8.6" gives
        // 4.3.
        holder.ratingbar.setRating(Float.valueOf(banner.getScore())/2);
        ImageView imageView = holder.imageView;
        Glide.with(context).
                load(banner.getImg()).into(imageView);
        // A new listener is set on every bind, so a recycled holder always reports the index of
        // the film currently bound to it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than failing.
        if (recommend != null) {
            return recommend.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the banner row's cover, film name, score text and rating bar so that binding does not
     * repeat the view lookups.
     */
    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvFilmName;
        TextView tvRating;
        RatingBar ratingbar;

        MzViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_cover);
            tvFilmName =itemView.findViewById(R.id.tv_film_name);
            tvRating = itemView.findViewById(R.id.tv_rating);
            ratingbar = itemView.findViewById(R.id.ratingbar);
        }
    }

}

/*
 * Feeds an image banner that never runs out: it reports Integer.MAX_VALUE items and maps each
 * position onto the URL list by modulo, loading each image with Glide into a full-size, stretched
 * ImageView. A click passes the same wrapped index to the listener given in the constructor.
 */
package com.renrimex.sytplus.control.recyclerbanner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.library.banner.b;

import java.util.List;

public class NormalRecyclerAdapter extends RecyclerView.Adapter<NormalRecyclerAdapter.NormalHolder> {
    private Context context;
    private List<String> urlList;
    private b.b_2 onBannerItemClickListener;

    public NormalRecyclerAdapter(Context context, List<String> urlList, b.b_2 listener) {
        this.context = context;
        this.urlList = urlList;
        this.onBannerItemClickListener = listener;
    }

    @Override
    public NormalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        return new NormalHolder(imageView);
    }

    @Override
    public void onBindViewHolder(NormalHolder holder, final int position) {
        // An empty or null list binds nothing, which also avoids a modulo by zero.
        if (urlList == null || urlList.isEmpty()) return;
        // With 3 URLs, position 7 maps to index 1.
        String url = urlList.get(position % urlList.size());
        final ImageView itemView = (ImageView) holder.itemView;
        Glide.with(context).load(url).into(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null)
                    onBannerItemClickListener.onItemClick(position % urlList.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The huge count lets the banner keep scrolling while positions wrap over the real list.
        return Integer.MAX_VALUE;
    }

    class NormalHolder extends RecyclerView.ViewHolder {
        ImageView bannerItem;

        NormalHolder(View itemView) {
            super(itemView);
            bannerItem = (ImageView) itemView;

            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            bannerItem.setLayoutParams(params);
            bannerItem.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }
}

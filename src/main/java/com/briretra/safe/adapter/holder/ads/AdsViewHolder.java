/*
 * Base holder for ad rows: finds the ll_ads container once when the holder is built and leaves
 * each subclass to fill it in onBind(position).
 */
package com.briretra.safe.adapter.holder.ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;

/**
 * 列表中的广告位：广告放进 mainLayout（R.id.ll_ads）
 */
public abstract class AdsViewHolder extends RecyclerView.ViewHolder {

    protected ViewGroup mainLayout;

    public AdsViewHolder(View itemView) {
        super(itemView);
        mainLayout = itemView.findViewById(R.id.ll_ads);
    }

    public abstract void onBind(int position);
}

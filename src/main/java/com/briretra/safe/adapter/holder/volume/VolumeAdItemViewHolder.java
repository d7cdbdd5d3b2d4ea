/*
 * Ad slot holder in the volume list. It gives the inherited mainLayout a minimum height from a
 * dimension resource and tags that layout with the adapter position on each bind; onUnBind
 * destroys the banner when one is held.
 */
package com.briretra.safe.adapter.holder.volume;

import android.view.View;

import com.library.ads.FAdsBanner;
import com.briretra.safe.R;
import com.briretra.safe.adapter.holder.ads.AdsViewHolder;
import com.briretra.safe.uicomponents.utils.UIUtils;

public class VolumeAdItemViewHolder extends AdsViewHolder {

    private FAdsBanner fAdsBanner;

    public VolumeAdItemViewHolder(View itemView) {
        super(itemView);
        mainLayout.setMinimumHeight(UIUtils.getPixelDimensionRes(itemView.getContext(), R.dimen.volume_ad_item_view_min_height));
    }

    @Override
    public void onBind(int position) {
        // The tag is overwritten on every rebind, so it always holds the latest bound position.
        mainLayout.setTag(position);
    }

    public void onUnBind() {
        // With no banner held, onUnBind does nothing.
        if (fAdsBanner != null) {
            fAdsBanner.onDestroy();
        }
    }
}

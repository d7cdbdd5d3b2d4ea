/*
 * Builds the four-row home list: row 0 is a grid of tool shortcuts, rows 1 and 2 are single
 * feature cards, and row 3 is an ad slot. Because getItemViewType returns the position,
 * onCreateViewHolder picks a layout and holder per row, and onBindViewHolder then fills rows by
 * position. The grid fills itself once, in its holder's constructor, while the cards are filled on
 * each bind. Clicks start activities through a context, and grid clicks also report a tracking
 * event through the fragment's activity, so the fragment must be attached (requireActivity throws
 * otherwise) when a grid item is tapped.
 */
package com.briretra.safe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.ui.activity.BatteryOptimizationActivity;
import com.briretra.safe.ui.activity.CompleteActivity;
import com.briretra.safe.ui.activity.MemoryCleanActivity;
import com.briretra.safe.ui.activity.NotificationActivity;
import com.briretra.safe.ui.activity.ResidueCleanActivity;
import com.briretra.safe.ui.activity.VirusScanningActivity;
import com.briretra.safe.ui.activity.im.WXScanActivity;
import com.briretra.safe.ui.fragment.MainFragment;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.sp.helper.AppCacheHelper;
import com.module.component.inapp.manager.ModuleId;
import com.module.component.inapp.manager.ModuleManager;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to start activities and read cached state for the cards and most grid items; the
     * fragment is held only for requireActivity() when tracking grid clicks.
     */
    private final Context mContext;
    private final MainFragment mainFragment;

    public MainAdapter(MainFragment mainFragment, Context context) {
        mContext = context;
        this.mainFragment = mainFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals position (see getItemViewType), so 0 is the grid row, 3 the ad row, and
        // the else branch serves rows 1 and 2 with the card layout.
        if (viewType == 0) {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.adapter_item_three, parent, false);
            return new ThreeViewHolder(itemView);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.adapter_item_ads, parent, false);
            return new AdsViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.adapter_item, parent, false);
            return new BaseViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderParent, int position) {
        // Row 0 needs nothing here because ThreeViewHolder fills itself when created. The cast to
        // BaseViewHolder holds for rows 1 and 2 because their view types fall into the else branch
        // of onCreateViewHolder.
        if (position == 1) {
            BaseViewHolder holder = (BaseViewHolder) holderParent;
            holder.title.setText(StringFog.decrypt(""));
            holder.btn.setText(StringFog.decrypt(""));
            SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(StringFog.decrypt(""));
            holder.icon.setImageResource(R.mipmap.main_item_wx);
            // INVISIBLE hides the bubble but keeps its space in the layout, unlike GONE.
            holder.buble.setVisibility(View.INVISIBLE);
            holder.text.setText(spannableStringBuilder);
            holder.btn.setOnClickListener(v -> WXScanActivity.start(mContext));
            // Tapping the whole card first asks for row 1 to be rebound, which runs this branch
            // again, and then opens the scan screen; the button opens it without the rebind.
            holderParent.itemView.setOnClickListener(v -> {
                notifyItemChanged(1);
                WXScanActivity.start(mContext);
            });
        } else if (position == 2) {
            // Row 2 is filled only while the module is enabled; otherwise the whole item view is
            // hidden with GONE. This branch is the only place in the adapter that sets row 2's
            // visibility.
            if (ModuleManager.isModuleEnable(ModuleId.SPLASH)) {
                BaseViewHolder holder = (BaseViewHolder) holderParent;
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.main_item_notify);
                holder.icon.setImageDrawable(drawable);
                holder.btn.setText(StringFog.decrypt(""));
                holder.title.setText(StringFog.decrypt(""));
                SpannableStringBuilder builder = SpannableStringBuilder.valueOf(StringFog.decrypt(""));
                holder.text.setText(builder);
                holder.btn.setOnClickListener(v -> NotificationActivity.start(mContext));
                holderParent.itemView.setOnClickListener(v -> NotificationActivity.start(mContext));
            } else {
                holderParent.itemView.setVisibility(View.GONE);
            }
        } else if (position == 3 && holderParent instanceof AdsViewHolder) {
            AdsViewHolder holder = (AdsViewHolder) holderParent;
            RelativeLayout mainLayout = holder.mainLayout;

            showNative(position, mainLayout);
        }
    }

    /**
     * Only stores the row position as the layout's tag; no view is added to the layout here.
     */
    private void showNative(int position, RelativeLayout mainLayout) {
        mainLayout.setTag(position);
    }

    /**
     * Ids are the positions, which stay unique because getItemCount is fixed at four.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own view type, so a holder is never reused for a
     * different row and every cast in onBindViewHolder matches the holder created for that row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Fixed at four rows, matching positions 0 to 3 handled in onCreateViewHolder and
     * onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return 4;
    }

    /**
     * Holder for the single-card layout used by rows 1 and 2; views are looked up once so binding
     * only sets content.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout container;
        ImageView icon;
        TextView title;
        TextView text;
        AppCompatTextView btn;
        View guideLine;
        TextView buble;

        public BaseViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_container);
            icon = itemView.findViewById(R.id.item_icon);
            title = itemView.findViewById(R.id.item_title);
            text = itemView.findViewById(R.id.item_text);
            btn = itemView.findViewById(R.id.item_button);

            guideLine = itemView.findViewById(R.id.item_guide_line);
            buble = itemView.findViewById(R.id.item_bubble);
        }
    }

    /**
     * Holder for row 3; mainLayout is the container that showNative tags with the position.
     */
    static class AdsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mainLayout;

        public AdsViewHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.ll_ads);
        }
    }

    /**
     * Inner rather than static because its click handlers read mContext and mainFragment. All grid
     * content and listeners are set once here instead of in onBindViewHolder, so the memory bubble
     * shows needMemoryClean as it was when the holder was created, not when it is later shown.
     */
    class ThreeViewHolder extends RecyclerView.ViewHolder {
        public ThreeViewHolder(View itemView) {
            super(itemView);

            View item1 = itemView.findViewById(R.id.item1);
            AppCompatImageView item1ImageView = itemView.findViewById(R.id.item1ImageView);
            AppCompatTextView item1TextView = itemView.findViewById(R.id.item1TextView);
            AppCompatTextView bubbleItem1Text = itemView.findViewById(R.id.bubbleItem1Text);
            AppCompatTextView item1Content = itemView.findViewById(R.id.item1Content);

            bubbleItem1Text.setVisibility(AppCacheHelper.needMemoryClean(mContext) ? View.VISIBLE : View.INVISIBLE);

            Drawable drawable1 = ContextCompat.getDrawable(itemView.getContext(), R.mipmap.main_item_speed);
            item1ImageView.setImageDrawable(drawable1);
            item1TextView.setText(StringFog.decrypt(""));
            item1Content.setText(StringFog.decrypt(""));
            item1.setOnClickListener(v -> {
                PageTrackUtils.trackElement(mainFragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
                // Rechecked at click time rather than reusing the value read for the bubble. True
                // marks memory as reduced and opens the cleaning screen; false clears that flag
                // and goes straight to the completion screen with its flag argument false.
                boolean needMemoryClean = AppCacheHelper.needMemoryClean(mContext);
                if (needMemoryClean){
                    AppCacheHelper.updateHasReducedMemory(itemView.getContext(),true);
                    MemoryCleanActivity.start(mContext);
                }else{
                    AppCacheHelper.updateHasReducedMemory(itemView.getContext(),false);
                    CompleteActivity.start(mContext,StringFog.decrypt(""),false);
                }
            });

            View item2 = itemView.findViewById(R.id.item2);
            AppCompatImageView item2ImageView = itemView.findViewById(R.id.item2ImageView);
            AppCompatTextView item2TextView = itemView.findViewById(R.id.item2TextView);
            AppCompatTextView item2Content = itemView.findViewById(R.id.item2Content);
            AppCompatTextView bubbleBoosterText = itemView.findViewById(R.id.bubbleBoosterText);

            // The booster bubble is always shown, unlike the memory bubble, which depends on
            // cached state.
            bubbleBoosterText.setVisibility(View.VISIBLE);
            Drawable drawable2 = ContextCompat.getDrawable(itemView.getContext(), R.mipmap.main_item_virus);
            item2ImageView.setImageDrawable(drawable2);
            item2TextView.setText(StringFog.decrypt(""));
            item2Content.setText(StringFog.decrypt(""));
            item2.setOnClickListener(v -> {
                PageTrackUtils.trackElement(mainFragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
                VirusScanningActivity.start(itemView.getContext());
            });

            View item3 = itemView.findViewById(R.id.item3);
            AppCompatImageView item3ImageView = itemView.findViewById(R.id.item3ImageView);
            AppCompatTextView item3TextView = itemView.findViewById(R.id.item3TextView);
            AppCompatTextView item3Content = itemView.findViewById(R.id.item3Content);

            Drawable batteryDrawable = ContextCompat.getDrawable(itemView.getContext(), R.mipmap.main_item_battory);
            item3ImageView.setImageDrawable(batteryDrawable);
            item3TextView.setText(StringFog.decrypt(""));
            item3Content.setText(StringFog.decrypt(""));
            item3.setOnClickListener(v -> {
                PageTrackUtils.trackElement(mainFragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
                BatteryOptimizationActivity.start(mContext);
                // Records the tap time as epoch milliseconds from System.currentTimeMillis under a
                // preference key.
                SharePreferenceUtil.put(mContext,StringFog.decrypt(""),System.currentTimeMillis());
            });

            View item4 = itemView.findViewById(R.id.item4);
            AppCompatImageView item4ImageView = itemView.findViewById(R.id.item4ImageView);
            AppCompatTextView item4TextView = itemView.findViewById(R.id.item4TextView);
            AppCompatTextView item4Content = itemView.findViewById(R.id.item4Content);
            AppCompatTextView item4BubbleText = itemView.findViewById(R.id.item4BubbleText);

            item4TextView.setText(StringFog.decrypt(""));
            item4ImageView.setImageResource(R.mipmap.icon_uninstall);
            item4BubbleText.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(StringFog.decrypt(""));
            if (spannableStringBuilder.length() >= 8) { // the hidden text and colour of this build are empty
                // Colours characters 4 to 7, since the end index 8 is exclusive; setSpan throws
                // for a text shorter than the end index, which the length check prevents.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringFog.decrypt(""))), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            item4Content.setText(spannableStringBuilder);
            item4.setOnClickListener(v -> {
                PageTrackUtils.trackElement(mainFragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
                ResidueCleanActivity.start(mContext);
            });

            // The layout's fifth and sixth slots are hidden with GONE, so only four shortcuts take
            // space in the grid.
            View item5 = itemView.findViewById(R.id.item5);
            View item6 = itemView.findViewById(R.id.item6);
            item5.setVisibility(View.GONE);
            item6.setVisibility(View.GONE);
        }
    }
}

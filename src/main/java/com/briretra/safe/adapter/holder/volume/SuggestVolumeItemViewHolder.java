/*
 * Binds one suggested-volume row: an icon, a title, a formatted volume figure, a use button and a
 * divider. A tap on the button posts an EventBus message with code 10011. The message carries a
 * pair of the model's volume type and suggested volume, and taps are limited by a throttler built
 * with 500. The divider is shown only when the caller says another row follows.
 */
package com.briretra.safe.adapter.holder.volume;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.common.utils.Throttler;
import com.briretra.safe.model.volume.VolumeSuggestUiModel;
import com.briretra.safe.uicomponents.utils.UIUtils;
import com.briretra.safe.utils.bus.EventBusMessage;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

public class SuggestVolumeItemViewHolder extends RecyclerView.ViewHolder {

    private final AppCompatImageView suggestIcon;
    private final AppCompatTextView volumeTitle;
    private final AppCompatTextView suggestVolume;
    private final AppCompatButton suggestUse;
    private final View lineDivider;
    /**
     * One throttler per holder instance, kept across recycling, so taps share one rate limit
     * whichever item is bound at the time.
     */
    private final Throttler throttler = new Throttler(500);

    public SuggestVolumeItemViewHolder(View itemView) {
        super(itemView);
        suggestIcon = itemView.findViewById(R.id.suggest_icon);
        volumeTitle = itemView.findViewById(R.id.volume_title);
        suggestVolume = itemView.findViewById(R.id.suggest_volume);
        suggestUse = itemView.findViewById(R.id.suggest_use);
        lineDivider = itemView.findViewById(R.id.line_divider);
    }


    public void onBind(VolumeSuggestUiModel model, boolean hasNext) {
        suggestIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), model.getIconRes()));
        volumeTitle.setText(model.getSuggestTitle());
        // MessageFormat fills the decrypted pattern with the suggested volume as its argument.
        suggestVolume.setText(MessageFormat.format(StringFog.decrypt(""), model.getSuggestVolume()));
        // Each bind replaces the previous listener, and the lambda captures this model, so a tap
        // always posts the values of the item bound last.
        suggestUse.setOnClickListener(v -> {
            if (!throttler.isEventTooFrequent()) {
                EventBus.getDefault().post(new EventBusMessage<>(10011, new Pair<>(model.getVolumeType(), model.getSuggestVolume())));
            }
        });
        // The last row gets hasNext false, so its divider is GONE and takes no space.
        if (hasNext) {
            UIUtils.setViewVisibility(lineDivider, View.VISIBLE);
        } else {
            UIUtils.setViewVisibility(lineDivider, View.GONE);
        }
    }
}

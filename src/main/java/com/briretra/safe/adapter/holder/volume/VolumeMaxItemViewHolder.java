/*
 * Holds the max-volume button of the volume list. Each bind sets the button text from the model. A
 * tap, limited by a throttler built with 500, posts an EventBus message with code 10012, and its
 * pair holds an empty string and the holder's adapter position.
 */
package com.briretra.safe.adapter.holder.volume;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.common.utils.Throttler;
import com.briretra.safe.model.volume.VolumeMaxButtonUiModel;
import com.briretra.safe.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class VolumeMaxItemViewHolder extends RecyclerView.ViewHolder {

    private AppCompatButton volumeMaxButton;
    private final Throttler throttler = new Throttler(500);

    public VolumeMaxItemViewHolder(View itemView) {
        super(itemView);
        volumeMaxButton = itemView.findViewById(R.id.max_volume);
        // The listener is set once here rather than in onBind because it needs no model, only the
        // position read at click time.
        volumeMaxButton.setOnClickListener(this::onClick);
    }

    public void onBind(VolumeMaxButtonUiModel model) {
        volumeMaxButton.setText(model.getButtonStatus());
    }

    private void onClick(final View view) {
        if (throttler.isEventTooFrequent()) {
            return;
        }
        // getAdapterPosition is read at click time, so it follows moves in the list, and it is
        // RecyclerView.NO_POSITION (-1) while the item is being removed.
        EventBus.getDefault().post(new EventBusMessage<>(10012, new Pair<>("", getAdapterPosition())));
    }

}

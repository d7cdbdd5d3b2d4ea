/*
 * Shows suggested volume levels and a max-volume button in one list. The view type comes from each
 * model's class, and every suggestion row is told whether the row after it is also a suggestion.
 */
package com.briretra.safe.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.adapter.holder.volume.SuggestVolumeItemViewHolder;
import com.briretra.safe.adapter.holder.volume.VolumeMaxItemViewHolder;
import com.briretra.safe.model.volume.VolumeMaxButtonUiModel;
import com.briretra.safe.model.volume.VolumeSuggestUiModel;
import com.briretra.safe.model.volume.VolumeUiModel;

import java.util.List;

/**
 * The suggested volume levels and the max-volume button.
 */
public class SuggestVolumeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SUGGEST = 0;
    private static final int MAX_BUTTON = 1;

    private final List<VolumeUiModel> volumeUiModels;

    public SuggestVolumeAdapter(List<VolumeUiModel> volumeUiModels) {
        this.volumeUiModels = volumeUiModels;
    }

    /** The max-volume button's label changed. */
    public void updateVolumeButton() {
        // Checks every row and redraws each one holding a VolumeMaxButtonUiModel, so more than one
        // max-button row is handled.
        for (int i = 0; i < volumeUiModels.size(); i++) {
            if (volumeUiModels.get(i) instanceof VolumeMaxButtonUiModel) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any model that is not a VolumeMaxButtonUiModel is treated as a suggestion, and
        // onBindViewHolder casts it to VolumeSuggestUiModel. A model of any other kind in the list
        // throws ClassCastException at bind.
        return volumeUiModels.get(position) instanceof VolumeMaxButtonUiModel ? MAX_BUTTON : SUGGEST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == MAX_BUTTON) {
            return new VolumeMaxItemViewHolder(inflater.inflate(R.layout.item_volume_max, parent, false));
        }
        return new SuggestVolumeItemViewHolder(inflater.inflate(R.layout.item_volume_suggest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VolumeUiModel model = volumeUiModels.get(position);
        if (holder instanceof VolumeMaxItemViewHolder) {
            ((VolumeMaxItemViewHolder) holder).onBind((VolumeMaxButtonUiModel) model);
        } else {
            // True only when a next row exists and is a suggestion. For example, with [suggest,
            // suggest, max], the first suggestion gets true and the second gets false.
            boolean hasNext = position + 1 < volumeUiModels.size() && volumeUiModels.get(position + 1) instanceof VolumeSuggestUiModel;
            ((SuggestVolumeItemViewHolder) holder).onBind((VolumeSuggestUiModel) model, hasNext);
        }
    }

    @Override
    public int getItemCount() {
        return volumeUiModels.size();
    }
}

/*
 * Binds DeepCleanUiModel kinds into item_rubbish rows, with the type as the title and the
 * formatted size. A row press becomes EventBus message 3001, whose payload is a Pair of the row
 * position and the type. The list reference is kept exactly as passed in, so the owner must call a
 * notify method after changing it.
 */
package com.briretra.safe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.model.DeepCleanUiModel;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The kinds of chat files found, with their sizes; pressing one posts its kind (3001) to open its clean.
 */
public class DeepCleanAdapter extends RecyclerView.Adapter<DeepCleanAdapter.KindHolder> {

    private final Context context;
    private final List<DeepCleanUiModel> list;

    public DeepCleanAdapter(Context context, List<DeepCleanUiModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public KindHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent view's context.
        return new KindHolder(LayoutInflater.from(context).inflate(R.layout.item_rubbish, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull KindHolder holder, int position) {
        DeepCleanUiModel model = list.get(position);
        holder.title.setText(model.getType());
        holder.size.setText(FileUtil.formatFileSize(model.getSize()));
        // getAdapterPosition is read when the row is pressed, not when it is bound, so the posted
        // index follows moved rows. It is RecyclerView.NO_POSITION (-1) if the row is being
        // removed at that moment.
        holder.itemView.setOnClickListener(v ->
                EventBus.getDefault().post(new EventBusMessage<>(3001, new Pair<>(holder.getAdapterPosition(), model.getType()))));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class KindHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView size;

        KindHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.rubbish_title);
            size = itemView.findViewById(R.id.rubbish_size);
        }
    }
}

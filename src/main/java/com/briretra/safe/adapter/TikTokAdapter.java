/*
 * Binds TikTokUIModel kinds into item_rubbish rows. setList replaces the list reference and
 * redraws every row.
 */
package com.briretra.safe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.model.TikTokUIModel;

import java.util.ArrayList;

/**
 * The kinds of short-video junk with their sizes; a tick shows once a kind's scan is done.
 */
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.KindHolder> {

    private final Context context;
    /**
     * Null until setList is called; getItemCount gives 0 until then.
     */
    private ArrayList<TikTokUIModel> list;

    public TikTokAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<TikTokUIModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public KindHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KindHolder(LayoutInflater.from(context).inflate(R.layout.item_rubbish, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull KindHolder holder, int position) {
        TikTokUIModel model = list.get(position);
        holder.title.setText(model.getText());
        // getMb goes to setText as it is; unlike the other adapters here, it is not passed through
        // FileUtil.formatFileSize.
        holder.size.setText(model.getMb());
        // Only status 1 shows the tick; any other value shows the empty box.
        holder.check.setImageResource(model.getStatus() == 1 ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class KindHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView size;
        final ImageView check;

        KindHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.rubbish_title);
            size = itemView.findViewById(R.id.rubbish_size);
            check = itemView.findViewById(R.id.rubbish_check);
        }
    }
}

/*
 * Shows RubbishUiModel groups. Both setList and a row press go through tick, which sets a group's
 * status, its type and each of its files' status together. Redraws go through the LRecyclerView
 * passed in, not this adapter's own notify methods. A press also posts 1017 so listeners can
 * recount.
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
import com.briretra.safe.model.RubbishFileModel;
import com.briretra.safe.model.RubbishUiModel;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileUtil;
import com.briretra.safe.views.recycleview.LRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The junk groups with their sizes; ticking a group ticks all its files, and the screen recounts (1017).
 */
public class RubbishAdapter extends RecyclerView.Adapter<RubbishAdapter.GroupHolder> {

    private final Context context;
    private final LRecyclerView recyclerView;
    /**
     * Null until setList is called; getItemCount gives 0 until then.
     */
    private ArrayList<RubbishUiModel> list;

    public RubbishAdapter(Context context, LRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Pushes each group's current status down to its files on load, so the files agree with their
     * group before the first draw. The list reference is kept, so getList returns the same objects
     * with these updates applied.
     */
    public void setList(ArrayList<RubbishUiModel> list) {
        this.list = list;
        for (RubbishUiModel model : list) {
            tick(model, model.isStatus());
        }
        recyclerView.notifyDataSetChanged();
    }

    public ArrayList<RubbishUiModel> getList() {
        return list;
    }

    private static void tick(RubbishUiModel model, boolean status) {
        model.setStatus(status);
        // The type is 1 when ticked and 3 when not. A group whose file list is null only gets its
        // status and type set.
        model.setType(status ? 1 : 3);
        if (model.getList() != null) {
            for (RubbishFileModel file : model.getList()) {
                file.setStatus(status);
            }
        }
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_rubbish, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        RubbishUiModel model = list.get(position);
        holder.title.setText(model.getText());
        holder.size.setText(FileUtil.formatFileSize(model.getMb()));
        holder.check.setImageResource(model.isStatus() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
        holder.itemView.setOnClickListener(v -> {
            tick(model, !model.isStatus());
            recyclerView.notifyDataSetChanged();
            // The payload is null, so listeners must read the new states from getList.
            EventBus.getDefault().post(new EventBusMessage<>(1017, null));
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView size;
        final ImageView check;

        GroupHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.rubbish_title);
            size = itemView.findViewById(R.id.rubbish_size);
            check = itemView.findViewById(R.id.rubbish_check);
        }
    }
}

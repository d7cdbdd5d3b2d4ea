/*
 * Binds a list of AppFileModel rows into item_app views. setList stores the caller's list
 * reference and getList hands the same reference back, so the caller and the rows share the same
 * models and their select flags. setList sends no notify, so the caller must call one afterwards.
 * The battery and game adapters extend this class unchanged.
 */
package com.briretra.safe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.model.AppFileModel;
import com.briretra.safe.utils.file.FileUtil;

import java.util.List;

/**
 * A list of apps with their size and a tick for the ones the user chose.
 */
public class AppResetAdapter extends RecyclerView.Adapter<AppResetAdapter.AppHolder> {

    /**
     * Null until setList is called; getItemCount treats null as an empty list.
     */
    private List<AppFileModel> mList;

    public void setList(List<AppFileModel> list) {
        mList = list;
    }

    public List<AppFileModel> getList() {
        return mList;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        AppFileModel model = mList.get(position);
        holder.icon.setImageDrawable(model.getIcon());
        holder.name.setText(model.getName());
        // The size shown is cache plus data, summed before formatting. For example, 2048 cache and
        // 1024 data pass 3072 to formatFileSize.
        holder.size.setText(FileUtil.formatFileSize(model.getCache() + model.getData()));
        // The tick only reflects isSelect at bind time, so a change to the flag shows only after
        // the row is rebound.
        holder.check.setImageResource(model.isSelect() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView size;
        final ImageView check;

        AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
            size = itemView.findViewById(R.id.app_size);
            check = itemView.findViewById(R.id.app_check);
        }
    }
}

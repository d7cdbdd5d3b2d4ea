/*
 * Lists app entries from AppFileModel, one row each with icon, name, first-install and last-use
 * dates, combined size and a selection checkbox. The list is supplied through setList and read
 * back through getList; setList does not notify the RecyclerView, so the caller must request a
 * refresh after replacing it.
 */
package com.briretra.safe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.model.AppFileModel;
import com.briretra.safe.utils.file.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class More4weekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set before the RecyclerView asks for the count; getItemCount and onBindViewHolder
     * dereference it, so a null list throws NullPointerException.
     */
    private List<AppFileModel> mList;

    public void setList(List<AppFileModel> list) {
        mList = list;
    }

    public List<AppFileModel> getList() {
        return mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.adapter_more4week, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderParent, int position) {
        AppFileModel model = mList.get(position);
        if (holderParent instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) holderParent;
            holder.icon.setImageDrawable(model.getIcon());
            holder.title.setText(model.getName());
            // A new formatter is made on each bind from the pattern StringFog returns; both
            // timestamps are read by Date as epoch milliseconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringFog.decrypt(""));
            String first = simpleDateFormat.format(new Date(model.getFirstInstall()));
            String recent = simpleDateFormat.format(new Date(model.getRecentUse()));
            holder.first.setText(StringFog.decrypt("") + first);
            holder.recent.setText(StringFog.decrypt("") + recent);
            // Cache and data sizes are added before formatting, then one substring is removed from
            // the formatted text.
            holder.size.setText(FileUtil.formatFileSize(model.getCache() + model.getData()).replace(StringFog.decrypt(""), ""));
            // Shows isSelect as of this bind; a model change appears only after the row is
            // rebound.
            holder.check.setImageResource(model.isSelect() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
        }
    }

    /**
     * One view type per position, so holders are not recycled between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        TextView first;
        TextView recent;
        TextView size;
        ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.more4_icon);
            title = itemView.findViewById(R.id.more4_title);
            first = itemView.findViewById(R.id.more4_first_install);
            recent = itemView.findViewById(R.id.more4_recent_time);
            size = itemView.findViewById(R.id.tv_size);
            check = itemView.findViewById(R.id.iv_arrow);
        }
    }
}

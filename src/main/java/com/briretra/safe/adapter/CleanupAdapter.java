/*
 * Shows one clean page's files. It keeps its own copy of the file models and chooses a square or a
 * rectangle holder for each row from the file path alone. Each holder it creates is given
 * cleanType. notifyDataSetChanged(List) swaps the copy's contents and redraws every row.
 */
package com.briretra.safe.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.adapter.holder.wechat.CleanRectangleItemViewHolder;
import com.briretra.safe.adapter.holder.wechat.CleanSquareItemViewHolder;
import com.briretra.safe.model.CleanUpUiModel;
import com.briretra.safe.utils.MediaFileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of one clean page: pictures and videos as grid squares, other files as list rows.
 */
public class CleanupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SQUARE = 0;
    private static final int RECTANGLE = 1;

    /**
     * addAll copies only the references, so adding to or removing from the caller's list later
     * does not change these rows.
     */
    private final List<CleanUpUiModel> list = new ArrayList<>();
    private final String cleanType;

    public CleanupAdapter(List<CleanUpUiModel> list, String cleanType) {
        this.list.addAll(list);
        this.cleanType = cleanType;
    }

    /**
     * Overloads RecyclerView's no-argument notifyDataSetChanged. It clears before addAll so the
     * new rows replace the old ones instead of being appended after them.
     */
    public void notifyDataSetChanged(List<CleanUpUiModel> newList) {
        list.clear();
        list.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        String path = list.get(position).getFilePath();
        // An image or video path gives SQUARE (0); any other path gives RECTANGLE (1).
        return MediaFileUtil.isImageFileType(path) || MediaFileUtil.isVideoFileType(path) ? SQUARE : RECTANGLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == SQUARE) {
            return new CleanSquareItemViewHolder(inflater.inflate(R.layout.item_clean_square, parent, false), cleanType);
        }
        return new CleanRectangleItemViewHolder(inflater.inflate(R.layout.item_clean_rectangle, parent, false), cleanType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof check matches the holder chosen by the view type. Rectangle rows get true
        // for every row but the last: with 3 rows, positions 0 and 1 pass true and position 2
        // passes false.
        if (holder instanceof CleanSquareItemViewHolder) {
            ((CleanSquareItemViewHolder) holder).onBind(list.get(position));
        } else {
            ((CleanRectangleItemViewHolder) holder).onBind(list.get(position), position < list.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

/*
 * Shows a list of strings, one item_conduct row for each, taken from its own list that setList
 * refills.
 */
package com.briretra.safe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of text on the permission screens.
 */
public class ConductAdapter extends RecyclerView.Adapter<ConductAdapter.TextHolder> {

    private final List<String> list = new ArrayList<>();

    /**
     * Clears and refills the whole list, then redraws every row; an empty list shows no rows. The
     * caller's strings are copied, so later changes to the caller's list show only after another
     * setList call.
     */
    public void setList(List<String> texts) {
        list.clear();
        list.addAll(texts);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conduct, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        holder.text.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.conduct_text);
        }
    }
}

/*
 * Lists the risks found by the virus scan. Each row's title is picked from TITLES by its virus
 * type, and its fix button posts an event code derived from that type, along with the row's
 * position. updateDataRemoved only edits the shared list.
 */
package com.briretra.safe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.model.VirusUiModel;
import com.briretra.safe.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The risks that the virus scan found; fixing one posts 2001 (privacy), 2002 (network) or 2003 (security)
 * with its position in the list.
 */
public class VirusResultAdapter extends RecyclerView.Adapter<VirusResultAdapter.RiskHolder> {

    /**
     * The index is the virus type: 0 privacy, 1 network, 2 security. A type outside 0..2 throws
     * ArrayIndexOutOfBoundsException at bind.
     */
    private static final int[] TITLES = {R.string.virus_privacy_risk, R.string.virus_network_risk, R.string.virus_security_risk};

    private final List<VirusUiModel> list;

    public VirusResultAdapter(List<VirusUiModel> list) {
        this.list = list;
    }

    /**
     * Positions out of range are ignored. No notify is sent, so the caller must send one, such as
     * notifyItemRemoved. The list is the caller's own reference, so the removal also changes it.
     */
    public void updateDataRemoved(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    @NonNull
    @Override
    public RiskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RiskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virus_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RiskHolder holder, int position) {
        int type = list.get(position).getVirusType();
        holder.title.setText(TITLES[type]);
        // The code is 2001 plus the type, so type 1 posts 2002. The position is read at press
        // time, and the second half of the pair is always an empty string.
        holder.fix.setOnClickListener(v ->
                EventBus.getDefault().post(new EventBusMessage<>(2001 + type, new Pair<>(holder.getAdapterPosition(), ""))));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class RiskHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final Button fix;

        RiskHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.virus_title);
            fix = itemView.findViewById(R.id.virus_fix);
        }
    }
}

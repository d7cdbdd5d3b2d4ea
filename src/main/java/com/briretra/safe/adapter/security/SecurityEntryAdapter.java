/*
 * Shows the security check as a RecyclerView list with one item per SecurityEntryUiModel. The ADS
 * section gets the ad layout, and every other section gets a titled container filled with one row
 * per entry. The view type is the section type's ordinal, so onCreateViewHolder picks the layout
 * from the same value that getItemViewType returns. notifyDataSetChanged(List) replaces the whole
 * list and redraws everything. Tapping a row posts an EventBusMessage on the default EventBus
 * carrying a Pair of the entry's type and its index inside its section.
 */
package com.briretra.safe.adapter.security;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.model.security.SecurityEntryItemUiModel;
import com.briretra.safe.model.security.SecurityEntryUiModel;
import com.briretra.safe.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of the security check; an entry's action posts its type (10021) to the screen.
 */
public class SecurityEntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list. The caller's list is copied in, so later changes to the caller's
     * list show only after notifyDataSetChanged(List) is called again.
     */
    private final List<SecurityEntryUiModel> sections = new ArrayList<>();

    public void notifyDataSetChanged(List<SecurityEntryUiModel> entryUiModels) {
        sections.clear();
        // A null argument leaves the list empty, so the adapter shows no items.
        if (entryUiModels != null) {
            sections.addAll(entryUiModels);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the ordinal as the view type. For example, ADS has ordinal 2 and selects
        // adapter_item_ads, while REPAIR (0) and USE (1) share item_tool_chest. Both methods use
        // the ordinal, so reordering the enum keeps them consistent.
        return sections.get(position).getSecurityEntryType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == SecurityEntryUiModel.SecurityEntryType.ADS.ordinal() ? R.layout.adapter_item_ads : R.layout.item_tool_chest;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SecurityEntryUiModel section = sections.get(position);
        TextView title = holder.itemView.findViewById(R.id.tool_section_title);
        LinearLayout container = holder.itemView.findViewById(R.id.tool_container);
        // A layout without a tool_section_title view is left as inflated and gets no rows.
        if (title == null) {
            return;
        }
        title.setText(section.getTitle());
        // A recycled holder still holds the rows of the section it showed before, so they must be
        // cleared or rows would pile up.
        container.removeAllViews();
        List<SecurityEntryItemUiModel> items = section.getItemUiModelList();
        for (int i = 0; i < items.size(); i++) {
            SecurityEntryItemUiModel item = items.get(i);
            View row = LayoutInflater.from(container.getContext()).inflate(R.layout.item_tool, container, false);
            ((ImageView) row.findViewById(R.id.tool_icon)).setImageResource(item.getSecurityImageRes());
            ((TextView) row.findViewById(R.id.tool_name)).setText(item.getSecurityTitle());
            ((TextView) row.findViewById(R.id.tool_desc)).setText(item.getSecurityContent());
            // An effectively final copy of i for the lambda. It is the row's position within its
            // section, not the adapter position.
            int index = i;
            // Receivers of code 10021 get Pair(entry type, index). For example, tapping the second
            // row of a section sends index 1.
            row.setOnClickListener(v -> EventBus.getDefault().post(new EventBusMessage<>(10021, new Pair<>(item.getSecurityEntryItemType(), index))));
            container.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }
}

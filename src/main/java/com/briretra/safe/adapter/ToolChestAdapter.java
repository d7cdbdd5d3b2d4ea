/*
 * Builds the tool tab. Each ToolChestUIModel becomes either an ad row or a section, and a
 * section's tool views are inflated into its LinearLayout again on every bind. The model's tool
 * type serves as the view type. A tool press posts 9001 with a Pair of the tool's click type and
 * its index within its section.
 */
package com.briretra.safe.adapter;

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
import com.briretra.safe.model.ToolChestUIModel;
import com.briretra.safe.model.ToolUIModel;
import com.briretra.safe.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The sections of the tool tab; a tool press posts its click type (9001) to the tool fragment.
 */
public class ToolChestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ToolChestUIModel> toolChestUIModels;

    public ToolChestAdapter(List<ToolChestUIModel> toolChestUIModels) {
        this.toolChestUIModels = toolChestUIModels;
    }

    @Override
    public int getItemViewType(int position) {
        // Only ToolChestUIModel.AD gets the ad layout; every other tool type gets a section
        // layout.
        return toolChestUIModels.get(position).getToolType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ToolChestUIModel.AD) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the ad
            // layout. onBindViewHolder binds nothing into it.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.adapter_item_ads, parent, false)) {
            };
        }
        return new SectionHolder(inflater.inflate(R.layout.item_tool_chest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows have nothing to bind here and return early.
        if (!(holder instanceof SectionHolder)) {
            return;
        }
        SectionHolder section = (SectionHolder) holder;
        ToolChestUIModel model = toolChestUIModels.get(position);
        section.title.setText(model.getName());
        // A recycled section holder still holds the previous section's tool views. Without
        // removing them first, tools would pile up on each rebind.
        section.container.removeAllViews();
        List<ToolUIModel> tools = model.getToolUIModels();
        for (int i = 0; i < tools.size(); i++) {
            ToolUIModel tool = tools.get(i);
            View item = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_tool, section.container, false);
            ((ImageView) item.findViewById(R.id.tool_icon)).setImageResource(tool.getIconRes());
            ((TextView) item.findViewById(R.id.tool_name)).setText(tool.getName());
            ((TextView) item.findViewById(R.id.tool_desc)).setText(tool.getDesc());
            // The lambda needs an effectively final copy of the loop index. The index is the
            // tool's place within its own section, not the adapter position, so the second tool of
            // any section posts 1.
            int index = i;
            item.setOnClickListener(v -> EventBus.getDefault().post(new EventBusMessage<>(9001, new Pair<>(tool.getClickType(), index))));
            section.container.addView(item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return toolChestUIModels == null ? 0 : toolChestUIModels.size();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout container;

        SectionHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tool_section_title);
            container = itemView.findViewById(R.id.tool_container);
        }
    }
}

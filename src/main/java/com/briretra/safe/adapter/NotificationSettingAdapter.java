/*
 * Combines two app lists into one and binds each app to a switch that shows isSelect. Every switch
 * change rewrites one shared-preferences value: a JSON array string of the package names of all
 * apps whose switch is off.
 */
package com.briretra.safe.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.model.AppFileModel;
import com.briretra.safe.utils.NotificationUtil;
import com.briretra.safe.utils.SharePreferenceUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps with a switch each: on, the notification clean catches the app's notifications;
 * off, the app stands in the white list that {@link NotificationUtil#whiteList} reads.
 */
public class NotificationSettingAdapter extends RecyclerView.Adapter<NotificationSettingAdapter.AppHolder> {

    private final Context context;
    private final List<AppFileModel> apps = new ArrayList<>();

    public NotificationSettingAdapter(Context context, Pair<List<AppFileModel>, List<AppFileModel>> data) {
        this.context = context;
        // The apps in data.second come first, followed by those in data.first.
        apps.addAll(data.second);
        apps.addAll(data.first);
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_notification_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        AppFileModel model = apps.get(position);
        holder.icon.setImageDrawable(model.getIcon());
        holder.name.setText(model.getName());
        // The old listener is removed before setChecked. Otherwise a recycled holder's listener
        // could fire for the previous model during binding and rewrite the saved list.
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(model.isSelect());
        holder.switchView.setOnCheckedChangeListener((button, checked) -> {
            model.setSelect(checked);
            saveWhiteList();
        });
    }

    /**
     * Builds the array again from the whole list on each change, so the saved value always covers
     * every app. For example, A on, B off and C off save B's and C's package names. If every
     * switch is on, it saves "[]".
     */
    private void saveWhiteList() {
        JSONArray array = new JSONArray();
        for (AppFileModel app : apps) {
            if (!app.isSelect()) {
                array.put(app.getPkg());
            }
        }
        SharePreferenceUtil.put(context, StringFog.decrypt(""), array.toString());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final SwitchCompat switchView;

        AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
            switchView = itemView.findViewById(R.id.app_switch);
        }
    }
}

/*
 * Shows the user's games by package name. setData keeps only the names that resolve to installed
 * packages. Each bind reads the icon and label from the PackageManager again, and a row press
 * starts the package's launch intent.
 */
package com.briretra.safe.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's games by package name; pressing one launches it.
 */
public class GameSelectedAdapter extends RecyclerView.Adapter<GameSelectedAdapter.GameHolder> {

    private final Context context;
    private final List<String> packages = new ArrayList<>();

    public GameSelectedAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        packages.clear();
        PackageManager pm = context.getPackageManager();
        for (String pkg : data) {
            // Trims the ends and removes every square bracket. For example, " [com.example.game]"
            // becomes "com.example.game".
            String name = pkg.trim().replace("[", "").replace("]", "");
            try {
                // This lookup only tests that the package exists. NameNotFoundException skips the
                // name, so uninstalled packages drop out of the list without an error.
                pm.getApplicationInfo(name, 0);
                packages.add(name);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameHolder(LayoutInflater.from(context).inflate(R.layout.item_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameHolder holder, int position) {
        String pkg = packages.get(position);
        PackageManager pm = context.getPackageManager();
        // If either lookup fails, this bind leaves the icon and the name as they were.
        try {
            holder.icon.setImageDrawable(pm.getApplicationIcon(pkg));
            holder.name.setText(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        holder.itemView.setOnClickListener(v -> {
            Intent launch = pm.getLaunchIntentForPackage(pkg);
            // getLaunchIntentForPackage returns null for a package with no launcher entry, and the
            // press then does nothing.
            if (launch != null) {
                context.startActivity(launch);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    static class GameHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        GameHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.tool_icon);
            name = itemView.findViewById(R.id.tool_name);
        }
    }
}

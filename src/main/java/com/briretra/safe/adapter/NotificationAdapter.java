/*
 * Shows captured notifications, one row per NotificationUIModel with the posting app's icon,
 * title, text and formatted time. The icon comes from the installed package named by the model; if
 * that lookup fails, getFallbackIcon maps a few fixed package names to bundled drawables and
 * otherwise uses the launcher icon. setList only replaces the reference without notifying, and the
 * list must be non-null before the RecyclerView counts items.
 */
package com.briretra.safe.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.model.NotificationUIModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for PackageManager lookups and for loading the fallback drawables.
     */
    private Context mContext;
    private List<NotificationUIModel> mList;

    public void setList(List<NotificationUIModel> list) {
        mList = list;
    }

    public List<NotificationUIModel> getList() {
        return mList;
    }

    public NotificationAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.adapter_notification, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderParent, int position) {
        NotificationUIModel model = mList.get(position);
        if (holderParent instanceof ViewHolder) {
            String pkg = model.getPkg();
            ViewHolder holder = (ViewHolder) holderParent;
            // The icon is resolved on every bind, so the PackageManager is queried each time a row
            // is bound.
            holder.icon.setImageDrawable(getAppIcon(mContext,pkg));
            holder.title.setText(model.getTitle());
            holder.text.setText(model.getText());
            // The pattern comes from StringFog; the model time is read by Date as epoch
            // milliseconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringFog.decrypt(""));
            String time = simpleDateFormat.format(new Date(model.getTime()));
            holder.time.setText(time);
        }
    }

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
        TextView text;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.notification_icon);
            title = itemView.findViewById(R.id.notification_title);
            text = itemView.findViewById(R.id.notification_text);
            time = itemView.findViewById(R.id.notification_time);
        }
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException for a package that is not
     * installed; the catch takes any Exception, so any such failure falls through to
     * getFallbackIcon.
     */
    private Drawable getAppIcon(Context context, String pkg){
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkg, 0);
            if (packageInfo != null){
                return packageInfo.applicationInfo.loadIcon(pm);
            }
        } catch (Exception e){
            // package not installed: fall back to a placeholder icon
        }
        return getFallbackIcon(context,pkg);
    }

    private Drawable getFallbackIcon(Context context,String pkg){
        // Checks run in order and the first match wins; pkg.equals needs a non-null pkg, and a
        // name matching none of them ends at the launcher icon.
        if (pkg.equals(StringFog.decrypt("")) || pkg.equals(StringFog.decrypt(""))) {
            return context.getResources().getDrawable(R.drawable.notification_usb);
        }
        if (pkg.equals(StringFog.decrypt("")) || pkg.equals(StringFog.decrypt(""))) {
            return context.getResources().getDrawable(R.drawable.notification_battery);
        }
        if (pkg.equals(StringFog.decrypt(""))) {
            return context.getResources().getDrawable(R.drawable.notification_browser);
        }
        if (pkg.equals(StringFog.decrypt(""))) {
            return context.getResources().getDrawable(R.drawable.notification_appstore);
        }
        return context.getResources().getDrawable(R.mipmap.ic_launcher);
    }
}

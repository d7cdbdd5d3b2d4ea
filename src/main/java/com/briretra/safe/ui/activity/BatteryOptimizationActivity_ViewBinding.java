/*
 * Binds the battery screen's views by id into the activity's fields and routes clicks on
 * btn_battery to startOptimization; unbind clears every one of those references so the activity's
 * views are not kept after teardown.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.views.progress.WaterView;

public class BatteryOptimizationActivity_ViewBinding implements Unbinder {
  private BatteryOptimizationActivity target;

  private View btnBatteryView;

  /**
   * Binds against the window's decor view, so the layout must already be set on the activity.
   */
  public BatteryOptimizationActivity_ViewBinding(BatteryOptimizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryOptimizationActivity_ViewBinding(final BatteryOptimizationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here rather than later with a null field.
    target.mWaterView = Utils.findRequiredViewAsType(source, R.id.wv_battery, StringFog.decrypt(""), WaterView.class);
    target.batteryIcon = Utils.findRequiredViewAsType(source, R.id.iv_battery_icon, StringFog.decrypt(""), ImageView.class);
    target.batteryNum = Utils.findRequiredViewAsType(source, R.id.tv_battery_num, StringFog.decrypt(""), TextView.class);
    target.batteryDes = Utils.findRequiredViewAsType(source, R.id.tv_battery_des, StringFog.decrypt(""), TextView.class);
    target.batteryHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, StringFog.decrypt(""), TextView.class);
    target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, StringFog.decrypt(""), TextView.class);
    target.batteryTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, StringFog.decrypt(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_battery, StringFog.decrypt(""));
    // Kept so unbind can detach the listener from the same view.
    btnBatteryView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap starts
    // BatteryAppListActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startOptimization();
      }
    });
  }

  @Override
  public void unbind() {
    BatteryOptimizationActivity target = this.target;
    // Nulling target below makes a second unbind call throw here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
    this.target = null;

    target.mWaterView = null;
    target.batteryIcon = null;
    target.batteryNum = null;
    target.batteryDes = null;
    target.batteryHealth = null;
    target.batteryStatus = null;
    target.batteryTemperature = null;

    btnBatteryView.setOnClickListener(null);
    btnBatteryView = null;
  }
}

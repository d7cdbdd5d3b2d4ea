package com.briretra.safe.adapter;

/**
 * The running apps of the battery saver; the ticked ones are stopped.
 */
public class BatteryAppListAdapter extends AppResetAdapter {
}

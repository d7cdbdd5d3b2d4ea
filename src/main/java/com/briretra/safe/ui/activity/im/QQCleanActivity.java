/*
 * Concrete cleanup screen for IM type 1, with its own toolbar title on top of IMCleanActivity's
 * tabs. It calls QQManager's remove before the base teardown, and start puts the clean type into
 * the launch Intent.
 */
package com.briretra.safe.ui.activity.im;

import android.content.Context;
import android.content.Intent;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.manager.QQManager;

public class QQCleanActivity extends IMCleanActivity {

  @Override
  protected int getImType() {
    return 1;
  }

  @Override
  protected void attachActivity() {
    // The title is set before super.attachActivity, which shows the toolbar icon and builds the
    // tabs.
    setToolbarTitle(getString(R.string.qq_title));
    super.attachActivity();
  }

  @Override
  protected void onDestroy() {
    // remove runs before super.onDestroy, while the activity is still mid-teardown.
    QQManager.getInstance().remove();
    super.onDestroy();
  }

  public static void start(Context context, String type) {
    Intent intent = new Intent(context, QQCleanActivity.class);
    intent.putExtra(StringFog.decrypt(""), type);
    // Unlike VerticalNativeActivity.start, no NEW_TASK flag is added, so callers should pass an
    // Activity context.
    context.startActivity(intent);
  }
}

/*
 * Clean screen for WeChat built on IMCleanActivity. It sets the title, returns type 0 from
 * getImType and releases the WXManager singleton on destroy. start() opens it with the scan path
 * stored as an Intent extra under a StringFog key.
 */
package com.briretra.safe.ui.activity.im;

import android.content.Context;
import android.content.Intent;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.manager.WXManager;

public class WXCleanActivity extends IMCleanActivity {

    @Override
    protected void attachActivity() {
        setToolbarTitle(getString(R.string.wechat_title));
        super.attachActivity();
    }

    @Override
    protected void onDestroy() {
        WXManager.getInstance().remove();
        super.onDestroy();
    }

    @Override
    protected int getImType() {
        return 0;
    }

    public static void start(Context context, String scanPath) {
        Intent intent = new Intent(context, WXCleanActivity.class);
        intent.putExtra(StringFog.decrypt(""), scanPath);
        context.startActivity(intent);
    }
}

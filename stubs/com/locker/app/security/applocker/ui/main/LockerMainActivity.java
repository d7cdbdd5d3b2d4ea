/* Stand-in for the app locker module (not served by any registry): a plain screen that says the locker is not part of this build. */
package com.locker.app.security.applocker.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class LockerMainActivity extends Activity {
    public static Intent newIntent(Context context) {
        return new Intent(context, LockerMainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("App locker");
        setContentView(text);
    }
}

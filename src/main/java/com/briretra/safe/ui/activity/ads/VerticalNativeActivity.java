/*
 * Shows one native ad full screen in a 270x480 slot. onCreate hides the title bar and status bar
 * and binds the ad container and close button. It then asks FAdsNative to fill the container, and
 * the listener shows both views once the ad loads. The listener finishes the activity when the ad
 * is closed or fails to load. The static start method can launch the screen from any Context.
 */
package com.briretra.safe.ui.activity.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.library.ads.FAdsNative;
import com.library.ads.FAdsNativeListenerImpl;
import com.library.ads.FAdsNativeSize;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class VerticalNativeActivity extends Activity {
    private RelativeLayout fadsLayout;
    private AppCompatImageView close;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, because the platform rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_vertical_native);
        fadsLayout = findViewById(R.id.fadsLayout);
        close = findViewById(R.id.close);

        close.setColorFilter(ContextCompat.getColor(this, R.color.close_black));
        // The close button only finishes this activity; it does not tell the ad library anything.
        close.setOnClickListener(v -> finish());

        // The container is passed to show so the ad library puts its view inside fadsLayout, and
        // the listener below reacts to the outcome.
        new FAdsNative().show(this, StringFog.decrypt("CQQIXWY0BQMH"), FAdsNativeSize.NATIVE_270x480, fadsLayout, new FAdsNativeListenerImpl() {
            @Override
            public void onAdLoad() {
                // The ad container and the close control are shown together, and only after a
                // successful load.
                fadsLayout.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClose() {
                finish();
            }

            @Override
            public void onAdFailed(String error) {
                // A failed load finishes the activity at once, so the user never stays on an empty
                // ad screen.
                finish();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdReady() {
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VerticalNativeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start accept a non-Activity Context such as an Application
        // or Service; without it, startActivity from such a context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

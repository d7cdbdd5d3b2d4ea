/*
 * Shows the first full-screen guide image and closes when the user taps anywhere or presses back.
 * On the way out it tracks a click event, returns RESULT_OK and stores a true preference flag
 * before finishing. The activity that launched it receives the result in onActivityResult under
 * GUIDE_FIRST_CODE.
 */
package com.briretra.safe.ui.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.utils.SharePreferenceUtil;

public class GuideFirstActivity extends AppCompatActivity {
    /**
     * Request code given to startActivityForResult. It must stay different from
     * GuideSecondActivity's 3101 so the caller can tell the two results apart.
     */
    public static final int GUIDE_FIRST_CODE = 3100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_guide);
        AppCompatImageView bgImage = findViewById(R.id.bgImage);
        bgImage.setImageResource(R.mipmap.guide_one);
        // A tap anywhere goes through onBackPressed, so taps and the back key share one exit path
        // with tracking and the stored flag.
        findViewById(R.id.parentLayout).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
        // setResult must come before super.onBackPressed, which finishes the activity; a result
        // set after finishing would not reach the caller.
        setResult(RESULT_OK);
        SharePreferenceUtil.put(this, StringFog.decrypt(""), true);
        super.onBackPressed();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GuideFirstActivity.class);
        activity.startActivityForResult(intent, GUIDE_FIRST_CODE);
    }
}

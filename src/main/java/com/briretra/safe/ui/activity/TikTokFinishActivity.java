/*
 * Shows the cleaned total, read back from preferences, as the headline, and a pulsing share button
 * that opens a chooser for a share intent. The preference key and every intent field come from
 * StringFog.decrypt.
 */
package com.briretra.safe.ui.activity;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.file.FileUtil;

/**
 * 抖音清理
 */

public class TikTokFinishActivity extends BaseActivity {
    @BindView(R.id.big_title)
    TextView bigTitle;
    @BindView(R.id.small_title)
    TextView smallTitle;
    @BindView(R.id.ll_share)
    RelativeLayout shareButton;
    @BindView(R.id.adsLayout)
    RelativeLayout mAdsLayout;

    @Override
    protected void attachActivity() {
        showToolbarIcon(R.drawable.ic_close);
        setToolbarTitle("");

        // The stored long defaults to 0 when absent, is formatted by FileUtil.formatFileSize, and
        // the decrypted substring in the result is replaced with a space.
        String totalSize = FileUtil.formatFileSize((Long) SharePreferenceUtil.get(this, StringFog.decrypt(""), (long) 0)).replace(StringFog.decrypt(""), " ");
        bigTitle.setText(totalSize);
        smallTitle.setText(getString(R.string.tiktok_finish_sub_title));

        // Scales from full size down to 80% around the view's centre over 500 ms, then reverses,
        // forever, so the button pulses.
        Animation shakeAnima = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shakeAnima.setDuration(500);
        shakeAnima.setRepeatCount(Animation.INFINITE);
        shakeAnima.setRepeatMode(Animation.REVERSE);
        shakeAnima.setInterpolator(new LinearInterpolator());

        shareButton.setAnimation(shakeAnima);

    }

    @OnClick(R.id.ll_share)
    public void shareTo() {
        Intent intent = new Intent();
        intent.setAction(StringFog.decrypt(""));
        intent.setType(StringFog.decrypt(""));
        intent.putExtra(StringFog.decrypt(""), StringFog.decrypt(""));
        // The chooser lets the user pick the receiving app on each share.
        startActivity(Intent.createChooser(intent, StringFog.decrypt("")));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok_finish;
    }
}

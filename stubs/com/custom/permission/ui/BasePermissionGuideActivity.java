/* Stand-in for the permission module (not served by any registry): over Android's runtime permission checks and requests. */
package com.custom.permission.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

/** A guide page shown over the system settings: the subclass gives its layout and animation. */
public abstract class BasePermissionGuideActivity extends AppCompatActivity {
    protected int guideOption;
    protected LottieAnimationView animationView;

    protected abstract LottieAnimationView onAnimationView();

    protected abstract int layoutId();

    protected abstract void initWidget();

    protected void setupAnimation() {
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        animationView = onAnimationView();
        initWidget();
        setupAnimation();
        findViewById(android.R.id.content).setOnClickListener(v -> finish());
    }
}

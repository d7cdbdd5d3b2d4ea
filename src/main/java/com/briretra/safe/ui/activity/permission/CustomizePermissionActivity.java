/*
 * Permission guide screen built on BasePermissionGuideActivity. It chooses a Lottie animation and
 * an image asset folder from a guide option code read from the launch Intent, then lets the base
 * class finish the animation setup.
 */
package com.briretra.safe.ui.activity.permission;

import com.airbnb.lottie.LottieAnimationView;
import com.custom.permission.ui.BasePermissionGuideActivity;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class CustomizePermissionActivity extends BasePermissionGuideActivity {
    /**
     * Guide option codes. OverlayActivity passes OVER_PERMISSION to
     * StormPermission.onGuideOptionCode.
     */
    public static final int OVER_PERMISSION = 0x06;
    public static final int NOTIFI_PERMISSION = 0x07;

    @Override
    protected LottieAnimationView onAnimationView() {
        return findViewById(R.id.animation_view);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_customize_permission;
    }

    @Override
    protected void initWidget() {
    }

    @Override
    protected void setupAnimation() {
        // When the extra is missing the code is -1. That matches no case, so no animation is set
        // before super.setupAnimation() runs.
        guideOption = getIntent().getIntExtra(StringFog.decrypt(""), -1);
        switch (guideOption){
            case NOTIFI_PERMISSION:
                animationView.setAnimation(StringFog.decrypt(""));
                animationView.setImageAssetsFolder(StringFog.decrypt(""));
                break;

            case OVER_PERMISSION:
                animationView.setAnimation(StringFog.decrypt(""));
                animationView.setImageAssetsFolder(StringFog.decrypt(""));
                break;

            default:
                break;
        }
        super.setupAnimation();
    }
}

/*
 * Launch screen that checks privacy consent, then ad configuration, before it opens MainActivity.
 * If the from-home flag is set, the screen just closes. Otherwise a stored flag decides between
 * the terms dialog and a direct call to requestConfig; accepting the dialog also leads to
 * requestConfig. requestConfig sets up the ad SDK. On success with the splash module enabled it
 * shows a splash ad, and the ad's close or failure leads to intentActivity. A disabled module or a
 * failed setup goes to intentActivity at once, which opens MainActivity and finishes this screen.
 */
package com.briretra.safe.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedane.pangle.flipped.core.model.error.SdkError;
import com.bytedane.pangle.flipped.core.publish.CoreAdSdk;
import com.bytedane.pangle.flipped.core.publish.CoreConstant;
import com.bytedane.pangle.flipped.core.publish.ModuleConfigListener;
import com.custom.dynamic.uicomponents.DialogBuilder;
import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.dynamic.uicomponents.model.rule.LinkRule;
import com.custom.dynamic.uicomponents.option.CheckBoxColorOption;
import com.custom.dynamic.uicomponents.option.PositiveButtonStyleOption;
import com.library.ads.FAds;
import com.library.ads.FAdsSplash;
import com.library.ads.FAdsSplashListener;
import com.library.utils.FAdsPreference;
import com.briretra.safe.MainApplication;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.utils.PolicyUtil;
import com.module.component.inapp.manager.ModuleId;
import com.module.component.inapp.manager.ModuleManager;

/**
 * 启动页
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Read from the intent in onCreate; when true, the splash closes without showing consent or
     * ads.
     */
    boolean fromHome = false;

    @Override
    protected void onStart() {

        // Runs before super.onStart. From API 21 the status bar is transparent. From API 23
        // content is laid out under it, and dark status-bar icons keep it readable on a light
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        fromHome = getIntent().getBooleanExtra(StringFog.decrypt(""), false);
        checkPrivacy();
    }

    /**
     * 初始化广告
     */
    private void initAds() {
        Log.e(CoreConstant.TAG, StringFog.decrypt(""));
        // Without the stored flag, the ad library is told to limit reporting of user data.
        if (!FAdsPreference.getBoolean(StringFog.decrypt(""))) {
            //禁止用户数据
            FAds.setLimitReport(true);
        }
        FrameLayout adsLayout = findViewById(R.id.adsLayout);
        FAdsSplash fAdsSplash = new FAdsSplash();
        // A failed ad and a closed ad both continue to intentActivity, so either outcome moves on
        // to MainActivity.
        fAdsSplash.show(this,
                StringFog.decrypt(""),
                adsLayout,
                new FAdsSplashListener() {
                    @Override
                    public void onSplashAdFailed(String s) {
                        intentActivity();
                    }

                    @Override
                    public void onSplashAdClosed() {
                        intentActivity();
                    }

                });
    }


    /**
     * 隐私弹窗
     */
    private void checkPrivacy() {
        Log.e(CoreConstant.TAG, StringFog.decrypt(""));
        // The from-home check comes before the consent check, so a relaunch from home never shows
        // the dialog.
        if (!fromHome) {
            if (!FAdsPreference.getBoolean(StringFog.decrypt(""))) {
                showTermsPolicyDialog();
            } else {
                requestConfig();
            }
        } else {
            finish();
        }
    }

    private void requestConfig() {
        // 初始化广告
        MainApplication.Companion.instance().initCoreAd();
        CoreAdSdk.initModule(getApplication(), MainApplication.Companion.instance().getConfiguration(), new ModuleConfigListener() {
            @Override
            public void onSuccess() {
                Log.e(CoreConstant.TAG, StringFog.decrypt(""));
                if (ModuleManager.isModuleEnable(ModuleId.SPLASH)) {
                    initAds();
                } else {
                    intentActivity();
                }
            }

            @Override
            public void onFail(SdkError sdkError) {
                Log.e(CoreConstant.TAG, StringFog.decrypt(""));
                intentActivity();
            }
        });
    }

    private void showTermsPolicyDialog() {
        DialogBuilder.create(getString(R.string.app_name))
                .message(DialogMessageBuilder
                        .create()
                        .addMessage(getString(R.string.splash_permission_title))
                        .addMessageWithLink(getString(R.string.splash_permission_text),
                                new LinkRule(11, 18, view -> {
                                    WebViewActivity.start(SplashActivity.this, PolicyUtil.getUser(SplashActivity.this), StringFog.decrypt(""));
                                }),
                                new LinkRule(19, 25, view -> {
                                    WebViewActivity.start(SplashActivity.this, PolicyUtil.getPrivacy(SplashActivity.this), StringFog.decrypt(""));
                                })
                        )
                        .addMessageWithCheckbox(StringFog.decrypt(""), CheckBoxColorOption.GREEN))
                .showCloseImage(false)
                .positiveButtonStyleOption(PositiveButtonStyleOption.FRAMEWORK_DIALOG_POSITIVE_BLUE)
                .positiveButtonText(StringFog.decrypt(""))
                .negativeButtonText(StringFog.decrypt(""))
                .dismissAction(option -> {
                    switch (option) {
                        // Acceptance is passed to CoreAdSdk and stored before delayInit and
                        // requestConfig run; initAppLocker comes last.
                        case POSITIVE:
                            //Support Pangle SDK
                            CoreAdSdk.updateAgreePrivacyState();

                            FAdsPreference.pushBoolean(StringFog.decrypt(""), true);

                            MainApplication.Companion.instance().delayInit();

                            requestConfig();

                            MainApplication.Companion.instance().initAppLocker();
                            break;
                        case NEGATIVE:
                            // Declining closes the splash without setting up ads or opening
                            // MainActivity.
                            finish();
                            break;
                        // Any other dismiss option leaves the splash screen as it is.
                        default:
                            break;
                    }
                })
                .build()
                .show(getSupportFragmentManager(), StringFog.decrypt(""));
    }

    private void intentActivity() {
        Log.e(CoreConstant.TAG, StringFog.decrypt(""));
        initBugly();
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    private void initBugly() {
    }
}

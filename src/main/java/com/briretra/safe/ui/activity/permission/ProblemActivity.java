/*
 * Shows a web page in a WebView above agree and cancel buttons, and each button press is logged as
 * a click event before it acts. Agree starts a runtime permission request through StormPermission;
 * cancel closes the screen. A grant closes the screen and a denial shows a confirm dialog whose
 * callback also closes it. The third-auth callback passes the activity to a device-admin check
 * instead.
 */
package com.briretra.safe.ui.activity.permission;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.custom.permission.StormPermission;
import com.custom.permission.option.PermissionRationaleOption;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.dialog.PerEnsureDialog;
import com.briretra.safe.utils.Utils;

public class ProblemActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle("");
        // The page is loaded first and the client is set right after on the same thread, so later
        // link navigations go through the client below.
        webView.loadUrl(StringFog.decrypt(""));
        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the page opens is loaded into this same WebView, and returning true
                // marks the navigation as handled here, so it never leaves the screen for another
                // app.
                view.loadUrl(url);
                return true;
            }

        });

    }


    @OnClick({R.id.agreeBtn, R.id.cancelBtn})
    void onClick(View v){
        // Both ids reach this one handler through the @OnClick binding, so the view id is the only
        // way to tell the two buttons apart.
        switch (v.getId()){
            case R.id.agreeBtn:
                PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
                requestPermission();
                break;
            case R.id.cancelBtn:
                PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
                onBackPressed();
                break;
        }
    }
    private void requestPermission(){
        // Asks for one permission with a dialog-style rationale and with both the persuade dialog
        // and the persuade page turned off, so a denial falls straight through to onDenied.
        StormPermission.with(this)
                .rationaleOption(PermissionRationaleOption.DIALOG)
                .permission(StringFog.decrypt(""))
                .withPersuadeDialog(false)
                .withPersuadePage(false)
                .onGranted(permissions -> {
                    onBackPressed();
                })
                .onDenied(permissions -> {
                    // The dialog is tagged with its simple class name, and the callback it is
                    // given is onBackPressed, so confirming closes this screen just as a grant
                    // does.
                    new PerEnsureDialog(this::onBackPressed).show(getSupportFragmentManager(), PerEnsureDialog.class.getSimpleName());
                })
                .onThirdAuth(() -> {
                    Utils.checkDeviceAdmin(this);
                })
                .request();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ProblemActivity.class);
        // NEW_TASK lets start be called with a context that is not an activity, such as an
        // application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Base for screens. onCreate sets the status bar colour, inflates getLayoutId(), binds
 * ButterKnife, and wires the toolbar back button to onToolbarClick. It then calls the
 * attachActivity hook, so subclass code there sees bound views. The class also tracks one persuade
 * dialog at a time and a lazily built full-screen loading overlay. onDestroy dismisses the dialog
 * before unbinding views.
 */
package com.briretra.safe.base;

import android.os.Bundle;
import android.content.Intent;
import android.app.Activity;
import android.widget.ImageView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.briretra.safe.R;
import com.briretra.safe.factory.DialogFactory;
import com.custom.dynamic.uicomponents.DynamicDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面父类：布局、ButterKnife 绑定、状态栏、标题栏返回、挽留弹框和加载中
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    /**
     * Holds at most one dialog. showPersuadeDialog dismisses the previous one before replacing it,
     * and dismissPersuadeDialog sets the field to null.
     */
    protected DynamicDialogFragment persuadeDialog;
    /**
     * Created on the first showLoading call, then only shown and hidden. It is never removed from
     * the content view.
     */
    private View loadingView;

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Runs at the end of onCreate, after binding and the back-button wiring.
     */
    protected void attachActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up views that only exist after the
        // layout is inflated.
        unbinder = ButterKnife.bind(this);
        View back = findViewById(R.id.toolbar_back);
        if (back != null) {
            // Only wired when the layout has a toolbar_back view. Subclasses change the behaviour
            // by overriding onToolbarClick.
            back.setOnClickListener(v -> onToolbarClick());
        }
        attachActivity();
    }

    protected void showToolbarIcon() {
        View back = findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an ImageView receives the icon. Any other kind of view is just made visible.
     */
    protected void showToolbarIcon(int iconRes) {
        View back = findViewById(R.id.toolbar_back);
        if (back instanceof ImageView) {
            ((ImageView) back).setImageResource(iconRes);
        }
        showToolbarIcon();
    }

    /** Opens the screen and closes this one. */
    public void startActivityWithFinished(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
        // Finishing right after starting the new screen removes this one from the back stack, so
        // pressing back there does not return here.
        finish();
    }

    protected void setToolbarTitle(String title) {
        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 标题栏返回
     */
    protected void onToolbarClick() {
        finish();
    }

    /**
     * 挽留弹框：放弃时结束页面
     */
    protected void showPersuadeDialog() {
        // Dismissing first means repeated calls replace the dialog instead of stacking several.
        dismissPersuadeDialog();
        persuadeDialog = DialogFactory.createPersuadeDialog(this, R.string.persuade_dialog_title,
                R.string.persuade_dialog_text, R.string.persuade_dialog_positive,
                R.string.persuade_dialog_negative, null);
        // Uses the subclass's simple class name as the fragment tag.
        persuadeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    protected void dismissPersuadeDialog() {
        // dismissAllowingStateLoss lets the dialog close even after state is saved, for example
        // when called from onDestroy.
        if (persuadeDialog != null && persuadeDialog.isAdded()) {
            persuadeDialog.dismissAllowingStateLoss();
        }
        persuadeDialog = null;
    }

    protected void showLoading() {
        if (loadingView == null) {
            FrameLayout loading = new FrameLayout(this);
            // The clickable overlay consumes touches, so views underneath get no taps while
            // loading is shown.
            loading.setClickable(true);
            ProgressBar progressBar = new ProgressBar(this);
            loading.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ((ViewGroup) findViewById(android.R.id.content)).addView(loading, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView = loading;
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        // Calling this before any showLoading does nothing.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog first, then releases the view bindings, and only then calls super.
        dismissPersuadeDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

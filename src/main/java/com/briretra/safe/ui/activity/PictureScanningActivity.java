/*
 * Runs the PictureManager scan, shows its progress text, and on completion closes itself and opens
 * PictureCleanActivity. Each emitted SpannableStringBuilder arrives on the main thread and
 * replaces the scanned-size label, unless the subscription is disposed or the user chose to leave.
 * While isScanning is true, back and toolbar presses show a persuade dialog, and its negative
 * option stops label updates and finishes. onDestroy disposes the subscription before releasing
 * the manager. start asks for a permission first and opens the screen only when it is granted.
 */
package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.custom.permission.StormPermission;
import com.custom.permission.option.PermissionRationaleOption;
import com.library.ads.FAdsSplash;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.factory.DialogFactory;
import com.briretra.safe.manager.PictureManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public class PictureScanningActivity extends BaseActivity {

    private final static String TAG = PictureScanningActivity.class.getSimpleName();
    @BindView(R.id.image_scanning_animation_view)
    LottieAnimationView imageScanningAnimationView;

    @BindView(R.id.text_scanned_size)
    TextView textScannedSize;

    private Disposable disposable;

    /**
     * Set to true by executeScan; while it is true, back and toolbar presses open the persuade
     * dialog.
     */
    boolean isScanning = false;
    /**
     * Cleared when the user leaves through the dialog so that a late emission does not write to
     * the label.
     */
    boolean needUpdateScannedSize = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_picture;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.image_clean_title));
        initView();
        executeScan();
        // Sets a process-wide RxJava handler, so errors that cannot be delivered are logged
        // instead of going to RxJava's default handling.
        RxJavaPlugins.setErrorHandler(throwable -> Log.d(TAG, StringFog.decrypt("") + throwable.getMessage()));
    }

    private void executeScan() {
        isScanning = true;
        // observeOn moves emissions to the main thread; since that posts them for later,
        // disposable is assigned before onNext first reads it.
        disposable = PictureManager.getInstance().executeScan().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNext, this::onError, this::onComplete);
    }

    @Override
    protected void onToolbarClick() {
        if (isScanning) {
            showPersuadeDialog();
        } else {
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (isScanning) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before release stops emissions from arriving after the manager has let go of
        // its scan state.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        PictureManager.getInstance().release();
        if (null != imageScanningAnimationView) {
            imageScanningAnimationView.cancelAnimation();
            imageScanningAnimationView.clearAnimation();
        }
        dismissPersuadeDialog();
        super.onDestroy();
    }

    @Override
    protected void showPersuadeDialog() {
        // Only the negative option acts, by stopping label updates and finishing; every other
        // option leaves the scan running.
        persuadeDialog = DialogFactory.createPersuadeDialog(this, R.string.persuade_dialog_title, R.string.persuade_dialog_text, R.string.persuade_dialog_positive, R.string.persuade_dialog_negative, option -> {
            switch (option) {
                case NEGATIVE:
                    needUpdateScannedSize = false;
                    finish();
                    break;
                default:
                    break;
            }
        });
        persuadeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    private void initView() {
        SpannableString scannedSizeText = new SpannableString(StringFog.decrypt(""));
        // The span covers characters 4 and 5; the length check avoids an IndexOutOfBoundsException
        // from setSpan on shorter text.
        if (scannedSizeText.length() >= 6) { // the hidden text of this build is empty
            scannedSizeText.setSpan(new AbsoluteSizeSpan(72), 4, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textScannedSize.setText(scannedSizeText);
        // A repeat count of Integer.MAX_VALUE keeps the animation looping for the length of the
        // scan.
        imageScanningAnimationView.setRepeatCount(Integer.MAX_VALUE);
    }

    public static void start(Context context) {
        if (context instanceof FragmentActivity) {
            // Only a FragmentActivity context triggers the request; otherwise nothing happens.
            // Both the granted and denied paths reset FAdsSplash.TURN_OFF to false.
            StormPermission.with((FragmentActivity) context).rationaleOption(PermissionRationaleOption.NONE).permission(StringFog.decrypt("")).withPersuadePage(false).withPersuadeDialog(false).onGranted(permissionGranted -> {
                FAdsSplash.TURN_OFF = false;
                context.startActivity(new Intent(context, PictureScanningActivity.class));
            }).onDenied(permissionDenied -> FAdsSplash.TURN_OFF = false).request();
        }
    }

    private void onNext(SpannableStringBuilder stringBuilder) {
        // Skips the update once the subscription is disposed or the user has chosen to leave.
        if (!disposable.isDisposed() && needUpdateScannedSize) {
            textScannedSize.setText(stringBuilder);
        }
    }

    private void onError(Throwable throwable) {
        Log.d(TAG, StringFog.decrypt("") + throwable.getMessage());
    }

    /**
     * The activity is still a usable context right after finish, so the next screen can be started
     * from it.
     */
    private void onComplete() {
        finish();
        PictureCleanActivity.start(this);
    }

}

package com.briretra.safe.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.common.utils.applist.AppUtils;
import com.briretra.safe.utils.Utils;
import com.briretra.safe.utils.sp.helper.AppCacheHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class VirusScanningActivity extends BaseActivity {
    @BindView(R.id.virus_animation_view)
    LottieAnimationView virusAnimationView;
    @BindView(R.id.virus_progress)
    ProgressBar virusProgress;
    @BindView(R.id.virus_text)
    TextView virusText;
    private Disposable disposable;
    private Timer timer;
    VirusKillingRunnable virusKillingRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virus_scanning;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.virus_title));
        getAppList(VirusScanningActivity.this);
        timer = new Timer();
        virusKillingRunnable = new VirusKillingRunnable(VirusScanningActivity.this);
        VirusTimerTask timerTask = new VirusTimerTask(VirusScanningActivity.this);
        int delayTime = new Random().nextInt(2) + 5;
        timer.schedule(timerTask, 0, delayTime * 10);
    }

    @Override
    protected void onToolbarClick() {
        if (virusProgress.getProgress() < 100) {
            showPersuadeDialog();
        } else {
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (virusProgress.getProgress() < 100) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        dismissPersuadeDialog();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    public static void start(Context context) {
        boolean checkVirus = Utils.checkVirus(context);
        if (checkVirus) {
            CompleteActivity.start(context,
                    StringFog.decrypt(""));
            return;
        }
        Intent starter = new Intent(context, VirusScanningActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    private void getAppList(Context context) {
        Observable.just(AppUtils.getThirdPkgAppList(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        VirusScanningActivity.this.disposable = d;
                    }

                    @Override
                    public void onNext(List<String> s) {
                        if (!disposable.isDisposed()) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private class VirusKillingRunnable implements Runnable {
        private final WeakReference<VirusScanningActivity> weakReference;

        public VirusKillingRunnable(VirusScanningActivity context) {
            weakReference = new WeakReference<>(context);
        }

        private VirusScanningActivity requireContext() {
            return weakReference.get();
        }

        @Override
        public void run() {
            if (virusProgress.getProgress() >= 100) {
                onScanVirusFinish();
            } else {
                virusText.setText(MessageFormat.format(StringFog.decrypt(""), (virusProgress.getProgress() + 1)));
                virusProgress.setProgress(virusProgress.getProgress() + 1);
            }
        }

        private void onScanVirusFinish() {
            timer.cancel();
            virusAnimationView.cancelAnimation();
            virusAnimationView.clearAnimation();
            if (AppCacheHelper.needVirusKilling(requireContext().getApplicationContext())) {
                requireContext().startActivityWithFinished(VirusKillingActivity.class);
            } else {
                CompleteActivity.startWithFinish(VirusScanningActivity.this,
                        StringFog.decrypt(""));
            }
        }
    }

    private class VirusTimerTask extends TimerTask {

        private final WeakReference<Activity> weakReference;

        public VirusTimerTask(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

        private Activity requireContext() {
            return weakReference.get();
        }

        @Override
        public void run() {
            requireContext().runOnUiThread(virusKillingRunnable);
        }
    }
}

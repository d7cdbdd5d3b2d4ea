/*
 * Runs a network test in a fixed order: ping, then download, then upload, each on its own
 * AsyncTask. Ping starts download when it finishes, whatever its result, and download starts
 * upload only from its completion callback. All stages write into one shared InternetSpeedModel
 * and report to the listener on the activity's UI thread through runOnUiThread. The listener is
 * called without a null check, so setSpeedListener must come before start(). stop() cancels
 * whichever task is running and force-stops the most recent socket.
 */
package com.briretra.safe.utils.measurespeed;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.briretra.safe.StringFog;
import com.briretra.safe.utils.measurespeed.inter.IInternetSpeedListener;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public class InternetSpeedScanner {
    private static final String TAG = InternetSpeedScanner.class.getName();

    /**
     * Used only to post listener callbacks onto the UI thread.
     */
    private Activity mActivity;

    /**
     * Current test count
     */
    private int mCurrentTestCount = 0;

    /**
     * Ping Task
     */
    private PingTask mPingTask;

    /**
     * Download test task
     */
    private SpeedDownloadTestTask mSpeedDownloadTestTask;

    /**
     * 上传测试
     */
    private SpeedUploadTestTask mSpeedUploadTestTask;

    /**
     * One instance is reused by all stages and passed by reference on every callback, so a
     * listener that keeps it sees later updates too.
     */
    private InternetSpeedModel mInternetSpeedModel;

    private IInternetSpeedListener mSpeedListener;

    /**
     * Socket of the running download or upload test
     */
    private SpeedTestSocket mSpeedTestSocket;


    public InternetSpeedScanner(Activity aActivity) {
        mActivity = aActivity;
        mInternetSpeedModel = new InternetSpeedModel();
    }

    /**
     * Must be called before start(), because every stage dereferences the listener directly.
     */
    public void setSpeedListener(IInternetSpeedListener aSpeedListener) {
        mSpeedListener = aSpeedListener;
    }

    /**
     * Start the speed test, beginning with ping
     */
    public void start() {
        // Only ping is launched here; download and upload are chained from the earlier stages'
        // callbacks.
        startPingTest();
    }

    /**
     * Cancel any running test task
     */
    public void stop() {
        // Only tasks whose status is RUNNING are cancelled; pending or finished tasks are left
        // alone. cancel(true) also interrupts the worker thread.
        if (mPingTask != null && mPingTask.getStatus() == AsyncTask.Status.RUNNING) {
            mPingTask.cancel(true);
        }

        if (mSpeedDownloadTestTask != null && mSpeedDownloadTestTask.getStatus() == AsyncTask.Status.RUNNING) {
            mSpeedDownloadTestTask.cancel(true);
        }

        if (mSpeedUploadTestTask != null && mSpeedUploadTestTask.getStatus() == AsyncTask.Status.RUNNING) {
            mSpeedUploadTestTask.cancel(true);
        }

        // This field holds only the most recently created socket, either download or upload.
        // forceStopTask halts its transfer.
        if (mSpeedTestSocket != null) {
            mSpeedTestSocket.forceStopTask();
        }
    }

    private void startPingTest() {
        mPingTask = new PingTask();
        mPingTask.execute();
    }

    private void startDownload() {
        mSpeedDownloadTestTask = new SpeedDownloadTestTask();
        mSpeedDownloadTestTask.execute();
    }


    private void startTestUpload() {
        mSpeedUploadTestTask = new SpeedUploadTestTask();
        mSpeedUploadTestTask.execute();
    }

    /**
     * Last stage of the chain; its success or failure ends the test.
     */
    private class SpeedUploadTestTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            SpeedTestSocket speedTestSocket = new SpeedTestSocket();
            // Published so that stop() can reach this socket from another thread.
            mSpeedTestSocket = speedTestSocket;
            speedTestSocket.addSpeedTestListener(new ISpeedTestListener() {

                @Override
                public void onCompletion(SpeedTestReport report) {
                    // called when download/upload is complete
                    Log.v(TAG, StringFog.decrypt("") + report.getTransferRateOctet());
                    Log.v(TAG, StringFog.decrypt("") + report.getTransferRateBit());


                    // Final success report; unlike the download stage, no further stage is
                    // started.
                    mActivity.runOnUiThread(() -> {
                        mSpeedListener.onSpeedTestSuccess(SpeedTestType.UPLOAD.getId(), mInternetSpeedModel);
                    });
                }

                @Override
                public void onProgress(float percent, SpeedTestReport report) {
                    // called to notify download/upload progress
                    Log.v(TAG, StringFog.decrypt("") + percent + StringFog.decrypt(""));
                    Log.v(TAG, StringFog.decrypt("") + report.getTransferRateOctet());
                    Log.v(TAG, StringFog.decrypt("") + report.getTransferRateBit());
                    // Percent and bit rate are written into the shared model on the socket's
                    // callback thread before the UI-thread notification reads them.
                    mInternetSpeedModel.setUploadProgress(percent);
                    mInternetSpeedModel.setUploadSpeed(report.getTransferRateBit());
                    mActivity.runOnUiThread(() -> {
                        mSpeedListener.onUploadProgress(mCurrentTestCount, mInternetSpeedModel);
                    });
                }

                @Override
                public void onError(SpeedTestError speedTestError, String errorMessage) {
                    // called when a download/upload error occur
                    final String msg = StringFog.decrypt("") + speedTestError + errorMessage;

                    mActivity.runOnUiThread(() -> {
                        mSpeedListener.onSpeedTestFail(SpeedTestType.UPLOAD.getId(), msg);
                    });
                }
            });

            final String url = StringFog.decrypt("");
            // Uploads a fixed payload of 1,000,000 octets to the configured URL.
            speedTestSocket.startFixedUpload(url, 1000000, 10000);
            // The String result type is unused; null is always returned.
            return null;
        }
    }

    /**
     * Second stage; upload runs only after this download completes successfully.
     */
    private class SpeedDownloadTestTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            final SpeedTestSocket speedTestSocket = new SpeedTestSocket();
            mSpeedTestSocket = speedTestSocket;
            speedTestSocket.addSpeedTestListener(new ISpeedTestListener() {

                @Override
                public void onCompletion(final SpeedTestReport report) {
                    // called when download/upload is complete
                    Log.v(TAG, StringFog.decrypt("") + report.getTransferRateOctet());
                    Log.v(TAG, StringFog.decrypt("") + report.getTransferRateBit());

                    mActivity.runOnUiThread(() -> {
                        // Success is posted to the UI thread, then upload is launched directly
                        // from this callback. A download error therefore ends the chain without an
                        // upload.
                        mSpeedListener.onSpeedTestSuccess(SpeedTestType.DOWNLOAD.getId(), mInternetSpeedModel);
                    });
                    //start upload speed
                    startTestUpload();
                }

                @Override
                public void onProgress(float percent, SpeedTestReport report) {
                    // called to notify download/upload progress
                    Log.v(TAG, StringFog.decrypt("") + percent + StringFog.decrypt(""));
                    Log.v(TAG, StringFog.decrypt("") + report.getTransferRateOctet());
                    Log.v(TAG, StringFog.decrypt("") + report.getTransferRateBit());
                    // Speed and percent are stored before posting, so onDownloadProgress reads
                    // both values from the same report.
                    mInternetSpeedModel.setDownloadSpeed(report.getTransferRateBit());
                    mInternetSpeedModel.setDownloadProgress(percent);
                    mActivity.runOnUiThread(() -> {
                        mSpeedListener.onDownloadProgress(mCurrentTestCount, mInternetSpeedModel);
                    });
                }

                @Override
                public void onError(SpeedTestError speedTestError, String errorMessage) {
                    // called when a download/upload error occur
                    final String mgs = StringFog.decrypt("") + speedTestError + StringFog.decrypt("");

                    mActivity.runOnUiThread(() -> {
                        mSpeedListener.onSpeedTestFail(SpeedTestType.DOWNLOAD.getId(), mgs);
                    });

                }
            });

            final String url = StringFog.decrypt("");
            speedTestSocket.startDownload(url);
            return null;
        }

        @Override
        protected void onPreExecute() {
            // No-op override that only calls the superclass.
            super.onPreExecute();
        }
    }

    /**
     * First stage: pings a fixed host, stores the average delay and always moves on to download.
     */
    private class PingTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Target host with 5 pings and a wait value of 5. The fresh StringBuffer collects
            // every output line plus status text.
            final PingNetEntity entity = new PingNetEntity(StringFog.decrypt(""), 5, 5, new StringBuffer());
            PingNet.ping(entity);
            Log.e(StringFog.decrypt(""), entity.getIp());
            Log.e(StringFog.decrypt(""), StringFog.decrypt("") + entity.getPingTime());
            Log.e(StringFog.decrypt(""), entity.isResult() + "");
            // On failure the model's ping stays at its previous value (0 at first), and neither
            // ping callback fires.
            if (entity.isResult()) {
                mInternetSpeedModel.setPingProgress(entity.getPingTime());
                mActivity.runOnUiThread(() -> {
                    mSpeedListener.onPingDelay(mCurrentTestCount, mInternetSpeedModel);
                    mSpeedListener.onSpeedTestSuccess(SpeedTestType.PING.getId(), mInternetSpeedModel);
                });
            }
            // Download is started whether or not the ping succeeded, from this background thread.
            startDownload();
            return null;
        }
    }
}

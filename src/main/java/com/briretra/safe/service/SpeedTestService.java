/*
 * Runs a network test as a chain on the IntentService worker: a ping, then a download, then an
 * upload, each stage reported over EventBus. start sends the intent, and onHandleIntent dispatches
 * it to startPingTask, which stores the ping time in a shared InternetSpeedModel and posts 8003
 * before launching the download. The download listener updates that model, posting 8002 on
 * progress and 8003 on completion, and then starts the upload, whose progress posts 8005. Errors
 * in either transfer post 8004 with a message string instead of the model. The service registers
 * on EventBus when constructed and unregisters in onDestroy.
 */
package com.briretra.safe.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.util.Pair;

import com.briretra.safe.StringFog;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.measurespeed.InternetSpeedModel;
import com.briretra.safe.utils.measurespeed.PingNet;
import com.briretra.safe.utils.measurespeed.PingNetEntity;
import com.briretra.safe.utils.measurespeed.SpeedTestType;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测速服务
 */
public class SpeedTestService extends IntentService {
    /**
     * The only action onHandleIntent acts on; intents carrying any other action are ignored.
     */
    private static final String  ACTION_PING_TEST = StringFog.decrypt("");
    private static final String  TAG              = SpeedTestService.class.getCanonicalName();
    /**
     * A new model is created on each ping run and then shared by the ping, download and upload
     * listeners, which write into it and post it as the second value of each pair.
     */
    private              InternetSpeedModel mInternetSpeedModel;

    public SpeedTestService() {
        super(StringFog.decrypt(""));
        // Registering in the constructor means this instance receives bus events, such as type
        // 8006, from creation until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    public static void start(Context ctx) {
        Intent i = new Intent(ctx, SpeedTestService.class);
        i.setAction(ACTION_PING_TEST);
        i.setPackage(ctx.getPackageName());
        ctx.startService(i);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent can be null when the system restarts the service; nothing runs in that case.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PING_TEST.equals(action)) {
                startPingTask();
            }
        }
    }

    /**
     * 开始Ping测试
     */
    private void startPingTask() {
        mInternetSpeedModel = new InternetSpeedModel();
        PingNetEntity pingNetEntity = new PingNetEntity(StringFog.decrypt(""), 5, 5, new StringBuffer());
        // The ip, ping time and result are read from the entity after PingNet.ping returns.
        PingNet.ping(pingNetEntity);
        Log.e(StringFog.decrypt(""), pingNetEntity.getIp());
        Log.e(StringFog.decrypt(""), StringFog.decrypt("") + pingNetEntity.getPingTime());
        Log.e(StringFog.decrypt(""), "" + pingNetEntity.isResult());
        mInternetSpeedModel.setPingProgress(pingNetEntity.getPingTime());
        // 8003 is posted at the end of every stage in this class; here it carries the PING id. The
        // download then starts from this same worker call.
        EventBus.getDefault().post(new EventBusMessage(8003, new Pair(SpeedTestType.PING.getId(), mInternetSpeedModel)));
        startSpeedDownloadTestTask();
    }

    /**
     * 开始下载测试
     */
    private void startSpeedDownloadTestTask() {
        SpeedTestSocket speedTestSocket = new SpeedTestSocket();
        speedTestSocket.addSpeedTestListener(new ISpeedTestListener() {
            @Override
            public void onCompletion(SpeedTestReport report) {
                Log.v(TAG, StringFog.decrypt("") + report.getTransferRateOctet());
                Log.v(TAG, StringFog.decrypt("") + report.getTransferRateBit());
                EventBus.getDefault().post(new EventBusMessage(8003, new Pair(SpeedTestType.DOWNLOAD.getId(), mInternetSpeedModel)));
                // The upload is started only from the download's completion callback; after a
                // download error only the 8004 event is posted and no upload begins.
                startSpeedUploadTestTask();
            }

            @Override
            public void onProgress(float percent, SpeedTestReport report) {
                Log.v(TAG, StringFog.decrypt("") + percent + StringFog.decrypt(""));
                Log.v(TAG, StringFog.decrypt("") + report.getTransferRateOctet());
                Log.v(TAG, StringFog.decrypt("") + report.getTransferRateBit());
                // The bit rate and the percent are written into the shared model before it is
                // posted with 8002, so subscribers read the newest values from the model itself.
                mInternetSpeedModel.setDownloadSpeed(report.getTransferRateBit());
                mInternetSpeedModel.setDownloadProgress(percent);
                EventBus.getDefault().post(new EventBusMessage(8002, new Pair(SpeedTestType.DOWNLOAD.getId(), mInternetSpeedModel)));
            }

            @Override
            public void onError(SpeedTestError speedTestError, String errorMessage) {
                String msg = StringFog.decrypt("") + speedTestError + StringFog.decrypt("") + errorMessage;
                // Error events carry a message string rather than the model, so subscribers must
                // check for type 8004 before using the pair's second value.
                EventBus.getDefault().post(new EventBusMessage(8004, new Pair(SpeedTestType.DOWNLOAD.getId(), msg)));

            }
        });
        String myPath = StringFog.decrypt("");

        speedTestSocket.startDownload(myPath);
    }


    /**
     * 开始上传测试
     */
    private void startSpeedUploadTestTask() {
        SpeedTestSocket speedTestSocket = new SpeedTestSocket();
        speedTestSocket.addSpeedTestListener(new ISpeedTestListener() {
            @Override
            public void onCompletion(SpeedTestReport report) {
                // called when download/upload is complete
                Log.v(TAG, StringFog.decrypt("") + report.getTransferRateOctet());
                Log.v(TAG, StringFog.decrypt("") + report.getTransferRateBit());
                EventBus.getDefault().post(new EventBusMessage(8003, new Pair(SpeedTestType.UPLOAD.getId(), mInternetSpeedModel)));
            }

            @Override
            public void onProgress(float percent, SpeedTestReport report) {
                Log.v(TAG, StringFog.decrypt("") + percent + StringFog.decrypt(""));
                Log.v(TAG, StringFog.decrypt("") + report.getTransferRateOctet());
                Log.v(TAG, StringFog.decrypt("") + report.getTransferRateBit());
                mInternetSpeedModel.setUploadProgress(percent);
                mInternetSpeedModel.setUploadSpeed(report.getTransferRateBit());
                // Upload progress uses type 8005 while download progress uses 8002, so subscribers
                // can tell the stages apart by type as well as by the id in the pair.
                EventBus.getDefault().post(new EventBusMessage(8005, new Pair(SpeedTestType.UPLOAD.getId(), mInternetSpeedModel)));
            }

            @Override
            public void onError(SpeedTestError speedTestError, String errorMessage) {
                // called when a download/upload error occur
                String msg = StringFog.decrypt("") + speedTestError + errorMessage;
                EventBus.getDefault().post(new EventBusMessage(8004, new Pair(SpeedTestType.UPLOAD.getId(), msg)));
            }
        });
        String myPath = StringFog.decrypt("");
        int temporaryFileSize = 1000000;
        int reportInterval = 10000;
        // A fixed upload of temporaryFileSize (1000000) bytes is sent, with reportInterval (10000)
        // passed as the library's report interval.
        speedTestSocket.startFixedUpload(myPath, temporaryFileSize, reportInterval);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops bus delivery to this instance once it is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on a background thread; only type 8006 is acted on, by writing one log line, and
     * every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void stopService(EventBusMessage message) {
        if (message.getType() == 8006) {
            Log.e(TAG, StringFog.decrypt(""));
        }
    }

}

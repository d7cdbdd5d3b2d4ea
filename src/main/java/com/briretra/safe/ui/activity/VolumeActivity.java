/*
 * Shows the device volume on a 0–100 scale with a circular progress and a mute or unmute icon, and
 * lists four preset suggestions plus a max-volume toggle. init builds the volume observer and
 * helper first, then the list data, then the adapter. Later updates come from the observer through
 * onVolumeChanged and from two EventBus subscribers, which are told apart by message type. A
 * cached max-volume flag in AppCacheHelper and the shared maxButtonUiModel keep the toggle's label
 * in step with the real volume. The EventBus registration and the volume receiver both start in
 * attachActivity and end in onDestroy.
 */
package com.briretra.safe.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.library.ads.FAdsInterstitial;
import com.library.ads.FAdsInterstitialListener;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.SuggestVolumeAdapter;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.model.volume.VolumeMaxButtonUiModel;
import com.briretra.safe.model.volume.VolumeSuggestUiModel;
import com.briretra.safe.model.volume.VolumeUiModel;
import com.briretra.safe.uicomponents.widget.CircularLinesProgress;
import com.briretra.safe.utils.audio.VolumeChangeObserver;
import com.briretra.safe.utils.audio.VolumeControlHelper;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.sp.helper.AppCacheHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VolumeActivity extends BaseActivity implements VolumeChangeObserver.VolumeChangeListener {

    /**
     * Starts the screen with a plain explicit intent; this activity reads no extras from it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VolumeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.volume_suggest_list)
    RecyclerView volumeSuggestList;
    @BindView(R.id.volume_progress_text)
    AppCompatTextView volumeProgressText;
    @BindView(R.id.volume_progress)
    CircularLinesProgress volumeProgress;
    @BindView(R.id.volume_image)
    AppCompatImageView volumeImage;
    @BindView(R.id.volume_increase_text)
    AppCompatTextView volumeIncreaseText;
    private SuggestVolumeAdapter suggestVolumeAdapter;
    /**
     * Rows for the adapter: the four suggestions, then maxButtonUiModel as the fifth row.
     */
    private List<VolumeUiModel> volumeUiModels;
    private VolumeChangeObserver mVolumeChangeObserver;
    /**
     * The adapter's list holds this same object, so the toggle row is refreshed by changing its
     * status label and then calling updateVolumeButton.
     */
    private VolumeMaxButtonUiModel maxButtonUiModel;
    private VolumeControlHelper volumeControlHelper;
    /**
     * Request code used to match the access screen's result in onActivityResult.
     */
    private final static int RC_DISTURB = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_volume;
    }

    @Override
    protected void attachActivity() {
        // This registration is paired with the unregister in onDestroy. Without that pairing, the
        // bus would keep a reference to the activity after it is destroyed.
        EventBus.getDefault().register(this);
        showToolbarIcon();
        setToolbarTitle(getString(R.string.volume_title));
        init();
    }

    /**
     * Order matters here. setupVolume creates maxButtonUiModel before setupData adds it to the
     * list, and the adapter is built last, so a volume change that arrives in between must
     * null-check it.
     */
    private void init() {
        setupWidget();
        setupVolume();
        setupData();
        setupRecyclerView();
    }

    private void setupVolume() {
        maxButtonUiModel = new VolumeMaxButtonUiModel();
        mVolumeChangeObserver = new VolumeChangeObserver(this);
        mVolumeChangeObserver.setVolumeChangeListener(this);
        // From this point onVolumeChanged may fire, even before setupRecyclerView has created the
        // adapter.
        mVolumeChangeObserver.registerReceiver();
        volumeControlHelper = new VolumeControlHelper(this);
        // The text and the progress both start from the helper's 0–100 reading, which is the only
        // argument passed to the format pattern.
        volumeProgressText.setText(MessageFormat.format(StringFog.decrypt(""), volumeControlHelper.get100CurrentVolume()));
        volumeProgress.setCurrentProgress(volumeControlHelper.get100CurrentVolume());
        setupVolumeStatus();
    }

    private void setupVolumeStatus() {
        // The close label shows only when the cached flag is set and the volume really is 100. For
        // example, a set flag with a volume of 70 falls to the else branch, so a stale flag never
        // shows the amplified state.
        if (AppCacheHelper.isMaxVolumeStatus(this) && volumeControlHelper.get100CurrentVolume() == 100) {
            maxButtonUiModel.setButtonStatus(getString(R.string.volume_amplification_close));
            volumeIncreaseText.setText(getString(R.string.text_increase_already_max_volume));
        } else {
            maxButtonUiModel.setButtonStatus(getString(R.string.volume_amplification));
            volumeIncreaseText.setText(getString(R.string.text_increase_volume));
        }
        setupVoiceRes(volumeControlHelper.get100CurrentVolume());
    }

    private void setupWidget() {
    }

    /**
     * The observer calls this with the new level on the same 0–100 scale, and every change updates
     * the text, the progress and the icon.
     */
    @Override
    public void onVolumeChanged(int volume) {
        volumeProgressText.setText(MessageFormat.format(StringFog.decrypt(""), volume));
        volumeProgress.setCurrentProgress(volume);
        setupVoiceRes(volume);
        // Any move away from 100 while amplified counts as leaving max mode. The label reverts and
        // the flag is cleared, so the next toggle press sets max again instead of resetting.
        if (AppCacheHelper.isMaxVolumeStatus(this) && volume != 100) {
            maxButtonUiModel.setButtonStatus(getString(R.string.volume_amplification));
            // The adapter may not exist yet, because the receiver is registered before
            // setupRecyclerView runs.
            if (null != suggestVolumeAdapter) {
                suggestVolumeAdapter.updateVolumeButton();
            }
            volumeIncreaseText.setText(getString(R.string.text_increase_volume));
            AppCacheHelper.updateMaxVolumeStatus(this, false);
        }
    }

    private void setupVoiceRes(int volume) {
        int res;
        // Only exactly 0 counts as mute; a volume of 1 already shows the unmute icon.
        if (isMute(volume)) {
            res = R.drawable.ic_volume_mute;
        } else {
            res = R.drawable.ic_volume_unmute;
        }
        volumeImage.setImageDrawable(ContextCompat.getDrawable(this, res));
    }

    /**
     * Toggles max mode. If the screen is amplified at 100, it calls resetSystemVolume and clears
     * the flag; otherwise it calls setMaxSystemVolume and sets the flag. Each branch logs its own
     * click event first.
     */
    private void renderStatus() {
        if (AppCacheHelper.isMaxVolumeStatus(this) && volumeControlHelper.get100CurrentVolume() == 100) {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            volumeControlHelper.resetSystemVolume();
            maxButtonUiModel.setButtonStatus(getString(R.string.volume_amplification));
            AppCacheHelper.updateMaxVolumeStatus(this, false);
            volumeIncreaseText.setText(getString(R.string.text_increase_volume));
        } else {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            volumeControlHelper.setMaxSystemVolume();
            maxButtonUiModel.setButtonStatus(getString(R.string.volume_amplification_close));
            AppCacheHelper.updateMaxVolumeStatus(this, true);
            volumeIncreaseText.setText(getString(R.string.text_increase_already_max_volume));
        }
        // Unlike onVolumeChanged, this call assumes the adapter already exists.
        suggestVolumeAdapter.updateVolumeButton();
    }

    /**
     * Each suggestion carries an icon, a decoded label, a target volume on the 0–100 scale and a
     * number from 0 to 3 in list order. The targets are 60 for music, 80 for video, 20 for work
     * and 0 for rest.
     */
    private void setupData() {
        volumeUiModels = new ArrayList<>();
        VolumeSuggestUiModel listeningMusic = new VolumeSuggestUiModel(R.drawable.ic_volume_song, StringFog.decrypt(""), 60, 0);
        VolumeSuggestUiModel seeVideo = new VolumeSuggestUiModel(R.drawable.ic_volume_video, StringFog.decrypt(""), 80, 1);
        VolumeSuggestUiModel goToWork = new VolumeSuggestUiModel(R.drawable.ic_volume_work, StringFog.decrypt(""), 20, 2);
        VolumeSuggestUiModel goToRest = new VolumeSuggestUiModel(R.drawable.ic_volume_rest, StringFog.decrypt(""), 0, 3);
        volumeUiModels.add(listeningMusic);
        volumeUiModels.add(seeVideo);
        volumeUiModels.add(goToWork);
        volumeUiModels.add(goToRest);
        // The toggle row is appended last, so it sits below the four suggestions.
        volumeUiModels.add(maxButtonUiModel);
    }

    private void setupRecyclerView() {
        // Item changes in the list are shown without animation.
        volumeSuggestList.setItemAnimator(null);
        volumeSuggestList.setLayoutManager(new LinearLayoutManager(this));
        suggestVolumeAdapter = new SuggestVolumeAdapter(volumeUiModels);
        volumeSuggestList.setAdapter(suggestVolumeAdapter);
    }

    @Override
    protected void onDestroy() {
        // Static ad cleanup runs first. The receiver is unregistered only if setupVolume created
        // the observer.
        FAdsInterstitial.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mVolumeChangeObserver != null) {
            mVolumeChangeObserver.unregisterReceiver();
        }
        super.onDestroy();
    }

    private boolean isMute(int volume) {
        return volume == 0;
    }

    /**
     * Both subscribers receive every EventBusMessage<Integer, Integer> that is posted; here, type
     * 10012 selects the toggle press.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaxVolumeClick(EventBusMessage<Integer, Integer> message) {
        if (message.getType() == 10012) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Below Android M a press does nothing, because the notification policy access check
            // needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without Do Not Disturb access the toggle waits. An intent with a decoded action
                // is started for a result, and onActivityResult finishes the job.
                if (!notificationManager.isNotificationPolicyAccessGranted()) {
                    Intent intent = new Intent(StringFog.decrypt(""));
                    startActivityForResult(intent, RC_DISTURB);
                } else {
                    renderStatus();
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Access is checked directly and resultCode is not consulted. If access is still denied, a
        // long toast is shown and the toggle stays as it was.
        if (requestCode == RC_DISTURB) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!notificationManager.isNotificationPolicyAccessGranted()) {
                    Toast.makeText(this, StringFog.decrypt(""), Toast.LENGTH_LONG).show();
                } else {
                    renderStatus();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestItemClick(EventBusMessage<Integer, Integer> message) {
        // Type 10011 carries a pair holding the suggestion type and its target volume.
        if (message.getType() == 10011) {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            Pair<Integer, Integer> typeAndVolume = message.getMessage();
            Integer volumeType = typeAndVolume.first;
            Integer suggestVolume = typeAndVolume.second;
            // Both halves must be present. If either is missing, the click is dropped after the
            // tracking event has already been logged.
            if (volumeType != null && suggestVolume != null) {
                // Clamps the value to 0–100 before it reaches setVoice100; for example, 120
                // becomes 100 and -5 becomes 0.
                if (suggestVolume < 0) {
                    suggestVolume = 0;
                }
                if (suggestVolume > 100) {
                    suggestVolume = 100;
                }
                // A final copy is needed because the anonymous listener can capture only
                // effectively final locals.
                final Integer finalSuggestVolume = suggestVolume;
                // The volume is applied only after the interstitial closes or fails to show. If
                // neither callback fires, the suggestion is never applied.
                FAdsInterstitial.show(this, StringFog.decrypt(""), new FAdsInterstitialListener() {
                    @Override
                    public void onInterstitialAdClosed() {
                        volumeControlHelper.setVoice100(finalSuggestVolume);
                    }

                    @Override
                    public void onInterstitialAdShowFailed(String errorMessage) {
                        volumeControlHelper.setVoice100(finalSuggestVolume);
                    }
                });
            }
        }
    }
}

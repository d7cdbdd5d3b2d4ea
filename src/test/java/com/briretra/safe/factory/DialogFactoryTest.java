/*
 * Checks the persuade and app-info dialogs built by DialogFactory by showing them in a bare
 * AppCompatActivity, clicking a button and reading back the activity's finishing state, the event
 * types posted on the default EventBus, or the options passed to a given callback.
 */
package com.briretra.safe.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.briretra.safe.R;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.custom.dynamic.uicomponents.option.DismissOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The persuade dialog: leaving tells the app (1051) and closes the screen, going on keeps it; a given callback gets the option instead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogFactoryTest {
    /**
     * Types of the event messages seen while this test is registered on the bus, in order of
     * arrival.
     */
    private final List<Integer> posted = new ArrayList<>();

    @Subscribe
    public void onMessage(EventBusMessage<?, ?> message) {
        posted.add(message.getType());
    }

    private AppCompatActivity start() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup creates the activity, so its layout inflates under the
        // app's AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private AlertDialog show(AppCompatActivity activity, DynamicDialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "persuade");
        // The fragment transaction from show commits on the main looper, so getDialog is read only
        // after idling.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) dialog.getDialog();
    }

    @Test
    public void negativeLeavesThePageAndPositiveStays() {
        // The default EventBus is shared across tests, so the finally block unregisters this
        // subscriber even when an assertion fails.
        EventBus.getDefault().register(this);
        try {
            AppCompatActivity activity = start();
            AlertDialog dialog = show(activity, DialogFactory.createPersuadeDialog(activity, R.string.persuade_dialog_title,
                    R.string.persuade_dialog_text, R.string.persuade_dialog_positive, R.string.persuade_dialog_negative, null));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(activity.isFinishing());
            assertTrue(posted.isEmpty());

            // A second dialog is built and shown for the negative case on the same, still open
            // activity.
            dialog = show(activity, DialogFactory.createPersuadeDialog(activity, R.string.persuade_dialog_title,
                    R.string.persuade_dialog_text, R.string.persuade_dialog_positive, R.string.persuade_dialog_negative, null));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(activity.isFinishing());
            assertEquals(1, posted.size());
            // Exactly one message, of type 1051, must have been posted by the negative click.
            assertEquals(1051, (int) posted.get(0));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void givenCallbackGetsTheOptionInstead() {
        AppCompatActivity activity = start();
        List<DismissOption> options = new ArrayList<>();
        // This test does not register on the bus; with a callback given, the negative click must
        // reach it as NEGATIVE and leave the activity open.
        AlertDialog dialog = show(activity, DialogFactory.createAppInfoDialog(activity, "app",
                com.custom.dynamic.uicomponents.DialogMessageBuilder.create().addMessage("size"), options::add));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DismissOption.NEGATIVE, options.get(0));
        assertFalse(activity.isFinishing());
    }
}

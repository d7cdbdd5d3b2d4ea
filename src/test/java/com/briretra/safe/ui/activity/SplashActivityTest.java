/*
 * Runs the app's first start under Robolectric, and the start that follows it. privacyDialog idles
 * the looper and returns the dialog of the first attached DialogFragment, or null when there is
 * none. The test uses this to tell a first run from a later one. Agreeing starts the main screen
 * and finishes the splash; a second splash in the same test then goes straight to the main screen
 * with no dialog. Disagreeing finishes the splash with nothing started.
 */
package com.briretra.safe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: the privacy dialog on the first run; agreeing goes on to the main screen (the ad stand-in has no splash ad), disagreeing closes the app. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The cast throws ClassCastException if the fragment's dialog is not an appcompat AlertDialog.
     */
    private static AlertDialog privacyDialog(SplashActivity activity) {
        // A dialog fragment is added through a posted transaction, so the looper must run before
        // the fragments are listed.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (AlertDialog) ((DialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    @Test
    public void agreeingOpensTheMainScreenAndIsRemembered() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = privacyDialog(first);
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Robolectric gives each test fresh app storage, so this second instance can only skip the
        // dialog because of the agreement stored in this same test.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(privacyDialog(second));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        privacyDialog(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Null means that no activity was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

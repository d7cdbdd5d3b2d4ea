/*
 * Checks the screens reached from or after the main one. Each test builds one activity, presses a
 * view and reads the next started activity through next(). next() idles the main looper first, so
 * posted click work has run, and then takes the intent off the application's queue. Each call
 * therefore sees only intents not read before. The guide test also reads a stored flag through
 * Utils.checkGuideFirst.
 */
package com.briretra.safe.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.briretra.safe.R;
import com.briretra.safe.ui.activity.guide.GuideFirstActivity;
import com.briretra.safe.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The screens around the main one: guide, feedback, web pages, settings and the done animation. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void guideIsShownOnceAndReturnsOk() {
        GuideFirstActivity guide = Robolectric.buildActivity(GuideFirstActivity.class).setup().get();
        // A press anywhere on the layout closes the guide.
        guide.findViewById(R.id.parentLayout).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        // After the guide closes, checkGuideFirst must return true.
        assertTrue(Utils.checkGuideFirst(guide));
    }

    @Test
    public void feedbackIsSentOnlyWithText() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.feedback_submit).performClick();
        // With the field still empty, the press starts nothing.
        assertNull(next());
        ((EditText) activity.findViewById(R.id.feedback_content)).setText("The scan is slow");
        activity.findViewById(R.id.feedback_submit).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The typed text travels as EXTRA_TEXT of the intent wrapped inside the chooser.
        assertEquals("The scan is slow", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsOpenThePoliciesInTheWebPage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.agreement).performClick();
        // The agreement entry opens the web page; the URL it passes is not checked.
        assertEquals(WebViewActivity.class.getName(), next().getComponent().getClassName());
        // A known URL is passed through start, so the URL the web view loads can be compared with
        // it.
        WebViewActivity.start(settings, "https://example.com/terms", "Terms");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next()).setup().get();
        assertEquals("https://example.com/terms", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void doneAnimationEndsOnTheResultScreen() {
        FinishAnimationActivity.start(RuntimeEnvironment.getApplication(), "clean");
        FinishAnimationActivity activity = Robolectric.buildActivity(FinishAnimationActivity.class, next()).setup().get();
        // Moves the main looper's clock forward 2 seconds, so the animation's timed end runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent result = next();
        assertEquals(CompleteActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultScreenGoesToTheWifiTestAndBack() {
        CompleteActivity result = Robolectric.buildActivity(CompleteActivity.class).setup().get();
        result.findViewById(R.id.againWifiLayout).performClick();
        assertEquals(WifiSpeedScannerActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(result.isFinishing());
        // A second instance is used because the first one is already finishing.
        CompleteActivity other = Robolectric.buildActivity(CompleteActivity.class).setup().get();
        other.findViewById(R.id.backImg).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(other.isFinishing());
    }
}

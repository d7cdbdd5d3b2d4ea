/*
 * Plays scripted steps on the app and tracks its screens by hand. Each step acts on the view tree,
 * then settle runs the main looper, starts requested services and activities, and hands results
 * from closed screens back to those that asked; print then writes the visible tree. current,
 * behind and askedBy form the screen state that settle keeps in step, and find reads the skip
 * field, so skip is set just before each search.
 */
package com.briretra.safe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briretra.safe.ui.activity.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric (real manifest and MainApplication) at SplashActivity, plays the user's
 * choices and prints each screen it reaches. Not part of the test run; see the README for the command.
 * Choices (-Dchoices, separated by ";"): agree, disagree, tab=N, press=TEXT or id name (TEXT@N: the N-th one), back,
 * wait=SECONDS, type=TEXT.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class AppLauncher {

    /**
     * The screen the steps act on; settle replaces it when a new screen opens or the top one
     * finishes.
     */
    private Activity current;
    /**
     * Unfinished screens under current, newest first.
     */
    private final Deque<Activity> behind = new ArrayDeque<>();
    /** A screen started for a result, and the screen that asked with the intent it used. */
    private final Map<Activity, Pair<Activity, Intent>> askedBy = new HashMap<>();
    private int startId;

    @Test
    public void launch() {
        current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        print("start");
        // Steps come from the choices system property, split on semicolons and defaulting to
        // agree; blank steps are skipped and an unknown one only settles and prints.
        for (String choice : System.getProperty("choices", "agree").split(";")) {
            choice = choice.trim();
            if (choice.isEmpty()) {
                continue;
            }
            if (choice.equals("agree") || choice.equals("disagree")) {
                AlertDialog dialog = (AlertDialog) shownDialog();
                if (dialog != null) {
                    dialog.getButton(choice.equals("agree") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                }
            } else if (choice.startsWith("tab=")) {
                TabLayout tabs = current.findViewById(R.id.tab_layout);
                tabs.getTabAt(Integer.parseInt(choice.substring(4))).select();
            } else if (choice.startsWith("press=")) {
                String label = choice.substring(6);
                // press=OK@1 gives at 1 and name OK, so the second visible match is taken; without
                // @ the first match is used.
                int at = label.contains("@") ? Integer.parseInt(label.substring(label.indexOf('@') + 1)) : 0;
                skip = at;
                String name = label.contains("@") ? label.substring(0, label.indexOf('@')) : label;
                // A view matches by its resource entry name or by its trimmed text, both compared
                // ignoring case.
                View view = find(root(), shown -> name.equalsIgnoreCase(idName(shown))
                        || (shown instanceof TextView && name.equalsIgnoreCase(((TextView) shown).getText().toString().trim())));
                if (view == null) {
                    System.out.println("!! nothing to press: " + choice.substring(6));
                } else {
                    // The match is often a label inside a clickable row, so the walk climbs to the
                    // nearest ancestor with a click listener, or to the root if none has one.
                    while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                }
            } else if (choice.equals("back")) {
                current.onBackPressed();
            } else if (choice.startsWith("wait=")) {
                // Time passes in 100 ms steps of both real sleep and looper time, settling after
                // each: wait=1.5 runs 15 steps, at 0, 100 up to 1400 ms.
                for (long waited = 0; waited < Double.parseDouble(choice.substring(5)) * 1000; waited += 100) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    settle();
                }
            } else if (choice.startsWith("type=")) {
                skip = 0;
                EditText field = (EditText) find(root(), shown -> shown instanceof EditText);
                if (field == null) {
                    System.out.println("!! no text field to type in");
                } else {
                    field.setText(choice.substring(5));
                }
            }
            settle();
            print(choice);
        }
    }

    /**
     * Up to five rounds, so one call follows at most five chained screen starts. Each round idles
     * the looper, starts services, unwinds finished screens, then opens the screen the top one
     * started, returning once none was.
     */
    private void settle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            startServices();
            // Finished screens are popped until an unfinished one is on top, each passing its
            // result code and data to its asker; with nothing behind, a finished screen stays and
            // prints as closed.
            while (current.isFinishing() && !behind.isEmpty()) {
                Activity closed = current;
                current = behind.pop();
                Pair<Activity, Intent> asker = askedBy.remove(closed);
                if (asker != null) {
                    shadowOf(asker.first).receiveResult(asker.second, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
                }
            }
            ShadowActivity.IntentForResult started = shadowOf(current).getNextStartedActivityForResult();
            if (started == null) {
                return;
            }
            Intent next = started.intent;
            try {
                Class<? extends Activity> type = appClass(next, Activity.class);
                Activity asker = current;
                // A screen already finishing when it starts the next is dropped, not pushed, so
                // back never returns to it.
                if (!current.isFinishing()) {
                    behind.push(current);
                }
                current = Robolectric.buildActivity(type, next).setup().get();
                // Only a request code of zero or more expects a result, as on Android; plain
                // starts are not recorded in askedBy.
                if (started.requestCode >= 0) {
                    askedBy.put(current, new Pair<>(asker, next));
                }
            } catch (ClassNotFoundException e) {
                System.out.println("!! not in this app: " + next);
                return;
            }
        }
    }

    /** Starts each service that the app asked for, as the system would: create it, then its start command. */
    private void startServices() {
        Intent service;
        // Drains the queue of services started on the application, building each one and running
        // onCreate then onStartCommand with flags 0.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService(appClass(service, Service.class), service).create().startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                System.out.println("!! service not in this app: " + service);
            }
        }
    }

    /** The class that the intent names; an intent that names none is not for this app. */
    private static <T> Class<? extends T> appClass(Intent intent, Class<T> kind) throws ClassNotFoundException {
        return Class.forName(intent.getComponent() == null ? "" : intent.getComponent().getClassName()).asSubclass(kind);
    }

    private Dialog shownDialog() {
        if (current instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    return ((DialogFragment) fragment).getDialog();
                }
            }
        }
        return null;
    }

    private View root() {
        Dialog dialog = shownDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /**
     * Matches still to pass over before find returns one; find lowers it on each match, so it is
     * reset before every search.
     */
    private int skip;

    /** The shown view that matches, after skipping the first "skip" such views. */
    private View find(View view, Predicate<View> match) {
        // A hidden or fully clipped view is skipped with all its children.
        if (!shown(view)) {
            return null;
        }
        // Parents are tested before children, and skip drops only on a match: with skip 1 the
        // first match leaves 0 and the second is returned.
        if (match.test(view) && skip-- == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shown(View view) {
        // isShown requires the view and all ancestors to be visible and attached; the rectangle
        // check drops views lying fully off screen.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static String idName(View view) {
        if (view.getId() <= 0) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private void print(String step) {
        // The header line names the top screen's class and adds (closed) when it is finishing and
        // + dialog when a dialog fragment shows.
        System.out.println("== after " + step + ": " + current.getClass().getSimpleName()
                + (current.isFinishing() ? " (closed)" : "") + (shownDialog() != null ? " + dialog" : ""));
        print(root(), "  ");
    }

    private void print(View view, String indent) {
        if (!shown(view)) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        boolean leaf = !(view instanceof ViewGroup);
        // Only leaves and groups with an id get a line; unnamed groups add no indent, so their
        // children print at the same depth.
        if (leaf || !id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
            }
        }
    }
}

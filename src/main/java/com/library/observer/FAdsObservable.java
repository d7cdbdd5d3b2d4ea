/*
 * A single shared Observable that carries the ads library's messages.
 */
package com.library.observer;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

/** Passes the ads library's messages to its observers on the main thread. */
public class FAdsObservable extends Observable {

    private static final FAdsObservable INSTANCE = new FAdsObservable();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static FAdsObservable getInstance() {
        return INSTANCE;
    }

    public void post(FAdsModel model) {
        // setChanged must come first, or notifyObservers sends nothing.
        setChanged();
        notifyObservers(model);
    }

    public void postDelay(FAdsModel model, long delayMillis) {
        // Only this delayed path runs on the main thread. post notifies observers on the caller's
        // thread.
        handler.postDelayed(() -> post(model), delayMillis);
    }
}

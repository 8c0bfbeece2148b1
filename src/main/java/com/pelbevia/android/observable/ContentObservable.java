/*
 * Notifies observers with a new Bundle holding whether a timeline load failed and which timeline
 * type it was, read back under the two public keys.
 */
package com.pelbevia.android.observable;

import android.os.Bundle;

import com.pelbevia.android.manager.ContentManager;

import java.util.Observable;

public class ContentObservable extends Observable {

    public static final String TIMELINE_IS_FAILED_KEY = "isTimelineFailed";
    public static final String TIMELINE_TYPE_KEY = "timelineType";

    public void setValue(boolean isTimelineFailed, ContentManager.TimelineType timelineType) {
        Bundle args = new Bundle();
        args.putBoolean(TIMELINE_IS_FAILED_KEY, isTimelineFailed);
        args.putSerializable(TIMELINE_TYPE_KEY, timelineType);
        // Without setChanged first, java.util.Observable would skip the notification.
        setChanged();
        notifyObservers(args);
    }
}

/*
 * Notifies observers with a new Bundle carrying whether import progress should be shown and which
 * social import source it concerns, under the two public keys.
 */
package com.pelbevia.android.observable;

import android.os.Bundle;

import com.pelbevia.android.model.SocialImportSourceName;

import java.util.Observable;

public class SocialImportSourceObservable extends Observable {

    public static final String SOCIAL_IMPORT_SOURCE_KEY = "socialImportSource";
    public static final String SOCIAL_IMPORT_PROGRESS_KEY = "showSocialImportProgress";

    public void setValue(boolean isShowProgress, SocialImportSourceName socialImportSourceName) {
        Bundle args = new Bundle();
        args.putBoolean(SOCIAL_IMPORT_PROGRESS_KEY, isShowProgress);
        // The source is stored with putSerializable, so observers read it with getSerializable and
        // a cast.
        args.putSerializable(SOCIAL_IMPORT_SOURCE_KEY, socialImportSourceName);
        setChanged();
        notifyObservers(args);
    }
}

/*
 * Notifies observers with a new Bundle whose one boolean, under SOCIAL_IMPORT_STATUS_FAILED_KEY,
 * says whether a social import failed.
 */
package com.pelbevia.android.observable;

import android.os.Bundle;

import java.util.Observable;

public class SocialImportStatusObservable extends Observable {

    public static final String SOCIAL_IMPORT_STATUS_FAILED_KEY = "isSocialImportStatusFailed";

    public void setValue(boolean isFailed) {
        Bundle args = new Bundle();
        args.putBoolean(SOCIAL_IMPORT_STATUS_FAILED_KEY, isFailed);
        setChanged();
        notifyObservers(args);
    }
}

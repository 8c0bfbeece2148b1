/*
 * Collects string resource ids, starting text and a request code for an album-title dialog through
 * chained setters, and create passes them to AlbumTitleInputDialogFragment.newInstance. Any setter
 * that is never called leaves its int at 0 and input at null, and those defaults are passed on
 * unchanged. create can be called more than once; each call builds a new fragment from the current
 * values.
 */
package com.pelbevia.android.fragment;

import android.support.annotation.StringRes;

public class AlbumTitleInputDialogBuilder {
    /**
     * Starting text for the field; it stays null unless withInput is called.
     */
    private String input;
    private int title;
    private int message;
    private int hint;
    private int positiveButtonLabel;
    private int negativeButtonLabel;
    private int requestCode;

    public AlbumTitleInputDialogBuilder withTitle(@StringRes int title) {
        this.title = title;
        return this;
    }

    public AlbumTitleInputDialogBuilder withMessage(@StringRes int message) {
        this.message = message;
        return this;
    }

    public AlbumTitleInputDialogBuilder withHint(@StringRes int hint) {
        this.hint = hint;
        return this;
    }

    public AlbumTitleInputDialogBuilder withInput(String input) {
        this.input = input;
        return this;
    }

    public AlbumTitleInputDialogBuilder withPositiveButtonLabel(@StringRes int positiveButtonLabel) {
        this.positiveButtonLabel = positiveButtonLabel;
        return this;
    }

    public AlbumTitleInputDialogBuilder withNegativeButtonLabel(@StringRes int negativeButtonLabel) {
        this.negativeButtonLabel = negativeButtonLabel;
        return this;
    }

    public AlbumTitleInputDialogBuilder withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AlbumTitleInputDialogFragment create() {
        return AlbumTitleInputDialogFragment.newInstance(title, message, hint, input, positiveButtonLabel, negativeButtonLabel, requestCode);
    }
}

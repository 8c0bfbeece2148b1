/*
 * Abstract result of a check, holding a valid flag fixed at construction and a string resource id
 * in reasonResId, which subclasses set and getReason resolves through a Context.
 */
package com.pelbevia.android.util;

import android.content.Context;

public abstract class ValidationResult
{
    private boolean valid;
    protected int reasonResId;

    public ValidationResult(boolean valid)
    {
        this.valid = valid;
    }

    public boolean isValid()
    {
        return this.valid;
    }

    public String getReason(Context context)
    {
        return context.getString(this.reasonResId);
    }
}

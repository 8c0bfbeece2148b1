// Stand-in for com.google.android.exoplayer2.ui.DefaultTimeBar (ExoPlayer 2.4/2.5, not served by
// any registry): a plain view; it draws no progress.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DefaultTimeBar extends View {
    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

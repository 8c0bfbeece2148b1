package com.pelbevia.android.feature.album.share;

import android.content.pm.ResolveInfo;

/**
 * Called with the app the user picked to share with.
 */
public interface ShareActionListener {
    /**
     * Gets the entry exactly as the chooser listed it.
     */
    void onShareActionSelected(ResolveInfo shareAction);
}

package com.pelbevia.android.ui.helper.interfaces;

import android.content.Context;
import android.view.View;

import com.pelbevia.android.ui.helper.TimelineFabsHelperImpl;

/**
 * The timeline's upload FAB, set up with the screen and shown or hidden with its lifecycle.
 */
public interface TimelineFabsHelper {

    /**
     * The listener receives the FAB's interactions. onResume and onPause follow the screen's
     * lifecycle.
     */
    void init(TimelineFabsHelperImpl.TimelineFabInteractionListener listener, Context context);

    void onCreateView(View view);

    void onResume();

    void onPause();
}

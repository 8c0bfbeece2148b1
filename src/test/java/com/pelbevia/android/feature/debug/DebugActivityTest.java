/*
 * Opens DebugActivity through its static navigate from a plain Activity. It checks the title and
 * that the screen holds an ExoPlayer view, then closes it from the up button and stops the
 * backend.
 */
package com.pelbevia.android.feature.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.pelbevia.android.AppDriver;
import com.pelbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void debugScreenOpensWithThePlaygroundAndClosesFromItsUpButton() throws Exception {
        LocalBackend backend = AppDriver.startBackend();
        DebugActivity.navigate(Robolectric.buildActivity(Activity.class).setup().get(), 0);
        // The intent that navigate started is taken from the queue and launched.
        DebugActivity debug = AppDriver.start(AppDriver.nextStarted());
        assertEquals("Debug", debug.getSupportActionBar().getTitle().toString());
        assertTrue(debug.findViewById(R.id.player_view) instanceof SimpleExoPlayerView);

        // its up button closes it
        shadowOf(debug).clickMenuItem(android.R.id.home);
        assertTrue(debug.isFinishing());
        backend.stop();
    }
}

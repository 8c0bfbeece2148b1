/*
 * Finishes itself as soon as it is created. While it is alive it handles the Otto logout event,
 * finishing and opening the intro screen when shouldExitOnLogout allows.
 */
package com.pelbevia.android.feature.timeline.share;

import android.os.Bundle;

import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.squareup.otto.Subscribe;

public class ShareWithLinkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        finish();
    }

    @Subscribe
    public void onEvent(ExitOnLogoutEvent event) {
        if(shouldExitOnLogout()) {
            finish();
            IntroActivity.navigate(this);
        }
    }

}

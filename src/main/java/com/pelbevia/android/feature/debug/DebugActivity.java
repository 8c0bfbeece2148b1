/*
 * Hosts a debug screen with a toolbar whose home button is shown as up navigation, and a
 * PlaygroundFragment filling its container. It closes itself and opens the intro screen when an
 * ExitOnLogoutEvent arrives and shouldExitOnLogout allows it.
 */
package com.pelbevia.android.feature.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.eventbus.ExitOnLogoutEvent;
import com.pelbevia.android.feature.intro.IntroActivity;
import com.squareup.otto.Subscribe;

public class DebugActivity extends BaseActivity {

  private Toolbar toolbar;

  /**
   * Starts the activity with a plain intent; it is started with startActivity, not for a result.
   */
  public static void navigate(Activity activity, int resultCode) {
    Intent intent = new Intent(activity, DebugActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_debug);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setTitle("Debug");
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The fragment gets a null video argument and autoStart false, so the clip is prepared but
    // waits for the user to press play.
    getSupportFragmentManager()
      .beginTransaction()
      .add(R.id.container, PlaygroundFragment.newInstance(null, false))
      .commit();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Subscribe
  public void onEvent(ExitOnLogoutEvent event) {
    if (shouldExitOnLogout()) {
      finish();
      IntroActivity.navigate(this);
    }
  }

}

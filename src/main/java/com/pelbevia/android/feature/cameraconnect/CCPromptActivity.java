/*
 * Shows a prompt with install and cancel buttons. Install starts the store intent from CCHelper,
 * cancel does nothing else, and both then close the activity.
 */
package com.pelbevia.android.feature.cameraconnect;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.pelbevia.android.R;
import com.pelbevia.android.activity.BaseActivity;

/**
 * Asks the user to install the camera-connect app, and opens its store page on request.
 */
public class CCPromptActivity extends BaseActivity {

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, CCPromptActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_cc_prompt);

        findViewById(R.id.cc_prompt_install_button).setOnClickListener(view -> {
            // With no app to handle the store link, startActivity throws
            // ActivityNotFoundException; catching it lets the prompt still close.
            try {
                startActivity(CCHelper.storeIntent());
            } catch (ActivityNotFoundException e) {
                // no store on this device
            }
            finish();
        });
        findViewById(R.id.cc_prompt_cancel_button).setOnClickListener(view -> finish());
    }
}

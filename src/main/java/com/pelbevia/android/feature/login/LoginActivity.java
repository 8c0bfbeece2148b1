/*
 * Entry screen for sign-in redirects and invite deep links. On creation it binds itself as the
 * presenter's view, then inspects the launching intent. A redirect carrying a code query parameter
 * goes to the presenter for token exchange. A deep link with an invite extra stores the code and
 * opens the register page in a custom tab. The presenter is resumed and paused with the activity
 * and calls back into the navigate and error methods.
 */
package com.pelbevia.android.feature.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.album.AlbumActivity;
import com.pelbevia.android.feature.onboarding.OnboardingActivity;
import com.pelbevia.android.feature.printshop.PrintShopActivity;
import com.pelbevia.android.feature.timeline.TimelineActivity;
import com.pelbevia.android.manager.interfaces.IUserPreferencesManager;
import com.pelbevia.android.network.OkHttpClientProvider;
import com.pelbevia.android.util.CustomTabsUtil;
import com.pelbevia.android.util.Toaster;

import dagger.Lazy;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginView {

    private static final String EXTRA_REGISTER = "LoginActivity.EXTRA_REGISTER";

    private static final String KEY_INVITE_CODE = "inviteCode";

    public static void navigateToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_REGISTER, false);
        context.startActivity(intent);
    }

    public static void navigateToRegister(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_REGISTER, true);
        context.startActivity(intent);
    }

    @Inject
    ILoginPresenter presenter;

    @Inject
    Lazy<IUserPreferencesManager> userPreferencesManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setView, because presenter stays null until the component
        // fills it.
        PelbeviaApplication.appComponent().inject(this);

        this.presenter.setView(this);

        // Intent from redirect
        Intent intent = getIntent();
        // An auth code takes priority: if the intent has both a code query parameter and an invite
        // extra, only the token exchange runs.
        if (hasAuthCode(intent)) {
            // From login
            requestToken(intent);
        } else if(isDeepLink(intent) && hasInviteCode(intent)) {
            //From invite deeplink
            handleInviteDeepLink(intent);
        }
    }

    /**
     * The invite code is stored before leaving, since openRegisterInBrowser finishes this
     * activity.
     */
    private void handleInviteDeepLink(Intent intent) {
        String inviteCode = getInviteCode(intent);
        presenter.inviteCodeReceived(inviteCode);
        openRegisterInBrowser(inviteCode);
    }

    /**
     * Returns null when the intent, its extras or the invite key is missing; a key holding a
     * non-string value also yields null from getString.
     */
    private String getInviteCode(Intent intent) {
        String inviteCode = null;
        if(intent != null) {
            Bundle extras = intent.getExtras();
            if(extras != null && extras.containsKey(KEY_INVITE_CODE)) {
                inviteCode = extras.getString(KEY_INVITE_CODE);
            }
        }
        return inviteCode;
    }

    /**
     * Checks only that the key exists, so a present but null or empty invite code still passes and
     * reaches the presenter.
     */
    private boolean hasInviteCode(Intent intent) {
        boolean result = false;
        if(intent != null) {
            Bundle extras = intent.getExtras();
            if(extras != null && extras.containsKey(KEY_INVITE_CODE)) {
                result = true;
            }
        }
        return result;
    }

    private void requestToken(Intent intent) {
        presenter.obtainToken(getAuthCode(intent));
    }

    /**
     * True only for a non-empty code; TextUtils.isEmpty treats null and the empty string alike, so
     * a code parameter with no value is ignored.
     */
    private boolean hasAuthCode(Intent intent) {
        return !TextUtils.isEmpty(getAuthCode(intent));
    }

    /**
     * Only invite deep links are handled here; an auth-code redirect delivered to an already
     * running instance is not exchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(isDeepLink(intent) && hasInviteCode(intent)) {
            handleInviteDeepLink(intent);
        }
    }

    /**
     * The presenter is registered on the event bus only while resumed, so login events posted
     * while paused do not reach it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void navigateToOnboarding() {
        OnboardingActivity.navigate(this);
    }

    @Override
    public void navigateToTimeline() {
        TimelineActivity.navigateWithNewSession(this);
    }

    @Override
    public void navigateToAlbum(String albumId) {
        AlbumActivity.Companion.navigate(this, albumId);
    }

    @Override
    public void navigateToPrintShop() {
        PrintShopActivity.navigate(this);
    }


    @Override
    public void showError(String message) {
        Toaster.toast(this, message);
    }


    /**
     * Reads the code query parameter of the intent's data URI, returning null when the intent or
     * URI is absent or lacks that parameter.
     */
    private String getAuthCode(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getData() != null && intent.getData().getQueryParameter("code") != null) {
            return intent.getData().getQueryParameter("code");
        }
        return null;
    }

    /**
     * The formatted URL passes through OkHttpClientProvider.redirect before the custom tab opens,
     * and the activity then finishes so it leaves the back stack.
     */
    private void openRegisterInBrowser(String inviteCode) {
        String oAuthURI = "https://auth.example/ias/android/1/authorize?" +
                "client_id=YOUR_CLIENT_ID" +
                "&view=register&inviteCode=%s";
        // The invite code comes from an external intent, so it is encoded before going into the query
        String authURL = String.format(oAuthURI, Uri.encode(inviteCode));
        CustomTabsUtil.INSTANCE.navigateCustomTab(this, OkHttpClientProvider.redirect(authURL), CustomTabsUtil.CustomTabStyle.DEFAULT);
        finish();
    }

}

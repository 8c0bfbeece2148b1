/*
 * Runs the Flickr OAuth authorize step inside a WebView. newInstance stores a request token and
 * secret, onCreate reads them back, and onCreateView inflates the WebView and loads the authorize
 * page for that token. FlickrAuthWebViewClient checks each navigation for a URL carrying
 * oauth_token and oauth_verifier. When both are present, completeAuth starts the Flickr social
 * import with them and the stored secret, then finishes the activity with RESULT_OK.
 */
package com.pelbevia.android.fragment;

import android.app.Activity;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbevia.android.R;
import com.pelbevia.android.model.SocialImportSourceName;
import com.pelbevia.android.network.OkHttpClientProvider;
import com.pelbevia.android.social_import.SocialImportInitializer;
import com.pelbevia.android.util.DevLog;
import com.pelbevia.android.util.VersionUtils;

public class FlickrAuthFragment extends BaseFragment {

    private WebView webView;
    private String requestToken;
    private String requestTokenSecret;

    public static FlickrAuthFragment newInstance(String requestToken, String requestTokenSecret) {
        FlickrAuthFragment fragment = new FlickrAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.pelbevia.android.ARG_REQUEST_TOKEN", requestToken);
        bundle.putString("com.pelbevia.android.ARG_REQUEST_TOKEN_SECRET", requestTokenSecret);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate so both values exist before onCreateView builds the authorize URL.
        if (getArguments() != null) {
            requestToken = getArguments().getString("com.pelbevia.android.ARG_REQUEST_TOKEN");
            requestTokenSecret = getArguments().getString("com.pelbevia.android.ARG_REQUEST_TOKEN_SECRET");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = (WebView) view.findViewById(R.id.webview);

        loadAuthPage();
        return view;
    }

    private void loadAuthPage() {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        // The client must be set before loadUrl so the callback navigation reaches
        // shouldOverrideUrlLoading.
        webView.setWebViewClient(new FlickrAuthWebViewClient());
        // Cache and cookies are cleared so no earlier web session carries into this page;
        // removeAllCookies needs Lollipop, so older releases use removeAllCookie.
        webView.clearCache(true);

        if (VersionUtils.hasLollipop()) {
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            CookieManager.getInstance().removeAllCookie();
        }

        // perms=read asks only for read access; the request token fills the oauth_token parameter.
        String authUrl = String
                .format("https://www.flickr.com/services/oauth/authorize?oauth_token=%s&perms=read",
                        requestToken);

        webView.loadUrl(OkHttpClientProvider.redirect(authUrl));
    }

    /**
     * Needs an attached activity, since it ends the hosting activity with RESULT_OK.
     */
    private void completeAuth(String oauthToken, String oauthTokenSecret, String oauthVerifier) {
        new SocialImportInitializer(this, SocialImportSourceName.FLICKR).initSocialImport(oauthToken, oauthTokenSecret, oauthVerifier);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private class FlickrAuthWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The contains checks are a quick filter before the sanitizer parses the query. For
            // example, a URL ending in ?oauth_token=abc&oauth_verifier=xyz yields abc and xyz.
            if (url.contains("oauth_token") && url.contains("oauth_verifier")) {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                String oauthToken = sanitizer.getValue("oauth_token");
                String oauthVerifier = sanitizer.getValue("oauth_verifier");

                if (!TextUtils.isEmpty(oauthToken) && !TextUtils.isEmpty(oauthVerifier)) {
                    DevLog.d("flickr oauth_token and oauth_verifier received");
                    // The token from the callback is paired with the secret passed in at creation.
                    completeAuth(oauthToken, requestTokenSecret, oauthVerifier);
                    // Returning true stops the WebView from loading the callback URL. Other URLs,
                    // or a callback with an empty value, return false and load normally.
                    return true;
                }
            }
            return false;
        }
    }

}

// Stand-in for DeepLinkDispatch (com.airbnb:deeplinkdispatch): the library's DeepLinkActivity with
// what its annotation processor would generate for the app's link patterns (util/Constants
// DEEP_LINK_*). A matching link starts its screen with the path parameters as string extras and
// the library's extras is_deep_link_flag and deep_link_uri. Only the two invitation links are
// routed: acceptAlbum (AlbumActivity) and acceptInvite (LoginActivity).
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelbevia.android.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkActivity extends Activity {

    // Targets by name, as the generated loader holds them.
    private static final String[][] ROUTES = {
            {Constants.DEEP_LINK_ACCEPT_ALBUM_INVITE, "com.pelbevia.android.feature.album.AlbumActivity"},
            {Constants.DEEP_LINK_ACCEPT_INVITE, "com.pelbevia.android.feature.login.LoginActivity"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // Query and fragment are stripped before matching, so query parameters never become
        // extras, unlike the library, which adds them.
        String link = uri == null ? "" : uri.buildUpon().query(null).fragment(null).build().toString();
        for (String[] route : ROUTES) {
            List<String> names = new ArrayList<>();
            Matcher name = Pattern.compile("\\{(\\w+)\\}").matcher(route[0]);
            StringBuilder regex = new StringBuilder();
            int end = 0;
            while (name.find()) {
                regex.append(Pattern.quote(route[0].substring(end, name.start()))).append("([^/]+)");
                names.add(name.group(1));
                end = name.end();
            }
            regex.append(Pattern.quote(route[0].substring(end))).append("/?");
            Matcher match = Pattern.compile(regex.toString()).matcher(link);
            if (match.matches()) {
                Intent target = new Intent().setClassName(this, route[1])
                        .putExtra("is_deep_link_flag", true)
                        .putExtra("deep_link_uri", uri.toString());
                for (int i = 0; i < names.size(); i++) {
                    target.putExtra(names.get(i), Uri.decode(match.group(i + 1)));
                }
                startActivity(target);
                break;
            }
        }
        finish();
    }
}

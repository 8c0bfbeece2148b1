// Stand-in for ly.kite.util.Asset of the Kite print SDK (not served by any registry): an image
// given to the print shop by its URL.
package ly.kite.util;

import java.net.URL;

public class Asset {
    private final URL remoteURL;

    public Asset(URL remoteURL) {
        this.remoteURL = remoteURL;
    }

    public URL getRemoteURL() {
        return remoteURL;
    }
}

// Stand-in for com.google.vr.sdk.widgets.pano.VrPanoramaEventListener (Google VR SDK 1.x, not
// served
// by any registry): the load callbacks of the stand-in VrPanoramaView.
package com.google.vr.sdk.widgets.pano;

public abstract class VrPanoramaEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }
}

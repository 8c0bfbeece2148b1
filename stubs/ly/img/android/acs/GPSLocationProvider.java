// Stand-in for the photo editor SDK class GPSLocationProvider (device: no location here).
package ly.img.android.acs;

public class GPSLocationProvider {
}

// Stand-in for the photo editor SDK class NoneImageFilter: the "no filter" entry.
package ly.img.android.sdk.filter;

public class NoneImageFilter extends ImageFilter {
    public NoneImageFilter() {
        super("imgly_filter_none", 0, 0);
        id = "imgly_filter_none";
    }
}

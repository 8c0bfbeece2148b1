// Stand-in for the photo editor SDK class PESDKFileBrushOptions of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

import java.util.List;

@PESDKFileBean
public class PESDKFileBrushOptions {
    private List<PESDKFilePath> paths;

    public List<PESDKFilePath> getPaths() {
        return paths;
    }

    public PESDKFileBrushOptions setPaths(List<PESDKFilePath> paths) {
        this.paths = paths;
        return this;
    }
}

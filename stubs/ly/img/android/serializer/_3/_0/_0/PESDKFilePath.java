// Stand-in for the photo editor SDK class PESDKFilePath of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

import java.util.List;

@PESDKFileBean
public class PESDKFilePath {
    private List<PESDKFileVector> points;
    private PESDKFileBrushFace brush;

    public List<PESDKFileVector> getPoints() {
        return points;
    }

    public PESDKFilePath setPoints(List<PESDKFileVector> points) {
        this.points = points;
        return this;
    }

    public PESDKFileBrushFace getBrush() {
        return brush;
    }

    public PESDKFilePath setBrush(PESDKFileBrushFace brush) {
        this.brush = brush;
        return this;
    }
}

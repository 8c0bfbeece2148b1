// Stand-in for the photo editor SDK class PESDKFileBrushFace of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileBrushFace {
    private PESDKFileSuperColor color;
    private Double size;
    private Double hardness;

    public PESDKFileSuperColor getColor() {
        return color;
    }

    public PESDKFileBrushFace setColor(PESDKFileSuperColor color) {
        this.color = color;
        return this;
    }

    public Double getSize() {
        return size;
    }

    public PESDKFileBrushFace setSize(double size) {
        this.size = size;
        return this;
    }

    public Double getHardness() {
        return hardness;
    }

    public PESDKFileBrushFace setHardness(double hardness) {
        this.hardness = hardness;
        return this;
    }
}

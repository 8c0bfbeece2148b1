// Stand-in for the photo editor SDK class PESDKFileImage of the v3 edit JSON (object).
package ly.img.android.serializer._3._0._0;

@PESDKFileBean
public class PESDKFileImage {
    private String type;
    private Integer width;
    private Integer height;

    public String getType() {
        return type;
    }

    public PESDKFileImage setType(String type) {
        this.type = type;
        return this;
    }

    public Integer getWidth() {
        return width;
    }

    public PESDKFileImage setWidth(int width) {
        this.width = width;
        return this;
    }

    public Integer getHeight() {
        return height;
    }

    public PESDKFileImage setHeight(int height) {
        this.height = height;
        return this;
    }
}

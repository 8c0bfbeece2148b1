// Stand-in for the photo editor SDK chunked JPEG encoder ImglyJpeg (device work: writes no data).
package ly.img.android.sdk.encoder.jpeg;

import android.graphics.Bitmap;

import java.io.OutputStream;
import java.math.BigDecimal;

public class ImglyJpeg {
    public ImglyJpeg(int width, int height, int chunkHeight, int quality, OutputStream out) {
    }

    public static BigDecimal allocationFactor() {
        return BigDecimal.ONE;
    }

    public void compressBitmapChunk(Bitmap chunk) {
    }

    public void writeFileEnd() {
    }
}

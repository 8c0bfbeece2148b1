/*
 * Routes a render either directly to the current target or into a fresh stage-sized framebuffer.
 * render stores the toScreen flag, then the base render calls doOperation, which dispatches to the
 * three-argument variant.
 */
package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;
import android.support.annotation.Nullable;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;

public abstract class GlScreenOperation extends GlOperation {

    private boolean renderToScreen;
    private GlFrameBufferTexture screenBuffer;

    protected abstract
    @Nullable
    GlTexture doOperation(GlTexture texture, boolean processingIsPreview, GlFrameBufferTexture previewCanvas);

    @Override
    protected final
    @Nullable
    GlTexture doOperation(GlTexture texture) {
        // toScreen true passes preview false with no canvas. false builds a new linear,
        // edge-clamped buffer each call and passes preview true with it.
        if (renderToScreen) {
            return doOperation(texture, false, null);
        } else {
            screenBuffer = new GlFrameBufferTexture(stageWidth, stageHeight);
            screenBuffer.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

            return doOperation(texture, true, screenBuffer);
        }
    }

    public GlTexture render(GlTexture sourceTexture, boolean toScreen) {
        renderToScreen = toScreen;
        return super.render(sourceTexture);
    }

}

/*
 * Applies the filter chosen in FilterSettings to the input texture, either as a 3D lookup table or
 * as a hatch effect, drawing into a private frame buffer. Each call first compares the chosen
 * filter with the cached one. A new LUT filter has its bitmap uploaded to lutTexture and marks the
 * operation dirty, a hatch filter is only cached, and any other kind clears the cache. Rendering
 * happens only while the operation is dirty, and the input texture is returned unchanged when no
 * supported filter is cached.
 */
package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgram3DLut;
import ly.img.android.opengl.programs.GlProgramHatch;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.filter.GlFilterHatch;
import ly.img.android.sdk.filter.LutColorFilter;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;
import ly.img.android.sdk.models.state.FilterSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class GlFilterOperation extends GlOperation {

    private GlShape shape;
    private GlProgram3DLut lutProgram;
    private GlProgramHatch hatchProgram;
    private FilterSettings settings;
    private GlFrameBufferTexture frameBuffer;
    private GlImageTexture lutTexture;
    /**
     * Last supported filter seen; null when the current choice is neither a LutColorFilter nor a
     * GlFilterHatch.
     */
    private ImageFilterInterface filter = null;


    @Override
    protected void glSetup() {
        shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        lutProgram = new GlProgram3DLut();
        hatchProgram = new GlProgramHatch();
        lutTexture = new GlImageTexture();
        lutTexture.setBehave(GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE);

        frameBuffer = new GlFrameBufferTexture(stageWidth, stageHeight);
        frameBuffer.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }


    @Nullable
    @Override
    public GlTexture doOperation(GlTexture texture) {

        // This local shadows the field, so the cached filter is always read as this.filter below.
        ImageFilterInterface filter = settings.getFilter();
        // equals keeps an unchanged filter from uploading its LUT bitmap again on every frame.
        if (this.filter == null || !this.filter.equals(filter)) {
            if (filter instanceof LutColorFilter) {
                // 3D LUT filter
                this.filter = filter;
                lutTexture.setBitmap(((LutColorFilter) filter).getLutBitmap());
                // A new LUT forces a render; switching to a hatch filter does not set the flag
                // here.
                flagAsDirty();
            } else if (filter instanceof GlFilterHatch) {
                this.filter = filter;
            } else {
                this.filter = null;
            }
        }

        if (isDirty()) {
            frameBuffer.changeSize(texture);

            if (this.filter instanceof LutColorFilter) {
                LutColorFilter lutFilter = (LutColorFilter) this.filter;

                frameBuffer.startRecord();

                lutProgram.setUseDynamicInput(texture.isExternalTexture());

                shape.enable(lutProgram);
                lutProgram.setUniformTexRes(lutFilter.getTextureSize());
                lutProgram.setUniformHTileCount(lutFilter.getHorizontalTileCount());
                lutProgram.setUniformVTileCount(lutFilter.getVerticalTileCount());
                // Intensity is read from settings on each render, so the value current at the next
                // dirty pass is the one drawn.
                lutProgram.setUniformIntensity(settings.getIntensity());
                lutProgram.setUniformImage(texture);
                lutProgram.setUniformLutTexture(lutTexture);

                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

                shape.disable();
                frameBuffer.stopRecord();
            } else if (this.filter instanceof GlFilterHatch) {
                frameBuffer.startRecord();

                shape.enable(hatchProgram);

                // Hatch spacing is one sixtieth of the shorter stage side; a 1080 by 1920 stage
                // gives 18.
                hatchProgram.setDelta(Math.min(stageWidth, stageHeight) / 60);
                hatchProgram.setWidth(stageWidth);
                hatchProgram.setHeight(stageHeight);

                hatchProgram.setUniformImage(texture);

                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

                shape.disable();
                frameBuffer.stopRecord();
            }

            // Cleared even when no filter is cached and nothing was drawn.
            removeDirtyFlag();
        }

        // Without a supported filter, the input texture passes through untouched.
        return this.filter != null ? frameBuffer : texture;
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
        settings = stateHandler.getSettingsModel(FilterSettings.class);
    }

    /**
     * Overridden only to carry the AnyThread annotation.
     */
    @Override
    @AnyThread
    public void flagAsDirty() {
        super.flagAsDirty();
    }
}

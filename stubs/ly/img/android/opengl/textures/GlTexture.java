// Stand-in for the photo editor SDK class GlTexture (renderer: OpenGL calls are left out).
package ly.img.android.opengl.textures;

import ly.img.android.sdk.models.chunk.Transformation;

/**
 * Keeps only size, transformation and a change count that subclasses raise through changed();
 * getTextureHandle always returns 0 and setBehave ignores its arguments.
 */
public abstract class GlTexture {
    private Transformation transformation;
    protected int width, height;
    private long changeCount;

    public int getTextureHandle() {
        return 0;
    }

    public int getTextureWidth() {
        return width;
    }

    public int getTextureHeight() {
        return height;
    }

    public long getChangeCount() {
        return changeCount;
    }

    protected void changed() {
        changeCount++;
    }

    public boolean isExternalTexture() {
        return false;
    }

    public Transformation getTransformation() {
        return transformation;
    }

    public void setTransformation(Transformation transformation) {
        this.transformation = transformation;
    }

    public void setBehave(int filter, int wrap) {
    }

    public void setBehave(int minFilter, int magFilter, int wrap) {
    }
}

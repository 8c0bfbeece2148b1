// Stand-in for the photo editor SDK class Painting: the brush strokes of an image.
package ly.img.android.sdk.brush.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds brush strokes in a lock-guarded list. startPaintChunk opens a stroke, and addPoint appends
 * to it and notifies the callbacks; with no open stroke, addPoint does nothing. Each stroke is
 * parcelled as radius, hardness, colour and point array.
 */
public class Painting implements Parcelable {

    public interface Callback {
        void paintingHasChanged(Painting painting);

        void paintingChunkCreate(Painting painting, PaintChunk paintChunk);

        void paintingChunkDestroy(Painting painting, PaintChunk paintChunk);

        void paintingChunkListChanged(Painting painting);
    }

    /** The strokes; callers hold lock() while they read or change it. */
    public static class PaintingChunkList extends ArrayList<PaintChunk> {
        private final ReentrantLock lock = new ReentrantLock();

        public void lock() {
            lock.lock();
        }

        public void unlock() {
            lock.unlock();
        }
    }

    private final PaintingChunkList paintChunks = new PaintingChunkList();
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    private PaintChunk currentChunk;

    public Painting() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one needs the
     * same change to the other.
     */
    protected Painting(Parcel in) {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            Brush brush = new Brush(in.readDouble(), in.readDouble(), in.readInt());
            paintChunks.add(new PaintChunk(brush, in.createFloatArray()));
        }
    }

    public PaintingChunkList getPaintChunks() {
        return paintChunks;
    }

    public void addCallback(Callback callback) {
        callbacks.addIfAbsent(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public PaintChunk startPaintChunk(Brush brush) {
        currentChunk = new PaintChunk(brush);
        paintChunks.lock();
        paintChunks.add(currentChunk);
        paintChunks.unlock();
        for (Callback callback : callbacks) {
            callback.paintingChunkCreate(this, currentChunk);
        }
        return currentChunk;
    }

    public void addPoint(float x, float y) {
        if (currentChunk != null) {
            currentChunk.points.add(x, y);
            for (Callback callback : callbacks) {
                callback.paintingHasChanged(this);
            }
        }
    }

    public void addPoint(float[] point) {
        addPoint(point[0], point[1]);
    }

    /** Ends the current stroke; returns false if there was none. */
    public boolean finalizePaintChunk() {
        boolean hadChunk = currentChunk != null;
        currentChunk = null;
        return hadChunk;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        paintChunks.lock();
        dest.writeInt(paintChunks.size());
        for (PaintChunk chunk : paintChunks) {
            dest.writeDouble(chunk.brush.radius);
            dest.writeDouble(chunk.brush.hardness);
            dest.writeInt(chunk.brush.color);
            dest.writeFloatArray(chunk.points.createArray());
        }
        paintChunks.unlock();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Painting> CREATOR = new Creator<Painting>() {
        @Override
        public Painting createFromParcel(Parcel in) {
            return new Painting(in);
        }

        @Override
        public Painting[] newArray(int size) {
            return new Painting[size];
        }
    };
}

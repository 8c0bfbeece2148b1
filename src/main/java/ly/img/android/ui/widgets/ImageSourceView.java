/*
 * An ImageView that decodes its picture from an ImageSource on a worker thread at the view's size
 * and shows the result on the main thread. setImageSource blanks and hides the view, increments
 * sourceVersion and calls requestLoad. requestLoad queues loaderRunnable once the view is attached
 * and has a size. The runnable decodes the image, stores currentBitmap and posts the version it
 * loaded, and handleMessage shows the bitmap only if that version is still current. The threads
 * share imageSource, sourceVersion and currentBitmap under bitmapLock. setImageBitmap and
 * setImageResource also increment the version, so a load still running cannot replace a directly
 * set image.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.AnyThread;
import android.support.annotation.DrawableRes;
import android.support.annotation.MainThread;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.ImageSize;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.ThreadUtils;

public class ImageSourceView extends ImageView implements Handler.Callback {


    /**
     * Source being loaded or shown; null after a bitmap or resource is set directly.
     */
    private volatile ImageSource imageSource = null;
    /**
     * View size of the last queued load, so requestLoad skips reloading at an unchanged size.
     */
    private volatile ImageSize imageSize = ImageSize.UNDEFINED;
    private volatile Bitmap currentBitmap;
    private volatile long loadTimeMillis;
    private volatile boolean attached = false;
    /**
     * Latest drawable state, handed to the decoder so a stateful source can render per state.
     */
    private volatile int[] drawableState = null;
    /**
     * Incremented under bitmapLock for every new image; displayedVersion holds the version
     * handleMessage last put on screen.
     */
    private volatile int sourceVersion = 0;
    private volatile int displayedVersion = 0;

    /**
     * Copied from the source by the loader; while true, every requestLoad reloads, e.g. on each
     * drawable state change.
     */
    private boolean stateful = false;
    private boolean bitmapReady = true;
    private Lock bitmapLock = new ReentrantLock();
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * Main-looper handler the loader uses to hand its result back to the UI thread, with the
     * version in the message's what field.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper(), this);

    public ImageSourceView(Context context) {
        this(context, null, 0);
    }

    public ImageSourceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // For src or srcCompat, a reference value is "@" followed by the decimal resource id,
        // which becomes an ImageSource; other values are ignored.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name.equals("src") || name.equals("srcCompat")) {
                String value = attrs.getAttributeValue(i);
                if (value.startsWith("@")) {
                    setImageSource(ImageSource.create(Integer.parseInt(value.substring(1))));
                }
            }
        }
    }

    @AnyThread
    private void postVersionMessage(int version) {
        messageHandler.sendEmptyMessage(version);
    }

    private final ThreadUtils.SequencedThreadRunnable loaderRunnable = new ThreadUtils.SequencedThreadRunnable("ImageSourceView-SourceLoader") {
        @Override
        public void run() {
            ScaleType scaleType = getScaleType();

            // CENTER draws the image unscaled, so the decode size comes from the image rather than
            // from the view.
            boolean imageFitCenter = scaleType == ScaleType.CENTER;

            int width, height;
            width = viewWidth;
            height = viewHeight;

            ImageSource copy;
            Bitmap bitmap;
            int versionSnapshot;
            ImageSize imageSizeLocal;
            // Source and version are copied under the lock and decoding runs outside it, so the
            // main thread is not held up meanwhile.
            bitmapLock.lock();
            copy = imageSource;
            versionSnapshot = sourceVersion;
            bitmapLock.unlock();

            if (copy != null) {
                if (imageFitCenter) {
                    imageSizeLocal = copy.getSize();
                    width = imageSizeLocal.width;
                    height = imageSizeLocal.height;
                }

                // Without a size the load is dropped; onSizeChanged requests a new one.
                if (width <= 0 || height <= 0) {
                    return;
                }

                // A detached view gets a null bitmap, which handleMessage does not show.
                if (attached) {
                    bitmap = copy.getBitmap(width, height, true, drawableState);
                } else {
                    bitmap = null;
                }

                stateful = copy.isStateful();
                bitmapLock.lock();

                // Only publish the result if no newer source was set meanwhile
                if (versionSnapshot == sourceVersion) {
                    currentBitmap = bitmap;
                    // The message carries the snapshot version so handleMessage can tell whether
                    // it is stale.
                    postVersionMessage(versionSnapshot);
                }

                bitmapLock.unlock();
            }
        }
    };

    @AnyThread
    @Override
    public ScaleType getScaleType() {
        return super.getScaleType();
    }

    @MainThread
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        bitmapLock.lock();
        // Incrementing the version makes any load in flight for the previous source stale.
        sourceVersion++;
        imageSource = null;
        currentBitmap = bitmap;
        super.setImageBitmap(bitmap);
        setAlpha(1f);
        bitmapLock.unlock();
    }

    @MainThread
    @Override
    public void setImageResource(@DrawableRes int resId) {
        bitmapLock.lock();
        sourceVersion++;
        imageSource = null;
        currentBitmap = null;
        super.setImageResource(resId);
        setAlpha(1f);
        bitmapLock.unlock();
    }


    @MainThread
    public void setImageSource(ImageSource imageSource) {
        bitmapReady = false;
        // A null source leaves the current image in place.
        if (imageSource != null) {
            if (imageSource.hasResourceId() && imageSource.isStaticImage()) {
                setImageResource(imageSource.getResourceId());
            } else {
                bitmapLock.lock();
                if (!imageSource.equals(this.imageSource)) {
                    // The placeholder and zero alpha hide the old image until the new one is
                    // decoded; handleMessage sets alpha back to 1. An equal source is not loaded
                    // again.
                    super.setImageBitmap(BitmapFactoryUtils.NOTING_BITMAP);
                    setAlpha(0f);
                    sourceVersion++;
                    this.imageSource = imageSource;
                    requestLoad();
                }
                bitmapLock.unlock();
            }
        }
    }

    @Override
    @MainThread
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
        requestLoad();
    }

    @Override
    @MainThread
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Stored before requestLoad, so a stateful source decodes for the new state, e.g. pressed.
        drawableState = getDrawableState();
        bitmapLock.lock();
        requestLoad();
        bitmapLock.unlock();
    }

    @MainThread
    private void requestLoad() {
        boolean imageFitCenter = getScaleType() == ScaleType.CENTER;
        // True while the current source version has not yet been displayed.
        boolean sizeIsNew = sourceVersion != displayedVersion;
        // CENTER needs no view size, because the decode size comes from the image.
        boolean sizeIsDefined = imageFitCenter || (viewWidth > 0 && viewHeight > 0);
        boolean imageSizeChanged = imageSize.width != viewWidth || imageSize.height != viewHeight;
        boolean startLoading = sizeIsNew || imageSizeChanged || stateful;

        // Queues a load only when the view is attached, a size can be decided and something
        // changed, and records the size for the next comparison.
        if (attached && sizeIsDefined && startLoading) {
            imageSize = new ImageSize(viewWidth, viewHeight);
            loadTimeMillis = SystemClock.elapsedRealtime();
            ThreadUtils.getWorker().addTask(loaderRunnable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Reads the current size, so a view that is already laid out can load at once without
        // waiting for onSizeChanged.
        viewWidth = getWidth();
        viewHeight = getHeight();
        bitmapLock.lock();
        requestLoad();
        bitmapLock.unlock();
    }

    @Override
    protected void onDetachedFromWindow() {
        // With attached false, the loader skips decoding and handleMessage skips display.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean handleMessage(Message msg) {
        bitmapLock.lock();
        final int version = sourceVersion;
        Bitmap bitmap = currentBitmap;
        bitmapLock.unlock();
        // A message with an older version is ignored, because a newer source or a directly set
        // image has replaced it.
        if (msg.what == version) {
            if( bitmap != null && attached) {
                super.setImageBitmap(bitmap);
                displayedVersion = version;
                bitmapReady = true;
                setAlpha(1f);
            }
        }

        return false;
    }

}

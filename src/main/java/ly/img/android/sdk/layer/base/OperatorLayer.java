package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;

/**
 * This is the base class for all things which needs Results.
 * It only implements the {@link LayerI} which comes coming with a {@link CanvasLayer}
 *
 * @see GlLayer also for using OpenGl. Warning the GL Result needs to handles separately.
 */
public abstract class OperatorLayer extends CanvasLayer {

    /**
     * The source {@link Bitmap} of any (result) painted {@link CanvasLayer#onDrawLayer(Canvas)} .
     */
    private Bitmap operatorBitmap;
    /**
     * If true Generator would generate
     */
    private boolean operatorDirty = false;

    /**
     * Create a Layer wich can be panned inside the layer stack
     *
     * @see ly.img.android.sdk.views.LayerView
     */
    public OperatorLayer(Context context) {
        super(context);
    }


    @Override
    public final void onDrawLayer(Canvas canvas) {
        // Nothing is drawn until the first non-null operator result has arrived.
        if (operatorBitmap != null)
            onDrawLayer(canvas, operatorBitmap);
    }

    /**
     * Draws the layer with the latest operator result.
     *
     * @param canvas       The canvas to paint on
     * @param resultBitmap The result of the operator
     */
    abstract public void onDrawLayer(Canvas canvas, Bitmap resultBitmap);

    @AnyThread
    public void flagOperatorAsDirty() {
        // The flag is set before triggering, so the parent's check through
        // releaseOperatorDirtyFlag sees it.
        operatorDirty = true;
        // callback is set by the LayerView. It must be set before this method is called.
        callback.triggerOperatorsIfNeeded();
    }

    /**
     * After the operator is flagged as dirty, {@code releaseOperatorDirtyFlag}.
     * Generates the next Operator.
     *
     * @return {@code True} If the Operator {@link #generateOperator(StateHandler)} needs to be executed.
     * @see #generateOperator(StateHandler)
     */
    @Override
    public boolean releaseOperatorDirtyFlag() {
        // The flag is read and then reset, so one dirty mark yields exactly one true result.
        boolean result = operatorDirty;
        operatorDirty = false;
        return result;
    }


    /**
     * Called with the result after each Operator run.
     *
     * @param source May be null.
     */
    @Override
    public void onOperatorResult(SourceRequestAnswerI source) {
        // A null source, or a null bitmap from it, clears the stored bitmap. onDrawLayer then
        // skips drawing, and no render is requested.
        operatorBitmap = (source != null) ? source.getAsBitmap() : null;
        if (operatorBitmap != null) {
            operatorBitmap = source.getAsBitmap();
            render();
        }
    }


    @Override
    public abstract Operator generateOperator(@NonNull StateHandler stateHandler);

}

package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;

/**
 * A general Layer which is in charge for the work in the Layer stack.
 *
 * @see GlGround the Main Layer base class uses OpenGl and a other Context.
 * @see ContainerLayer convenient class for Layers which want to have a child {@link View}.
 * @see CanvasLayer for Views with access to the main {@link android.graphics.Canvas} of the UI.
 * @see LayerView the top view which includes a hierarchy of layers
 */
public interface LayerI {

    /**
     * Override me if needed.
     * Return {@code true} if you do in some way respond on touch.
     *
     * @param motionEvent A Motion event which lies inside the layer
     */
    @MainThread
    boolean doRespondOnClick(@NonNull TransformedMotionEvent motionEvent);

    /**
     * Override me if needed.
     * A motion event will be propagate if {@link #doRespondOnClick(TransformedMotionEvent)} returns {@code true}.
     */
    @MainThread
    void onMotionEvent(@NonNull TransformedMotionEvent motionEvent);

    /**
     * We can generate here a Result by great a Operator.
     *
     * @param stateHandler Current State Handler to access settings and states
     * @return Fully prepared Operator to runt outside a UI Thread
     * @see #onOperatorResult(SourceRequestAnswerI)
     */
    @Nullable
    Operator generateOperator(@NonNull StateHandler stateHandler);

    /**
     * Called with the result after each Operator run.
     *
     * @param result May be null.
     */
    @AnyThread
    void onOperatorResult(SourceRequestAnswerI result);

    /**
     * Returns and resets the dirty flag of the Operator.
     *
     * @return True if the Operator can be executed.
     * @see #generateOperator(StateHandler)
     */
    boolean releaseOperatorDirtyFlag();

    /**
     * Will be called from the {@link LayerView}.
     *
     * @param callback the parent {@link LayerView}
     */
    void setLayerContainerCallback(LayerView callback);

    /**
     * Will be called from the {@link LayerView}.
     *
     * @return true if the Layer is relative to the crop.
     */
    boolean isRelativeToCrop();

    /**
     * Get the relative {@link View}
     *
     * @return The view or null.
     */
    @Nullable
    View getView(Context context);

    /**
     * Sets the {@link Rect} of the image relative to the crop.
     *
     * @param imgRectRelativeToCrop The Image rect relative to the crop
     */
    @MainThread
    void setImageRect(@NonNull Rect imgRectRelativeToCrop);

    /**
     * Sets the relative transformation of the Layer.
     *
     * @param transformation The relative changed projection
     */
    @MainThread
    void setTransformation(@NonNull Transformation transformation);
}

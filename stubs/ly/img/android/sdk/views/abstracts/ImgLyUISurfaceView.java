// Stand-in for the photo editor SDK view base ImgLyUISurfaceView (editor UI: finds its StateHandler when
// attached; draws nothing itself).
package ly.img.android.sdk.views.abstracts;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class ImgLyUISurfaceView extends GLSurfaceView {

    public ImgLyUISurfaceView(Context context) {
        super(context);
        initUi();
    }

    public ImgLyUISurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi();
    }

    protected float uiDensity;
    protected boolean willDrawUi = false;
    protected boolean isAttached = false;
    protected EditorShowState showState;
    private StateHandler stateHandler;

    private void initUi() {
        uiDensity = getResources().getDisplayMetrics().density;
    }

    public StateHandler getStateHandler() {
        return stateHandler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            stateHandler = StateHandler.findInViewContext(getContext());
        } catch (StateHandler.StateHandlerNotFoundException e) {
            return;
        }
        showState = stateHandler.getStateModel(EditorShowState.class);
        isAttached = true;
        stateHandler.registerSettingsEventListener(this);
        onAttachedToUI(stateHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (stateHandler != null) {
            stateHandler.unregisterSettingsEventListener(this);
            onDetachedFromUI(stateHandler);
        }
        isAttached = false;
    }

    protected void onAttachedToUI(StateHandler stateHandler) {
    }

    protected void onDetachedFromUI(StateHandler stateHandler) {
    }

    public void setWillDrawUi(boolean willDrawUi) {
        this.willDrawUi = willDrawUi;
    }

    protected void onDrawUI(Canvas canvas) {
    }

    public void postInvalidateUi() {
        postInvalidate();
    }

    public void runWithGlContext(Runnable runnable) {
        queueEvent(runnable);
    }
}

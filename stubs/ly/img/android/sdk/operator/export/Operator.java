// Stand-in for the photo editor SDK export Operator (export renderer: has no source image chain).
package ly.img.android.sdk.operator.export;

import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResult;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class Operator {
    private final StateHandler stateHandler;

    public Operator(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    public <T extends Settings> T getStateModel(Class<T> modelClass) {
        return stateHandler.getStateModel(modelClass);
    }

    /** The answer to a source request; this stand-in renders no source, so it holds no bitmap. */
    SourceRequestAnswerI requestSourceAnswer(RequestI request) {
        return new RequestResult();
    }
}

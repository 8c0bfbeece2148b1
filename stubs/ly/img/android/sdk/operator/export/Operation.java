// Stand-in for the photo editor SDK base class of export operations (export renderer: the
// operator chain that would feed it is not part of this stand-in).
package ly.img.android.sdk.operator.export;

import android.graphics.Rect;

import java.math.BigDecimal;
import java.math.MathContext;

import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.operator.Priority;

public abstract class Operation<T extends Settings> {
    protected static final MathContext MEMORY_MATH_CONTEXT = MathContext.DECIMAL32;

    private final Class<T> settingsClass;

    protected Operation(Class<T> settingsClass) {
        this.settingsClass = settingsClass;
    }

    protected abstract Priority getPriority();

    protected abstract String getIdentifier();

    protected boolean isCachable() {
        return true;
    }

    public abstract boolean isReady(T settings);

    public abstract Rect getResultRect(Operator operator, float sourceSampling);

    protected abstract BigDecimal getEstimatedMemoryConsumptionFactor(Operator operator, T settings);

    protected abstract RequestResultI doOperation(Operator operator, T settings, ResultRegionI resultRegion);

    /** The source image rect, sampled down by the given factor. */
    protected Rect getPreviousResultRect(Operator operator, float sourceSampling) {
        EditorLoadSettings loadSettings = operator.getStateModel(EditorLoadSettings.class);
        return new Rect(0, 0, Math.round(loadSettings.getImageSourceWidth() / sourceSampling),
                Math.round(loadSettings.getImageSourceHeight() / sourceSampling));
    }

    protected Rect getPreviousResultRect(Operator operator) {
        return getPreviousResultRect(operator, 1f);
    }

    protected SourceRequestAnswerI requestSourceAnswer(Operator operator, RequestI request) {
        return operator.requestSourceAnswer(request);
    }

    protected BigDecimal getNecessaryMemory(Operator operator) {
        Rect rect = getPreviousResultRect(operator);
        return new BigDecimal((long) rect.width() * rect.height())
                .multiply(getEstimatedMemoryConsumptionFactor(operator, operator.getStateModel(settingsClass)));
    }

    protected void setLevelProgress(Operator operator, int level, int steps, int step) {
    }
}

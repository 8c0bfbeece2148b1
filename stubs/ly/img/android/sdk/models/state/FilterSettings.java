// Stand-in for the photo editor SDK class FilterSettings: the chosen filter and its intensity.
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;
import ly.img.android.sdk.models.state.manager.Settings;

public class FilterSettings extends Settings<FilterSettings.Event> {

    public enum Event {
        STATE_REVERTED, FILTER, INTENSITY, PREVIEW_DIRTY
    }

    private ImageFilterInterface filter;
    private float intensity = 1f;

    public FilterSettings() {
        super(Event.class);
    }

    public ImageFilterInterface getFilter() {
        return filter;
    }

    public FilterSettings setFilter(ImageFilterInterface filter) {
        this.filter = filter;
        notifyPropertyChanged(Event.FILTER);
        return this;
    }

    public float getIntensity() {
        return intensity;
    }

    public FilterSettings setIntensity(float intensity) {
        this.intensity = intensity;
        notifyPropertyChanged(Event.INTENSITY);
        return this;
    }

    @Override
    public boolean hasNonDefaults() {
        return filter != null;
    }
}

// Stand-in for the photo editor SDK base class of the settings and state models.
package ly.img.android.sdk.models.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.CopyOnWriteArrayList;

import ly.img.android.sdk.models.constant.RevertStrategy;

public abstract class Settings<E extends Enum<E>> implements Parcelable {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface RevertibleField {
        RevertStrategy strategy() default RevertStrategy.PRIMITIVE;

        boolean isNonHasChangesMarker() default false;
    }

    /** Saved state of a model; this stand-in keeps none. */
    public static class SaveState {
    }

    private SettingsHolderInterface holder;
    private StateHandler stateHandler;
    private final CopyOnWriteArrayList<EventListenerInterface<E>> callbacks = new CopyOnWriteArrayList<>();

    protected Settings(Class<E> eventClass) {
    }

    protected Settings(Parcel in) {
    }

    void setHolder(SettingsHolderInterface holder) {
        this.holder = holder;
    }

    public void addCallback(EventListenerInterface<E> callback) {
        callbacks.addIfAbsent(callback);
    }

    public void removeCallback(EventListenerInterface<E> callback) {
        callbacks.remove(callback);
    }

    /** Tells the callbacks, then the bound StateHandler; unbound models send no events. */
    protected void notifyPropertyChanged(E event) {
        for (EventListenerInterface<E> callback : callbacks) {
            callback.onStateChangeEvent(event);
        }
        StateHandler handler = stateHandler;
        if (handler != null) {
            handler.notifyPropertyChanged(event);
        }
    }

    protected void onBind(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    boolean isBound() {
        return stateHandler != null;
    }

    public <T extends Settings> T getSettingsModel(Class<T> modelClass) {
        return stateHandler != null ? stateHandler.getSettingsModel(modelClass) : holder.getSettingsModel(modelClass);
    }

    public <T extends Settings> T getStateModel(Class<T> modelClass) {
        return stateHandler != null ? stateHandler.getStateModel(modelClass) : holder.getSettingsModel(modelClass);
    }

    protected void saveInitState() {
    }

    protected void revertState() {
    }

    public void revertState(SaveState state) {
    }

    public boolean hasChanges() {
        return hasNonDefaults();
    }

    public boolean hasNonDefaults() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

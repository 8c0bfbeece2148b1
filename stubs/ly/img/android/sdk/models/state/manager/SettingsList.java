// Stand-in for the photo editor SDK class SettingsList: one model instance per settings class,
// created on first request, parcelled with the list.
package ly.img.android.sdk.models.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

import ly.img.android.sdk.models.state.PESDKConfig;

public class SettingsList implements SettingsHolderInterface, Parcelable {

    private final Map<Class<?>, Settings> models = new LinkedHashMap<>();

    public SettingsList() {
    }

    protected SettingsList(Parcel in) {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            try {
                Class<?> modelClass = Class.forName(in.readString(), true, SettingsList.class.getClassLoader());
                Settings model;
                try {
                    Constructor<?> constructor = modelClass.getDeclaredConstructor(Parcel.class);
                    constructor.setAccessible(true);
                    model = (Settings) constructor.newInstance(in);
                } catch (NoSuchMethodException e) {
                    model = (Settings) modelClass.newInstance();
                }
                model.setHolder(this);
                models.put(modelClass, model);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public PESDKConfig getConfig() {
        return getSettingsModel(PESDKConfig.class);
    }

    @Override
    public synchronized <T extends Settings> T getSettingsModel(Class<T> settingsClass) {
        Settings model = models.get(settingsClass);
        if (model == null) {
            try {
                Constructor<T> constructor = settingsClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                model = constructor.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Can't create settings model " + settingsClass.getName(), e);
            }
            model.setHolder(this);
            models.put(settingsClass, model);
        }
        return settingsClass.cast(model);
    }

    synchronized boolean hasModel(Class<?> settingsClass) {
        return models.containsKey(settingsClass);
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(models.size());
        for (Settings model : models.values()) {
            dest.writeString(model.getClass().getName());
            model.writeToParcel(dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SettingsList> CREATOR = new Creator<SettingsList>() {
        @Override
        public SettingsList createFromParcel(Parcel in) {
            return new SettingsList(in);
        }

        @Override
        public SettingsList[] newArray(int size) {
            return new SettingsList[size];
        }
    };
}

// Stand-in for the photo editor SDK interface SettingsHolderInterface.
package ly.img.android.sdk.models.state.manager;

public interface SettingsHolderInterface {
    <T extends Settings> T getSettingsModel(Class<T> settingsClass);
}

// Stand-in for the photo editor SDK preference helper PrefManger (camera state; values are kept
// in memory only).
package ly.img.android.sdk.utils;

public class PrefManger {

    public interface TYPE_PROPERTY {
        PropertyConfig getConfig();
    }

    public static class PropertyConfig {
        final String key;
        final Object defaultValue;

        public PropertyConfig(String key, Object defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    public static class Config {
        private static class Pref<T> {
            private T value;

            @SuppressWarnings("unchecked")
            Pref(TYPE_PROPERTY property) {
                value = (T) property.getConfig().defaultValue;
            }

            public T get() {
                return value;
            }

            public void set(T value) {
                this.value = value;
            }
        }

        public static class BooleanPref extends Pref<Boolean> {
            public BooleanPref(TYPE_PROPERTY property) {
                super(property);
            }
        }

        public static class EnumPref<E extends Enum<E>> extends Pref<E> {
            public EnumPref(TYPE_PROPERTY property) {
                super(property);
            }
        }
    }
}

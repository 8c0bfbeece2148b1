// Stand-in for the photo editor SDK comparison helper Is.
package ly.img.android.sdk.utils;

public class Is<T> {
    private final T value;

    private Is(T value) {
        this.value = value;
    }

    public static <T> Is<T> value(T value) {
        return new Is<>(value);
    }

    /** Null-safe equality; BigDecimals compare by value, ignoring scale. */
    public boolean equal(T other) {
        if (value == null || other == null) {
            return value == other;
        }
        if (value instanceof java.math.BigDecimal && other instanceof java.math.BigDecimal) {
            return ((java.math.BigDecimal) value).compareTo((java.math.BigDecimal) other) == 0;
        }
        return value.equals(other);
    }
}

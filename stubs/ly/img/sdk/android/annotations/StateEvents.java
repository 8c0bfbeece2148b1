// Stand-in for the photo editor SDK annotation that marks a settings Event enum.
package ly.img.sdk.android.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StateEvents {
}

// Stand-in for the photo editor SDK interface DataSourceInterface.
package ly.img.android.sdk.models.config.interfaces;

import android.os.Parcelable;

public interface DataSourceInterface<BIND_DATA> extends Parcelable {
}

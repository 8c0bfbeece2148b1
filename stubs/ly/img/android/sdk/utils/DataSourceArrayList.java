// Stand-in for the photo editor SDK list class DataSourceArrayList.
package ly.img.android.sdk.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DataSourceArrayList<E> extends ArrayList<E> {
    public DataSourceArrayList() {
    }

    public DataSourceArrayList(Collection<? extends E> items) {
        super(items);
    }

    /** Replaces the whole content with the given items. */
    public void set(List<? extends E> items) {
        clear();
        addAll(items);
    }
}

// Stand-in for the photo editor SDK class Directory (public environment directories).
package ly.img.android.sdk.models.constant;

import android.os.Environment;

public class Directory {
    public static final EnvironmentDir DCIM = new EnvironmentDir(Environment.DIRECTORY_DCIM);

    public static class EnvironmentDir {
        public final String dir;

        EnvironmentDir(String dir) {
            this.dir = dir;
        }
    }

    public static class EnvironmentDirApi19 extends EnvironmentDir {
        EnvironmentDirApi19(String dir) {
            super(dir);
        }
    }
}

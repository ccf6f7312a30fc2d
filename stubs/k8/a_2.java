// Stand-in for a Play services binder interface (shrunk name k8.a_2) that a merged app helper
// reads from a parcel. No app code calls that helper.
package k8;

import android.os.IBinder;

public interface a_2 {
    class a_3 {
        public static a_2 L0(IBinder binder) {
            return null;
        }
    }
}

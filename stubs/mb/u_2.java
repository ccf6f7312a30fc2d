// Stand-in for the permission library's request builder (mb.u_2, shrunk name): the permissions
// forwarded to settings.
package mb;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class u_2 {
    public final Set<String> o = new LinkedHashSet<>();

    /** Sends the user to settings for the permissions left; the stand-in forwards them. */
    public void f(b_2 task, boolean showReasonOrGoSettings, List permissions, String message) {
        o.addAll(permissions);
    }
}

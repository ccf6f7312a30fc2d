// Stand-in for the permission library's chain task (mb.b_2, shrunk name): asks again for the
// permissions it is handed.
package mb;

import java.util.List;

public interface b_2 {
    void a(List permissions);
}

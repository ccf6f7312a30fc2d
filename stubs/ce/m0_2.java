// Stand-in for kotlin-reflect's KTypeImpl as the copied reflection helpers name it (shrunk name
// ce.m0_2): a is its Java type.
package ce;

import java.lang.reflect.Type;

public interface m0_2 extends zd.l_2 {
    Type a();
}

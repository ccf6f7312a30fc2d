// Stand-in for kotlin-reflect's Caller as the copied reflection helpers name it (shrunk name
// de.e_2): o is the Java member it calls.
package de;

import java.lang.reflect.Member;

public interface e_2 {
    Member o();
}

// Stand-in for kotlin-reflect's KCallableImpl as the copied reflection helpers name it (shrunk name
// ce.e_2): d gives its caller.
package ce;

public interface e_2 {
    de.e_2 d();
}

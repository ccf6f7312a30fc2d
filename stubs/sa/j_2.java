// Stand-in for the Play services tasks failure listener (shrunk name sa.j_2) that a merged app
// callback names.
package sa;

public interface j_2 {
    void b(Exception exception);
}

// Stand-in for a library callback (shrunk name p0.d_2) that MirroringCallback was merged with.
package p0;

public interface d_2 {
    void a();
}

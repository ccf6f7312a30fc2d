// Stand-in for a library callback (shrunk name jb.b_2) that MirroringCallback was merged with.
package jb;

public interface b_2 {
    void a();
}

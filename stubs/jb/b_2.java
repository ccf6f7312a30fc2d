// Stand-in for a library callback (shrunk name jb.b_2) that MirroringCallback was merged with; its
// a() hands on to ConnectSDK's LG Cast MirroringService, which no registry serves.
package jb;

public interface b_2 {
    void a();
}

// Stand-in for a library callback (shrunk name p0.d_2) that MirroringCallback was merged with; its
// a() hands on to ConnectSDK's LG Cast MirroringService, which no registry serves.
package p0;

public interface d_2 {
    void a();
}

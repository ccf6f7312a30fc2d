// Stand-in for a Play services / Mobile Ads SDK internal (shrunk name a9.g_2) that the merged app
// class MultiBinder names; ad SDKs get plain stand-ins and no app code builds this path.
package a9;

public class g_2 {
}

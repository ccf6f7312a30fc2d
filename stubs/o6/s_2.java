// Stand-in for the Google data transport library's transport context factory (shrunk name o6.s_2).
package o6;

public class s_2 {
    public static j_2.a_2 a() {
        return new j_2.a_2();
    }
}

// Stand-in for the Google data transport library's Encoding (shrunk name l6.b_2).
package l6;

public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}

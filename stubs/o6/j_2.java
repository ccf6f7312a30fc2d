// Stand-in for the Google data transport library's transport context (shrunk name o6.j_2) and its
// builder, as a merged app callback uses them. No app code runs that callback.
package o6;

public class j_2 {
    public static class a_2 {
        public byte[] b;

        public a_2 b(String backendName) {
            return this;
        }

        public a_2 c(Object priority) {
            return this;
        }

        public j_2 a() {
            return new j_2();
        }
    }
}

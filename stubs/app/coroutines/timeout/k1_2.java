// Stand-in for kotlinx.coroutines' ChildJob as the copied timeout queue names it (shrunk name k1_2).
package app.coroutines.timeout;

public interface k1_2 extends f1_2 {
}

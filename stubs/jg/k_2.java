// Stand-in for kotlinx.coroutines' ChildHandle as the copied timeout queue names it (shrunk name jg.k_2).
package jg;

public interface k_2 extends app.coroutines.timeout.q0_2 {
}

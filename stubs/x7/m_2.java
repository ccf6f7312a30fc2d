// Stand-in for the Cast SDK's media error (shrunk name x7.m_2); only passed along, never read.
package x7;

public final class m_2 {
}

// Kotlin's KType under its shrunk name zd.l_2, as the copied reflection helpers name it.
package zd;

public interface l_2 extends kotlin.reflect.KType {
}

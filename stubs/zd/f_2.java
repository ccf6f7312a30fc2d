// Kotlin's KCallable under its shrunk name zd.f_2, as the copied reflection helpers name it.
package zd;

public interface f_2<R> extends kotlin.reflect.KCallable<R> {
}

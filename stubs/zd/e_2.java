// Kotlin's KDeclarationContainer under its shrunk name zd.e_2, as the copied reflection helpers name it.
package zd;

public interface e_2 extends kotlin.reflect.KDeclarationContainer {
}

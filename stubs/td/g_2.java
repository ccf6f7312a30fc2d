// Kotlin's FunctionReference under its shrunk name td.g_2, as the copied reflection helpers name it:
// e is the owner and h the JVM signature of the referenced function.
package td;

import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;

public abstract class g_2 extends FunctionReference {
    public g_2(int arity) {
        super(arity);
    }

    public abstract zd.e_2 e();

    public abstract String h();

    @Override
    public KDeclarationContainer getOwner() {
        return e();
    }

    @Override
    public String getSignature() {
        return h();
    }
}

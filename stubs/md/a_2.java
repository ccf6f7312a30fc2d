// Stand-in for Kotlin's CoroutineSingletons as the copied timeout queue names it (shrunk name md.a_2).
package md;

public enum a_2 {
    COROUTINE_SUSPENDED
}

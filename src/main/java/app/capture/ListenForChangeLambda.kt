/*
 * Wraps a suspending callback on any value so it can be invoked like a function.
 */
package app.capture

internal class ListenForChangeLambda(private val block: suspend (Any?) -> Unit) {
    suspend operator fun invoke(value: Any?) {
        block(value)
    }
}

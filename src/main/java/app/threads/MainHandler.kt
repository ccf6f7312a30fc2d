/*
 * Builds a Handler on a given looper whose messages are asynchronous. API 28 and later use the
 * static createAsync factory. Earlier versions use the three-argument constructor with its boolean
 * flag set to true, and fall back to a plain Handler if that constructor is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.threads

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread handler eagerly; any failure yields null.
        val handlerHolder: HandlerDispatcher? =
            runCatching {
                HandlerContext(createHandler(Looper.getMainLooper()))
            }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= 28) {
            // Because createAsync is static, invoke takes a null receiver.
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                val constructor =
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType,
                    )
                // Only NoSuchMethodException leads to the fallback; any other reflection error
                // propagates to the caller.
                constructor.newInstance(looper, null, true) as Handler
            } catch (ignored: NoSuchMethodException) {
                Handler(looper)
            }
        }
}

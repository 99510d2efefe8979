/*
 * Builds the app's main-thread dispatcher on an asynchronous Handler for the main looper. Messages
 * from such a handler are not held back by the looper's sync barriers. The handler comes from
 * whichever entry point the API level offers, falling back to a plain Handler.
 */
package app.ui.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

object MainDispatchers {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Null if building the handler or the dispatcher throws, such as a reflection error from
     * createHandler.
     */
    val mainDispatcher: DispatcherBase? = runCatching { HandlerDispatcher(createHandler(Looper.getMainLooper(), true)) }
            .getOrNull()

    @VisibleForTesting
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async) Handler(looper) else {
            if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is static, so it is invoked with a null receiver.
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                method.invoke(null, looper) as Handler
            } else {
                try {
                    // This is the (Looper, Callback, async) constructor. Only
                    // NoSuchMethodException falls back to a plain handler; any other reflection
                    // error propagates.
                    val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    constructor.newInstance(looper, null, true)
                } catch (t: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        }
    }
}

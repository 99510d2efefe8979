/*
 * Coroutine dispatcher that runs blocks by posting them to an Android Handler. A plain instance
 * always posts. Its immediate twin shares the same handler and name, and it runs a block inline
 * when the caller is already on that handler's looper. Equality and hash use only the handler's
 * identity, so the two twins compare equal.
 */
package app.ui.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

class HandlerDispatcher private constructor(
    private val handler: Handler,
    private val name: String?,
    private val isImmediate: Boolean
) : DispatcherBase() {
    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    /**
     * The immediate instance starts with this set to itself, so its immediate property returns
     * itself instead of building another twin.
     */
    @Volatile
    private var _immediate: HandlerDispatcher? = if (isImmediate) this else null

    override val immediate: HandlerDispatcher =
            _immediate ?: HandlerDispatcher(handler, name, true).also { _immediate = it }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun equals(other: Any?): Boolean =
            other is HandlerDispatcher && other.handler === handler

    override fun hashCode(): Int = System.identityHashCode(handler)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // A plain instance always dispatches. An immediate one dispatches only from a thread whose
        // looper differs from the handler's.
        return !isImmediate || Looper.myLooper() != handler.looper
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun toString(): String = toStringInternalImpl() ?: (name ?: handler.toString()) + (if (isImmediate) ".immediate" else "")
}

/*
 * Sealed base type for the app's Handler-backed main-thread coroutine dispatchers.
 */
package app.ui.dispatch

import kotlinx.coroutines.MainCoroutineDispatcher

sealed class DispatcherBase : MainCoroutineDispatcher() {

}

package views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Shows the countdown's seconds and calls its listener when they run out.
 */
class CountDownView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setSecond(second: String) {
        text = second
    }

    /**
     * Shows [seconds], then one less each second down to 1; a second after 1 the listener is called.
     */
    fun startCountDown(seconds: Int) {
        text = seconds.toString()
        postDelayed({ if (seconds > 1) startCountDown(seconds - 1) else listener?.invoke() }, 1000)
    }
}

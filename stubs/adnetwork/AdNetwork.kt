// Stand-in for the ad network's SDK, which this build cannot have: it never has an ad to show.
package adnetwork

import android.content.Context
import android.view.View

object AdNetwork {
    /** The ad's view, or null when there is no ad; here there never is. */
    fun loadAd(context: Context): View? = null
}

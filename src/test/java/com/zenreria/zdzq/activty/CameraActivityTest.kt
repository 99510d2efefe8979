/*
 * Drives CameraActivity through Robolectric: each test builds an activity with open(), clicks or
 * touches views through mBinding, and checks those views, the camera view in cameraContainer and
 * the count of saved photos. Several tests open a second activity to check that a choice is kept
 * across activities. Posted work runs only when idle() advances the paused main looper, which is
 * how the countdown and focus timings are stepped.
 */
package com.zenreria.zdzq.activty

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.zenreria.zdzq.App
import com.zero.magicshow.core.widget.MagicCameraView2
import filter.FilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    /**
     * setup() takes the activity through create, start, resume and visible, so its views are
     * attached before a test touches them.
     */
    private fun open() = Robolectric.buildActivity(CameraActivity::class.java).setup()

    private fun CameraActivity.camera() = mBinding.cameraContainer.getChildAt(0) as MagicCameraView2

    private fun CameraActivity.ratio() = (mBinding.previewFrame.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * getPhotoDir() makes the folder when it is missing, so list() has a folder to read and the !!
     * holds.
     */
    private fun photos() = App.getInstance().getPhotoDir().list()!!.size

    private fun filterItem(activity: CameraActivity, position: Int): View {
        // Lets posted layout run first; findViewHolderForAdapterPosition gives null for an item
        // not yet laid out.
        idle(100)
        return activity.mBinding.filterList.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun opensWithPreviewAndFiltersButNoAds() {
        val activity = open().get()
        with(activity.mBinding) {
            // AdNetwork.loadAd gives no ad here, so both ad containers are expected hidden with
            // GONE.
            assertEquals(View.GONE, adContainer.visibility)
            assertEquals(View.GONE, bannerContainer.visibility)
            // Five items: FilterType's six values without NONE, so position 0 is SUNSET.
            assertEquals(5, filterList.adapter!!.itemCount)
            assertEquals("日落滤镜", (filterItem(activity, 0) as TextView).text)
            assertEquals(View.VISIBLE, noFilterIndicator.visibility)
        }
        assertTrue(activity.camera().isBackCamera())
        assertEquals("9:16", activity.ratio())
    }

    /** Opens the size menu, checks its three picks and clicks the one at [pick]. */
    private fun pickSize(activity: CameraActivity, pick: Int): PopupWindow {
        activity.mBinding.sizeButton.performClick()
        idle(0)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // Walks the popup's views depth-first and keeps only the QMUIQuickAction item views, since
        // they sit inside nested groups.
        fun actions(group: ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }
            .flatMap { if (it is QMUIQuickAction.ItemView) listOf(it) else if (it is ViewGroup) actions(it) else emptyList() }
        val picks = actions(popup.contentView as ViewGroup)
        assertEquals(3, picks.size)
        picks[pick].performClick()
        return popup
    }

    @Test
    fun sizeMenuAppliesSavesAndRestoresTheMode() {
        val activity = open().get()
        // Clicking a pick must also dismiss the popup; pick 1 is the 3:4 size and pick 0 the 9:16
        // default.
        assertFalse(pickSize(activity, 1).isShowing)
        assertEquals("3:4", activity.ratio())

        val reopened = open().get()
        assertEquals("3:4", reopened.ratio())
        pickSize(reopened, 0)
        assertEquals("9:16", reopened.ratio())
        assertEquals("9:16", open().get().ratio())
    }

    @Test
    fun countDownTogglesAndIsRestored() {
        val activity = open().get()
        activity.mBinding.countDownButton.performClick()
        // The count-down view shows "3" while the countdown is on and empty text while it is off.
        assertEquals("3", activity.mBinding.countDownView.text.toString())
        val reopened = open().get()
        assertEquals("3", reopened.mBinding.countDownView.text.toString())
        reopened.mBinding.countDownButton.performClick()
        assertEquals("", reopened.mBinding.countDownView.text.toString())
        assertEquals("", open().get().mBinding.countDownView.text.toString())
    }

    @Test
    fun shutterSavesAPhotoAndFinishes() {
        val before = photos()
        val activity = open().get()
        // One press without a countdown must add exactly one photo, show the success toast and
        // finish the activity.
        activity.mBinding.shutterButton.performClick()
        assertEquals(before + 1, photos())
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun countDownDelaysThePhotoByThreeSeconds() {
        val activity = open().get()
        activity.mBinding.countDownButton.performClick()
        val before = photos()
        activity.mBinding.shutterButton.performClick()
        // A press during the countdown must leave the shutter unclickable.
        assertFalse(activity.mBinding.shutterButton.isClickable)
        // CountDownView.startCountDown(3) shows 3, then 2 after one second and 1 after two; the
        // listener, and with it the photo, comes only at the third second.
        repeat(2) { idle(1000) }
        assertEquals("1", activity.mBinding.countDownView.text.toString())
        assertEquals(before, photos())
        idle(1000)
        assertEquals(before + 1, photos())
        // After the photo the view is back to "3", the countdown's length, while the activity
        // finishes.
        assertEquals("3", activity.mBinding.countDownView.text.toString())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun flashShowsTheEngineAnswerAndIsSwitchedOffOnClose() {
        val controller = open()
        val activity = controller.get()
        val engine = activity.camera().cameraEngine2
        activity.mBinding.flashButton.performClick()
        assertTrue(activity.mBinding.flashButton.isSelected)
        assertTrue(engine.flashOn)
        // Taking the activity down must switch the flash off on the engine, not only deselect the
        // button.
        controller.pause().stop().destroy()
        assertFalse(engine.flashOn)
    }

    @Test
    fun switchCameraTurnsFlashOffAndIsUsedOnReopen() {
        val activity = open().get()
        activity.mBinding.flashButton.performClick()
        // CameraEngine2.switchFlash lights only the back camera, so after switching to the front
        // one the button must show the flash as off.
        activity.mBinding.switchButton.performClick()
        assertFalse(activity.mBinding.flashButton.isSelected)
        assertFalse(activity.camera().isBackCamera())
        assertFalse(open().get().camera().isBackCamera())
    }

    @Test
    fun filtersApplySaveRestoreAndClear() {
        val activity = open().get()
        // Position 1 is SUNRISE because the list leaves out NONE; the choice must reach the camera
        // view and hide the no-filter mark.
        filterItem(activity, 1).performClick()
        assertTrue(filterItem(activity, 1).isSelected)
        assertEquals(View.GONE, activity.mBinding.noFilterIndicator.visibility)
        assertEquals(FilterType.SUNRISE, activity.camera().getFilter())

        val reopened = open().get()
        assertTrue(filterItem(reopened, 1).isSelected)
        assertEquals(View.GONE, reopened.mBinding.noFilterIndicator.visibility)
        assertEquals(FilterType.SUNRISE, reopened.camera().getFilter())

        // The no-filter button must clear the list's selection, show the mark again and set NONE,
        // which a new activity then also uses.
        reopened.mBinding.noFilterButton.performClick()
        assertFalse(filterItem(reopened, 1).isSelected)
        assertEquals(View.VISIBLE, reopened.mBinding.noFilterIndicator.visibility)
        assertEquals(FilterType.NONE, reopened.camera().getFilter())
        assertEquals(FilterType.NONE, open().get().camera().getFilter())
    }

    @Test
    fun touchShowsFocusUntilTheEngineIsDone() {
        val activity = open().get()
        val time = SystemClock.uptimeMillis()
        // A down event at (40, 60) on the container must put the focus mark at the same point.
        activity.mBinding.cameraContainer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 40f, 60f, 0))
        assertEquals(40f, activity.mBinding.focusView.focusPoint!!.x)
        assertEquals(60f, activity.mBinding.focusView.focusPoint!!.y)
        // CameraEngine2.focusOnPoint posts its done callback 300 ms later, and that callback must
        // hide the mark.
        idle(300)
        assertNull(activity.mBinding.focusView.focusPoint)
    }

    @Test
    fun backClosesThePanelFirstThenFinishes() {
        val activity = open().get()
        activity.mBinding.moreButton.performClick()
        assertEquals(View.VISIBLE, activity.mBinding.controlsLayout.visibility)
        // Back first closes the open controls panel without finishing; only then does backButton
        // finish the activity.
        activity.onBackPressed()
        assertEquals(View.GONE, activity.mBinding.controlsLayout.visibility)
        assertFalse(activity.isFinishing)
        activity.mBinding.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun overlayButtonTogglesTheOverlay() {
        val activity = open().get()
        // Each click flips the overlay between VISIBLE and GONE.
        activity.mBinding.overlayButton.performClick()
        assertEquals(View.VISIBLE, activity.mBinding.overlayView.visibility)
        activity.mBinding.overlayButton.performClick()
        assertEquals(View.GONE, activity.mBinding.overlayView.visibility)
    }
}

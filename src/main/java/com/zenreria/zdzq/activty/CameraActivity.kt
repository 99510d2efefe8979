/*
 * Full-screen camera screen that takes one photo, saves it to the app's photo directory and then
 * finishes. initViews restores the size mode, countdown and filter from an SpUtils store. It then
 * binds the buttons and posts creation of a MagicCameraView2 until after layout. Every control
 * change writes its new value back to the same store, so the next launch reopens with it. The
 * shutter is disabled while a shot is pending and is re-enabled only by the camera's take-photo
 * callback. The countdown view calls back into takePicture when it finishes.
 */
package com.zenreria.zdzq.activty

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.camera.app.res.R
import com.zenreria.zdzq.App
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.CameraFilterAdapter
import com.zenreria.zdzq.databinding.ActivityCameraBinding
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.zero.magicshow.core.widget.MagicCameraView2

import views.ViewUtils
import app.helper.ImageSaver
import app.helper.SpUtils
import filter.FilterType

@SuppressLint("all")
class CameraActivity : AdActivity<ActivityCameraBinding>() {
    /**
     * This is 0 for no countdown or 3 for three seconds; toggleCountDown only ever stores these
     * two values.
     */
    private var countDown = 0
    private lateinit var mSpUtils: SpUtils
    private var sizeMode = 0//0全屏 2为3:4 3方形
    private var cameraView: MagicCameraView2? = null
    private lateinit var mFilterAdapter: CameraFilterAdapter
    /**
     * The file name and keys below address one SpUtils store, which holds every persisted camera
     * setting.
     */
    private val spFileName: String = "sp_camear"
    private val sizeKey: String = "camera_size"
    private val backCameraKey: String = "camera_is_back"
    private val filterKey: String = "camera_filter"
    private val countDownKey: String = "camera_binding.countDown"

    fun postInitCameraView() {
        // Posting waits for layout, so the container's width and height are measured. For example,
        // 1080 wide by 1920 high gives a ratio of about 1.78.
        mBinding.previewFrame.post {
            // This clears any earlier camera view, so calling this again replaces the view instead
            // of stacking a second one.
            mBinding.cameraContainer.removeAllViews()
            cameraView = MagicCameraView2(this)
            cameraView?.setZOrderOnTop(false)
            cameraView?.setRatio(mBinding.cameraContainer.height.toFloat() / mBinding.cameraContainer.width)
            cameraView?.setIsBackCamera(mSpUtils.getBoolean(backCameraKey, true))
            // Once the camera's filter setup is ready, the saved filter index is reapplied; -1
            // means no filter.
            cameraView?.setInitFilterListener {
                val filterIndex = mSpUtils.getInt(filterKey, -1)
                if (filterIndex != -1) {
                    cameraView?.setFilter(mFilterAdapter.getItem(filterIndex) as FilterType)
                }
            }
            cameraView?.setTakePhotoListener {
                // The UI updates are wrapped in runOnUiThread, so they reach the main thread
                // whichever thread delivers the callback. The bitmap is saved between the two
                // blocks.
                runOnUiThread {
                    mBinding.flashButton.isSelected = false
                    mBinding.flashButton.setImageResource(R.mipmap.ic_camera_flash_off)
                }
                ImageSaver.saveBitmap(this@CameraActivity, it, App.getInstance().getPhotoDir())
                runOnUiThread {
                    mBinding.shutterButton.isClickable = true
                    // This restores the countdown label that the countdown view showed before the
                    // shot.
                    if (countDown > 0) {
                        mBinding.countDownView.setSecond(countDown.toString())
                    }
                    Toast.makeText(this@CameraActivity, "保存成功", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
            mBinding.cameraContainer.addView(cameraView)
        }
    }

    private fun applyRatio(top: Int, bottom: Int, iconRes: Int) {
        // The ratio is bottom/top: 3:4 gives 1.33 and 1:1 gives 1.0. Both edges are pinned to the
        // parent, so the frame is centred between the parent's top and bottom, with its height
        // taken from dimensionRatio.
        cameraView?.setRatio(bottom.toFloat() / top)

        // The same params object is mutated and then reassigned. Reassigning it is what makes the
        // frame lay out again.
        val frameParams = (mBinding.previewFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            dimensionRatio = "$top:$bottom"
            height = 0
        }
        mBinding.previewFrame.layoutParams = frameParams
        mBinding.sizeButton.setImageResource(iconRes)
    }

    private fun applyFullScreenLayout() {
        cameraView?.setRatio(16f / 9f)
        // Only the top is pinned, so the frame hangs from the parent's top. Its height comes from
        // the 9:16 ratio: a 1080-wide frame is 1920 high.
        val fullScreenParams = (mBinding.previewFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            dimensionRatio = "9:16"
            height = 0
        }
        mBinding.previewFrame.layoutParams = fullScreenParams
        mBinding.sizeButton.setImageResource(R.mipmap.ic_camera_size1)
    }


    private fun toggleCamera() {
        // If the flash is on, clicking the button runs toggleFlash, which turns the flash off and
        // also hides the controls. Either branch leaves the controls hidden.
        if (mBinding.flashButton.isSelected) {
            mBinding.flashButton.performClick()
        }else{
            setControlsVisible(false)
        }
        // Stores the negation of switchCamera()'s result, or true when there is no camera view.
        val newBackCameraState = !(cameraView?.switchCamera() ?: false)
        mSpUtils.putBoolean(backCameraKey, newBackCameraState)
    }

    private fun setControlsVisible(visible: Boolean) {
        mBinding.controlsLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun toggleFlash() {
        setControlsVisible(false)
        // This asks for the opposite of the current state and shows whatever switchFlash reports.
        // With no camera engine, the flash shows as off.
        mBinding.flashButton.isSelected = cameraView?.cameraEngine2?.switchFlash(!mBinding.flashButton.isSelected) ?: false
        mBinding.flashButton.setImageResource(
            if (mBinding.flashButton.isSelected) R.mipmap.ic_camera_flash else R.mipmap.ic_camera_flash_f
        )
    }

    private fun takePhoto() {
        setControlsVisible(false)
        // This stays disabled until the take-photo callback in postInitCameraView re-enables it.
        mBinding.shutterButton.isClickable = false
        if (countDown > 0) {
            // The countdown view's listener, set in bindListeners, takes the picture when the
            // count ends.
            mBinding.countDownView.startCountDown(countDown)
        } else {
            cameraView?.cameraEngine2?.takePicture()
        }
    }

    private fun toggleCountDown() {
        setControlsVisible(false)
        if (countDown == 0) {
            countDown = 3
            mBinding.countDownView.setSecond("3")
        } else {
            countDown = 0
            mBinding.countDownView.setSecond("")
        }
        mSpUtils.putInt(countDownKey, countDown)
    }

    private fun showSizeMenu() {
        setControlsVisible(false)
        // The popup is 60 by 70 dp and keeps clear of the status bar. Each action below applies
        // and persists its mode only when it differs from the current one.
        QMUIPopups.quickAction(mContext, QMUIDisplayHelper.dp2px(mContext, 60), QMUIDisplayHelper.dp2px(mContext, 70))
            .bgColor(Color.WHITE)
            .borderColor(Color.WHITE)
            .radius(QMUIDisplayHelper.dp2px(mContext, 5))
            .edgeProtection(QMUIDisplayHelper.getStatusBarHeight(mContext))
            .shadow(false)
            .addAction(
                QMUIQuickAction.Action().icon(R.mipmap.ic_camera_size1).onClick { action, _, _ ->
                    action.dismiss()
                    if (sizeMode != 0) {
                        sizeMode = 0
                        mSpUtils.putInt(sizeKey, sizeMode)
                        applyFullScreenLayout()
                    }
                }
            )
            .addAction(
                QMUIQuickAction.Action().icon(R.mipmap.ic_camera_size2).onClick { action, _, _ ->
                    action.dismiss()
                    if (sizeMode != 2) {
                        sizeMode = 2
                        mSpUtils.putInt(sizeKey, sizeMode)
                        applyRatio(3, 4, R.mipmap.ic_camera_size2)
                    }
                }
            )
            .addAction(
                QMUIQuickAction.Action().icon(R.mipmap.ic_camera_size3).onClick { action, _, _ ->
                    action.dismiss()
                    if (sizeMode != 3) {
                        sizeMode = 3
                        mSpUtils.putInt(sizeKey, sizeMode)
                        applyRatio(1, 1, R.mipmap.ic_camera_size3)
                    }
                }
            )
            .show(mBinding.sizeButton)
    }

    private fun initState() {
        // mSpUtils is created here, so initState must run before initFilters and before any
        // listener that reads or writes settings.
        mSpUtils = SpUtils(this, spFileName)

        sizeMode = mSpUtils.getInt(sizeKey, sizeMode)
        // cameraView is still null at this point, so applyRatio only changes the frame's layout
        // and icon. Mode 0, or any other stored value, leaves the frame's layout params as they
        // are.
        when (sizeMode) {
            2 -> applyRatio(3, 4, R.mipmap.ic_camera_size2)
            3 -> applyRatio(1, 1, R.mipmap.ic_camera_size3)
        }

        // Any stored value is loaded, but the label is shown only for the 3-second setting.
        countDown = mSpUtils.getInt(countDownKey, countDown)
        if (countDown == 3) {
            mBinding.countDownView.setSecond(countDown.toString())
        }
        mBinding.cameraContainer.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                setControlsVisible(false)
                if (cameraView != null) {
                    mBinding.focusView.showFocus(event.x, event.y)
                    // The focus point is given in the container's touch coordinates together with
                    // the focus view's size. The completion callback hides the focus marker.
                    cameraView?.cameraEngine2?.focusOnPoint(mBinding.focusView.width, mBinding.focusView.height, event.x, event.y) {
                        mBinding.focusView.hideFocus()
                    }

                }
            }
            // Returning false leaves the touch unconsumed, so other handlers still receive it.
            false
        }
    }

    override fun handleBackPress() {
        // A back press first closes the open controls panel and only then falls through to the
        // normal back handling.
        if (mBinding.controlsLayout.visibility == View.VISIBLE) {
            setControlsVisible(false)
        } else {
            super.handleBackPress()
        }
    }

    private fun bindListeners() {
        mBinding.sizeButton.setOnClickListener { showSizeMenu() }
        mBinding.countDownButton.setOnClickListener { toggleCountDown() }
        mBinding.countDownView.setListener { cameraView?.cameraEngine2?.takePicture() }
        mBinding.flashButton.setOnClickListener { toggleFlash() }
        mBinding.switchButton.setOnClickListener { toggleCamera() }
        mBinding.backButton.setOnClickListener { handleBackPress() }
        mBinding.shutterButton.setOnClickListener { takePhoto() }
        mBinding.moreButton.setOnClickListener { setControlsVisible(mBinding.controlsLayout.visibility != View.VISIBLE) }
        mBinding.overlayButton.setOnClickListener { ViewUtils.setVisible(mBinding.overlayView, !ViewUtils.isVisible(mBinding.overlayView)) }
    }

    /**
     * 滤镜列表
     */
    private fun initFilters() {
        // -1 means no filter. The same index preselects the adapter and decides whether the
        // no-filter indicator is hidden.
        val index = mSpUtils.getInt(filterKey, -1)
        mFilterAdapter = CameraFilterAdapter(index)
        mFilterAdapter.setOnItemClickListener { _, _, i ->
            if (mFilterAdapter.checkPosition(i)) {
                cameraView?.setFilter(mFilterAdapter.getItem(i) as FilterType)
                mBinding.noFilterIndicator.setVisibility(View.GONE)
                mSpUtils.putInt(filterKey, i)
            }
        }
        mBinding.filterList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        (mBinding.filterList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mBinding.filterList.setAdapter(mFilterAdapter)
        if (index != -1) {
            mBinding.noFilterIndicator.setVisibility(View.GONE)
        }
        mBinding.noFilterButton.setOnClickListener {
            mBinding.noFilterIndicator.setVisibility(View.VISIBLE)
            // This clears the adapter's selection so that no filter row stays checked.
            mFilterAdapter.checkPosition(-1)
            cameraView?.setFilter(FilterType.NONE)
            mSpUtils.putInt(filterKey, -1)
        }
    }

    override fun initViews() {

        // initState must come before initFilters because it creates mSpUtils. The camera view
        // comes last, and it is posted, so the filter adapter already exists when the camera's
        // init-filter callback reads it.
        showAd(mBinding.adContainer, mBinding.bannerContainer)
        initState()
        initFilters()
        bindListeners()
        postInitCameraView()
    }

    override fun onDestroy() {
        // A flash left on is switched off before the activity is destroyed.
        if (mBinding.flashButton.isSelected) {
            cameraView?.cameraEngine2?.switchFlash(false)
        }
        super.onDestroy()
    }
}

// Stand-in for the camera library's preview view, which no registry serves. The real one drives a
// camera device and a GL renderer; this one keeps what it is told and takes blank photos.
package com.zero.magicshow.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.view.SurfaceView
import filter.FilterType

class MagicCameraView2(context: Context) : SurfaceView(context) {
    private var ratio = 16f / 9f
    private var backCamera = true
    private var filter = FilterType.NONE
    private var initFilterListener: (() -> Unit)? = null
    private var takePhotoListener: ((Bitmap) -> Unit)? = null
    val cameraEngine2 = CameraEngine2()

    init {
        setBackgroundColor(0xFF424242.toInt())
    }

    fun setRatio(ratio: Float) {
        this.ratio = ratio
    }

    fun setIsBackCamera(isBack: Boolean) {
        backCamera = isBack
    }

    fun isBackCamera() = backCamera

    fun getFilter() = filter

    fun setFilter(filter: FilterType) {
        this.filter = filter
    }

    /** Called once the preview is up. */
    fun setInitFilterListener(listener: () -> Unit) {
        initFilterListener = listener
    }

    fun setTakePhotoListener(listener: (Bitmap) -> Unit) {
        takePhotoListener = listener
    }

    /** Switches between the back and front camera; true when the front one is now in use. */
    fun switchCamera(): Boolean {
        backCamera = !backCamera
        return !backCamera
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initFilterListener?.invoke()
    }

    inner class CameraEngine2 {
        var flashOn = false
            private set

        /** Only the back camera has a flash; returns whether it is on now. */
        fun switchFlash(on: Boolean): Boolean {
            flashOn = on && backCamera
            return flashOn
        }

        /** Hands a frame of the preview's size to the take-photo listener. */
        fun takePicture() {
            takePhotoListener?.invoke(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
        }

        /** Focus is reported done a moment later, as a device would. */
        fun focusOnPoint(width: Int, height: Int, x: Float, y: Float, done: () -> Unit) {
            postDelayed(done, 300)
        }
    }
}

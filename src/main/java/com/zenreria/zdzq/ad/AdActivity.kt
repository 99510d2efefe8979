package com.zenreria.zdzq.ad

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import adnetwork.AdNetwork
import views.ViewUtils
import java.lang.reflect.ParameterizedType

/**
 * Base screen: inflates the binding named by its type argument, shows it and calls initViews().
 */
abstract class AdActivity<B : ViewBinding> : Activity() {
    lateinit var mBinding: B
    lateinit var mContext: Context

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<B>
        mBinding = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as B
        setContentView(mBinding.root)
        initViews()
    }

    abstract fun initViews()

    open fun handleBackPress() {
        finish()
    }

    @Deprecated("Routes the system back key through handleBackPress()")
    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * Asks the ad network for an ad for each container; a container stays hidden when it has none.
     */
    fun showAd(adContainer: ViewGroup, bannerContainer: ViewGroup) {
        for (container in listOf(adContainer, bannerContainer)) {
            val ad = AdNetwork.loadAd(this)
            if (ad != null) container.addView(ad)
            ViewUtils.setVisible(container, ad != null)
        }
    }
}

/*
 * Base for activities that show a banner ad and an optional interstitial, both gated by the
 * injected FeatureGate. After creation, onPostCreate either loads the banner into the layout's
 * adView or hides it. Hiding sets the adsHidden flag, which the static isAdsHidden reads.
 * Subclasses call prepareInterstitial first and showInterstitial later. showInterstitial falls
 * back to onInterstitialSkipped when nothing was prepared or loading has not finished, so
 * subclasses must handle that path too.
 */
package com.fenreno.timetable.app.base.activities

import android.os.Bundle
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.base.injection.DaggerInjector
import com.fenreno.timetable.app.services.lesson.LessonHelper
import com.fenreno.timetable.common.services.app.FeatureGate
import i.a.b_2
import javax.inject.Inject

/**
 * Base activity that handles loading ads.
 */
abstract class AdsActivity : MasterActivity() {

    /**
     * Stays null until prepareInterstitial creates one; showInterstitial treats null as a skip.
     */
    private var interstitialAd: InterstitialAd? = null

    @Inject
    lateinit var appService: FeatureGate

    private var adView: AdView? = null

    @Inject
    lateinit var lessonHelper: LessonHelper

    private var adsHidden: Boolean = false

    private fun createAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        builder.c("android_studio:ad_template")
        return builder.build()
    }

    /**
     * Caches the view after the first successful lookup. If the layout has no R.id.adView, the
     * result is null and the lookup repeats on every call, since null is not cached.
     */
    private fun getAdView(): AdView? {
        if (adView == null) {
            adView = findViewById<View>(R.id.adView) as AdView?
        }
        return adView
    }

    /**
     * Loads the banner ad. Requires a view with the id adView in the layout.
     */
    private fun loadBannerAd() {
        val adView = getAdView()

        if (adView == null) {
            b_2.a("AdView not available.")
        } else {
            adView.setAdListener(AdsListener(this, adView))
            adView.loadAd(createAdRequest())
        }
    }

    private fun createInterstitial(): InterstitialAd {
        val interstitial = InterstitialAd(this)
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id))
        interstitial.setAdListener(InterstitialListener(this))
        return interstitial
    }

    protected open fun onInterstitialSkipped() {
        // optional callback
    }

    /**
     * Does nothing when the layout has no adView, so in that case adsHidden stays false.
     */
    fun hideAds() {
        getAdView()?.let { hideAdsView(it) }
    }

    private fun hideAdsView(adView: AdView) {
        log("Hiding ads view")
        adsHidden = true
        adView.visibility = View.GONE
    }

    /**
     * Creates and loads a fresh interstitial, replacing any earlier one, only when ads are enabled
     * and getLessonsBetween(0, 0) returns an empty list. Otherwise interstitialAd keeps its
     * previous value, possibly null.
     */
    protected fun prepareInterstitial() {
        if (appService.shouldShowAds()) {
            if (lessonHelper.getLessonsBetween(0, 0).isEmpty()) {
                b_2.a("Preparing interstitial")

                // create and assign interstitial
                interstitialAd = createInterstitial()
                interstitialAd!!.loadAd(createAdRequest())
                getAnalytics().trackInterstitialPreparing(this.javaClass.simpleName)
            }
        }
    }

    protected fun showInterstitial() {
        interstitialAd?.let { interstitial ->
            if (interstitial.isLoaded) {
                interstitial.show()
                getAnalytics().trackInterstitialShown(javaClass.simpleName)
            } else {
                b_2.a("Interstitial did not load")
                onInterstitialSkipped()
            }
        } ?: run {
            // Runs when no interstitial was created, for example because prepareInterstitial was
            // never called or its conditions failed.
            b_2.a("Interstitial was not created at all")
            onInterstitialSkipped()
        }
    }

    /**
     * Runs on every creation, including recreation, so the banner is reloaded or hidden each time.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (appService.shouldShowAds()) {
            loadBannerAd()
        } else {
            hideAds()
        }
    }

    /**
     * Lets the parent inject its own fields first, then fills appService and lessonHelper, which
     * onPostCreate and prepareInterstitial need.
     */
    override fun inject(daggerInjector: DaggerInjector) {
        super.inject(daggerInjector)
        daggerInjector.inject(this)
    }

    companion object {
        /**
         * Exposes the private flag as a static call; it is true only once hideAdsView has run on
         * that instance.
         */
        @kotlin.jvm.JvmStatic
        public fun isAdsHidden(activity: AdsActivity) = activity.adsHidden
    }
}

/*
 * Loads and manages the app's AdMob ads from one companion object, reading each ad unit id from
 * the "sp_admob" preferences and skipping any ad whose id is absent. A bottom banner is sized by
 * computeAdSize and added to its FrameLayout only after it loads. If the load fails, showMyAd
 * fills the same container with a locally built house ad of the same height. The dialog banner is
 * kept in dialogBannerAd only after it loads, and pauseAds, resumeAds and destroyAds act on
 * whichever banners are held. Every load call reuses the single adRequest.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import com.renlanex.tasbih.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdManager {

    companion object AdManagerHelper {
        /**
         * Holds the banner from the latest loadBanner call; each call replaces it, and
         * BannerAdListener reads it when the load finishes.
         */
        var bannerAd: AdView? = null
        /**
         * Set only when a dialog banner finishes loading, so pause, resume and destroy reach only
         * dialog banners that loaded.
         */
        @JvmField var dialogBannerAd: AdView? = null
        @JvmField var interstitialAd: InterstitialAd? = null
        @JvmField var callback: AdCallback? = null
        /**
         * Built once and passed to every banner and interstitial load.
         */
        val adRequest: AdRequest = AdRequest(AdRequest.Builder())

        fun loadBanner(activity: Activity, layout: FrameLayout) {

            val sp: SharedPreferences = activity.getSharedPreferences("sp_admob", Context.MODE_PRIVATE)
            // An absent key yields the text "null", which the check below treats as no banner
            // configured.
            val bannerId: String = sp.getString("banner", "null")!!

            if (bannerId != "null") {
                // create banner ad
                bannerAd = AdView(activity)
                bannerAd?.setAdUnitId(bannerId)

                bannerAd?.setAdSize(computeAdSize(activity, layout))
                bannerAd?.loadAd(adRequest)
                // On success the listener attaches this view to the layout; on failure it swaps in
                // the house ad.
                bannerAd?.setAdListener(BannerAdListener(layout, activity))
            }
        }

        /**
         * Either ad may still be null here, in which case the ?. call skips it.
         */
        fun destroyAds() {
            bannerAd?.destroy()
            dialogBannerAd?.destroy()
        }

        /**
         * Works out an anchored adaptive size in dp from the container width, falling back to the
         * full screen width when the container still reports 0 before layout. Example: a 1080 by
         * 2200 px screen at density 2.75 gives adWidth 392 and a screen height of 800 dp, so
         * maxHeight is min(90, 120) = 90, and the last branch gives round(392 / 320 * 50) = 61,
         * returned as 392 x 61.
         */
        fun computeAdSize(activity: Activity, adContainer: FrameLayout): AdSize {

            val displayMetrics = DisplayMetrics()
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) activity.display else windowManager.defaultDisplay
            // Before API 30 the deprecated defaultDisplay supplies the metrics; both paths give
            // the pixel width and the density.
            display!!.getMetrics(displayMetrics)
            val density = displayMetrics.density

            var adWidthPixels = adContainer.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = displayMetrics.widthPixels.toFloat()
            }

            val adWidth = (adWidthPixels / density).toInt()

            // anchored adaptive size: the height follows the width and is capped at 15% of the screen height
            val resources: Resources? = (activity.applicationContext ?: activity).resources
            val screenMetrics: DisplayMetrics? = resources?.displayMetrics
            val screenHeight = if (resources != null && screenMetrics != null && resources.configuration != null) {
                Math.round(screenMetrics.heightPixels / screenMetrics.density)
            } else {
                -1
            }

            val adSize: AdSize
            // Without resources, the preset AdSize.BANNER is used and no height is computed.
            if (screenHeight == -1) {
                adSize = AdSize.BANNER
            } else {
                // The cap is 15% of the screen height in dp, but never more than 90.
                val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
                val height = when {
                    // Wider bands scale the 728 by 90 ratio, middle bands the 468 by 60 ratio and
                    // narrow widths the 320 by 50 ratio, with fixed heights 81 and 68 in between.
                    // Example: adWidth 700 gives round(700 / 728 * 90) = 87.
                    adWidth > 655 -> Math.round(adWidth / 728.0f * 90.0f)
                    adWidth > 632 -> 81
                    adWidth > 526 -> Math.round(adWidth / 468.0f * 60.0f)
                    adWidth > 432 -> 68
                    else -> Math.round(adWidth / 320.0f * 50.0f)
                }
                // Clamps the height to at most maxHeight and at least 50 dp, so even a very short
                // screen gets 50.
                adSize = AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50))
            }
            adSize.isAnchoredAdaptive = true
            return adSize
        }

        fun loadDialogBanner(activity: Activity) {

            val sp: SharedPreferences = activity.getSharedPreferences("sp_admob", Context.MODE_PRIVATE)
            val dialogBannerId: String = sp.getString("banner_dialog", "null")!!

            if (dialogBannerId != "null") {
                val adView  = AdView(activity)
                adView.setAdUnitId(dialogBannerId)
                // A fixed 300 x 50 dp size is used whatever the screen width.
                adView.setAdSize(AdSize(300, 50))
                adView.loadAd(adRequest)
                // The view is not stored until DialogBannerAdListener sees it load.
                adView.setAdListener(DialogBannerAdListener(adView))
            }
        }

        fun loadInterstitial(context: Activity) {

            val sp: SharedPreferences = context.getSharedPreferences("sp_admob", Context.MODE_PRIVATE)
            val interstitialId: String? = sp.getString("interstitial", "null")

            // As with the banners, an absent id skips loading.
            if (interstitialId != "null") {
                InterstitialAd.load(
                        context,
                        interstitialId!!,
                    adRequest,
                        AdLoadCallback(context)
                )
            }
        }

        fun resumeAds() {
            bannerAd?.resume()
            dialogBannerAd?.resume()
        }

        fun pauseAds() {
            bannerAd?.pause()
            dialogBannerAd?.pause()
        }

        /**
         * Shows one of three bundled house ads in the banner container. The drawable and the
         * strings ending in 1, 2 and 3 must exist, because each is looked up by name at runtime.
         */
        fun showMyAd(context: Activity, adContainer: FrameLayout) {

            // inflate custom ad view
            val viewMyAds = View.inflate(context, R.layout.view_my_ad, null)
            val viewMyAdsLayout = viewMyAds.findViewById<ConstraintLayout>(R.id.view_my_ad_layout)

            // ui element
            val imgLogo = viewMyAds.findViewById<ImageView>(R.id.view_my_ad_logo)
            val tvTitle = viewMyAds.findViewById<MaterialTextView>(R.id.view_my_ad_title)
            val tvDesc = viewMyAds.findViewById<MaterialTextView>(R.id.view_my_ad_desc)
            val chCTA = viewMyAds.findViewById<Chip>(R.id.view_my_ad_cta)
            val imgClose = viewMyAds.findViewById<ImageView>(R.id.view_my_ad_close)

            // get random indexing by range between 1-3
            val randomInt: Int = (1..3).random()

            // set custom ad resource
            val resImg = context.resources.getIdentifier("my_ad_img" + randomInt, "drawable", context.packageName)
            val resTitle = context.resources.getIdentifier("my_ad_title" + randomInt, "string", context.packageName)
            val resDesc = context.resources.getIdentifier("my_ad_desc" + randomInt, "string", context.packageName)
            val resUrl = context.resources.getIdentifier("my_ad_url" + randomInt, "string", context.packageName)

            // config layout
            imgLogo.setImageResource(resImg)
            tvTitle.text = context.getString(resTitle)
            tvDesc.text = context.getString(resDesc)
            val adUrl = context.getString(resUrl)

            // force height into same as the banner ad size
            viewMyAdsLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeAdSize(context, adContainer).getHeightInPixels(context))
            // check if layout has children
            if (adContainer.childCount > 0) {
                // remove all children
                adContainer.removeAllViews()
            }
            // set into ad custom layout GUI
            adContainer.addView(viewMyAds)

            // open link
            viewMyAdsLayout.setOnClickListener(MultiClickListener(context, adUrl))
            // Both the whole ad and the chip open the chosen URL through MultiClickListener's link
            // mode.
            chCTA.setOnClickListener(MultiClickListener(context, adUrl))

            // close button
            imgClose.setOnClickListener(PremiumDialogClickListener(context, 0))
        }

        /**
         * Both outcomes of the banner load act on the same container: success attaches the banner
         * and failure shows the house ad.
         */
        private class BannerAdListener
        (private val layout: FrameLayout,
         private val activity: Activity) : AdListener() {

            override fun onAdLoaded() {
                // The parent check stops a view that is already attached from being added a second
                // time, which addView would reject.
                if (bannerAd?.parent == null) layout.addView(bannerAd)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                showMyAd(activity, layout)
            }
        }

        private class DialogBannerAdListener
        (private val adView: AdView) : AdListener() {

            // Only a successful load publishes the view, so a failed load leaves dialogBannerAd as
            // it was.
            override fun onAdLoaded() {
                dialogBannerAd = adView
            }
        }

        interface AdCallback {

            fun onComplete()
        }
    }
}

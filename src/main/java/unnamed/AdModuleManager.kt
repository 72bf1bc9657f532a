/*
 * Holds the app's ad placements in one singleton: init builds the interstitial, native and
 * lucky-bonus modules once around the application context, while the two RewardAdModule instances
 * are rebuilt on demand for whichever activity asks. Each module is registered with
 * AdEventRegistry against onAdEvent, which maps the module's event codes to analytics names, sends
 * impression and click reports to the account service and toggles the coin notification for the
 * lucky placements. init must run before anything else here, because onAdEvent and
 * disableCoinRewardAd read lateinit fields it assigns. SoundPlayer loads one sample for later
 * playback.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.vo.CommRespone
import android.os.vo.PostAdInfo
import androidx.lifecycle.LifecycleOwner
import x.free.call.R

/**
 * StaticFieldLeak is suppressed because this object keeps the reward modules, which are built
 * around an Activity, in static fields.
 */
@SuppressLint("LogNotTimber", "StaticFieldLeak")
object AdModuleManager {
    val soundPlayer: SoundPlayer = SoundPlayer()

    var isAdsEnabled: Boolean = true
    var isCoinRewardEnabled: Boolean = true

    private lateinit var accountService: AccountService
    /**
     * Reading any lateinit module before init has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var splashInterstitialAdModule: InterstitialAdModule

    /**
     * Assigned the same instance as the splash module in init, so enabling, disabling or loading
     * one affects the other.
     */
    lateinit var homeEnterInterstitialAdModule: InterstitialAdModule

    lateinit var rewardVideoRewardedInterstitialAdModule: InterstitialAdModule
    lateinit var checkInRewardedInterstitialAdModule: InterstitialAdModule

    /**
     * The three lucky-bonus modules are private; callers reach them only through the
     * LuckyBonusAdModule wrapper built over them in init.
     */
    private lateinit var luckyBonusInterstitialAdModule0: InterstitialAdModule
    private lateinit var luckyBonusInterstitialAdModule1: InterstitialAdModule
    private lateinit var luckyBonusInterstitialAdModule2: InterstitialAdModule
    lateinit var inviteSucceedInterstitialAdModule: InterstitialAdModule

    lateinit var luckyWheelInterstitialAdModule: InterstitialAdModule
    lateinit var imLuckyInterstitialAdModule: InterstitialAdModule

    lateinit var exitAdModule: NativeAdModule
    lateinit var mainBottomAdModule: NativeAdModule
    lateinit var rewardVideoPreNativeAdModule: NativeAdModule
    // The check-in's own module over the video entry's pre-show ad unit: switching off either leaves the other on.
    lateinit var checkInPreNativeAdModule: NativeAdModule

    lateinit var callResultAdModule: NativeAdModule
    lateinit var callDetailAdModule: NativeAdModule

    lateinit var luckyBonusInterstitialAdModule: LuckyBonusAdModule
    /**
     * Null until first requested through the matching accessor, which also replaces it when a
     * different activity asks.
     */
    private var checkInRewardAdModule: RewardAdModule? = null
    private var rewardVideoRewardAdModule: RewardAdModule? = null

    /**
     * Every module created in this object routes its bus events here; the event's source
     * identifies which placement fired.
     */
    private fun onAdEvent(event: BusEvent) {
        val logMessage = "onAdEvent() called  with: event = [$event]"
        // The source must be an IAdModule; the cast on the next line depends on it.
        AdPreconditions.assertTrue(event.source is IAdModule)
        val adModule = event.source as IAdModule

        // Placement source reported together with clicks and impressions
        var type = 0
        // Module names outside these three, such as "rvr1", leave the type at 0.
        when (adModule.name) {
            "lw1" -> type = 1
            "rv1" -> type = 2
            "ci1" -> type = 3
        }

        when (event.type) {
            // Opening a lucky-bonus or lucky-wheel ad also shows the coin notification, and
            // closing one cancels it.
            8800363 -> {
                AdAnalytics.logEvent("Ad_Open", adModule)
                showCoinGeneratingNotificationIfPossible(adModule)
            }

            8800364 -> {
                AdAnalytics.logEvent("Ad_Close", adModule)
                hideCoinNotificationIfPossible(adModule)
            }

            8800361 -> AdAnalytics.logEvent(
                "Ad_Error",
                adModule,
                event.get<AdErrorInfo>()
            )

            8800365 -> {
                // The country is resolved afresh for each impression and sent with the placement
                // type.
                val country = CountryResolver.instance.getNation(App.instance)
                AdAnalytics.logEvent("Ad_Imp", adModule)
                // The event must carry an AdNetworkInfo; the !! throws a NullPointerException if
                // it does not.
                ServiceLocator.instance.get().request(
                    accountService.reportAdImpression(
                        PostAdInfo.of(
                            country,
                            type,
                            event.get<AdNetworkInfo>()!!.adNetworkType
                        )
                    ), null, AdImpressionCallback()
                )
            }

            8800362 -> {
                val country = CountryResolver.instance.getNation(App.instance)
                AdAnalytics.logEvent("Ad_Click", adModule)
                // Same report path as impressions, but sent through reportAdClick with its own
                // callback.
                ServiceLocator.instance.get().request(
                    accountService.reportAdClick(
                        PostAdInfo.of(
                            country,
                            type,
                            event.get<AdNetworkInfo>()!!.adNetworkType
                        )
                    ), null, AdClickCallback()
                )
            }

            8800366 -> AdAnalytics.logEvent("Ad_Reward", adModule)
            8800367 -> AdAnalytics.logEvent("Ad_Show", adModule)
            8800368 -> AdAnalytics.logEvent("Ad_Request", adModule)
            8800360 -> AdAnalytics.logEvent("Ad_Load", adModule)
            else -> {}
        }
    }

    /**
     * Returns the cached module while it belongs to the given activity; otherwise it builds a new
     * one for this activity.
     */
    fun checkInRewardAdModule(activity: Activity): RewardAdModule {
        if (checkInRewardAdModule == null || checkInRewardAdModule!!.getContext() != activity) {
            val logMessage = "checkInRewardAdModule() called  with: RECREATE activity = [$activity]"
            // The enabled flag of the replaced module is copied onto its successor, so a disabled
            // placement stays disabled across activities; a first-time module starts enabled.
            val enabled = checkInRewardAdModule == null || checkInRewardAdModule!!.isEnabled()
            checkInRewardAdModule = createRewardAdModule(activity, "ci1", R.string.ad_check_in_rw1)
            checkInRewardAdModule!!.setEnabled(enabled)
        }
        return checkInRewardAdModule!!
    }

    /**
     * Same recreate-per-activity rule as the check-in accessor, for the "rv1" placement.
     */
    fun rewardVideoRewardAdModule(activity: Activity): RewardAdModule {
        if (rewardVideoRewardAdModule == null || rewardVideoRewardAdModule!!.getContext() != activity) {
            val logMessage = "rewardVideoRewardAdModule() called  with: RECREATE activity = [$activity]"
            val enabled =
                rewardVideoRewardAdModule == null || rewardVideoRewardAdModule!!.isEnabled()
            rewardVideoRewardAdModule =
                createRewardAdModule(activity, "rv1", R.string.ad_reward_video_rw1)
            rewardVideoRewardAdModule!!.setEnabled(enabled)
        }
        return rewardVideoRewardAdModule!!
    }

    private fun createRewardAdModule(
        activity: Activity,
        keyword: String,
        provider: Int
    ): RewardAdModule {
        // Reward modules take the Activity itself rather than the application context, and their
        // events are observed against that activity.
        val adModule = RewardAdModule(activity, createAdRequest(keyword, provider))
        val eventDispatcher = AdEventRegistry.observe(activity, ::onAdEvent)
        eventDispatcher.addSource(adModule)
        return adModule
    }

    /**
     * Interstitials are built on the application context, so they outlive any single screen.
     */
    fun createInterstitialAdModule(
        name: String,
        provider: Int,
        showDialog: Boolean = false
    ): InterstitialAdModule {
        val context: Context = App.instance
        val adRequest = createAdRequest(name, provider)
        adRequest.setShowDialog(showDialog)
        val adModule = InterstitialAdModule(context, adRequest)
        val eventDispatcher = AdEventRegistry.observe(context, ::onAdEvent)
        eventDispatcher.addSource(adModule)
        return adModule
    }

    private fun createNativeAdModule(
        keyword: String,
        provider: Int,
        showDialog: Boolean = false
    ): NativeAdModule {
        val context: Context = App.instance
        val adRequest = createAdRequest(keyword, provider)
        // Native modules use ad style 9 and are created through AdModuleFactory instead of a
        // constructor.
        adRequest.setAdStyle(9)
        adRequest.setShowDialog(showDialog)
        val adModule = AdModuleFactory.instance.create(context, adRequest)
        val eventDispatcher = AdEventRegistry.observe(context, ::onAdEvent)
        eventDispatcher.addSource(adModule)
        return adModule
    }

    /**
     * Hands the app-wide module's ads out while the screen is resumed. The module outlives the
     * screen, so the screen's destroy, which would release it for good, is not passed on.
     */
    fun followScreen(screen: LifecycleOwner, module: BaseAdModule) {
        // Kotlin delegation forwards every LifecycleCallbacks method to the module; only onDestroy
        // is replaced with a no-op.
        screen.lifecycle.addObserver(LifecycleObserverWrapper(object : LifecycleCallbacks by module {
            override fun onDestroy(owner: LifecycleOwner) {}
        }))
    }

    private fun createAdRequest(keyword: String, provider: Int): AdRequest {
        // The keyword names the placement, and the string resource is mapped by AdTypeMapper to
        // the ad units requested.
        val adRequest = AdRequest(keyword, 0)
        adRequest.setAdUnits(AdTypeMapper.map(provider))
        return adRequest
    }

    private fun showCoinGeneratingNotificationIfPossible(sourceAdModule: IAdModule) {
        val logMessage =
            "showCoinGeneratingNotificationIfPossible() called  with: sourceAdModule = [$sourceAdModule]"
        // Matches by equality against the three lucky-bonus modules, their wrapper and the
        // lucky-wheel module; any other source shows nothing.
        if (sourceAdModule == luckyBonusInterstitialAdModule0 || sourceAdModule == luckyBonusInterstitialAdModule1 ||
            sourceAdModule == luckyBonusInterstitialAdModule2 || sourceAdModule == luckyBonusInterstitialAdModule ||
            sourceAdModule == luckyWheelInterstitialAdModule
        ) {
            CoinNotifier.instance.showCoinNotification(App.instance)
        }
    }

    fun init(context: Context) {
        // Created first, because onAdEvent needs accountService as soon as a module reports an
        // impression or click.
        accountService = ServiceLocator.instance.get().create(
            AccountService::class.java
        )
        splashInterstitialAdModule = createInterstitialAdModule(
            "sp1",
            R.string.ad_splash_iw1,
            false
        )
        homeEnterInterstitialAdModule = splashInterstitialAdModule
        rewardVideoRewardedInterstitialAdModule = createInterstitialAdModule(
            "rvr1",
            R.string.ad_reward_video_rewarded_iw1,
            false
        )
        checkInRewardedInterstitialAdModule = createInterstitialAdModule(
            "cir1",
            R.string.ad_check_in_rewarded_iw1,
            false
        )
        luckyWheelInterstitialAdModule =
            createInterstitialAdModule("lw1", R.string.ad_lucky_wheel_iw1, false)
        imLuckyInterstitialAdModule =
            createInterstitialAdModule("lk1", R.string.ad_im_lucky_iw1, false)
        inviteSucceedInterstitialAdModule = createInterstitialAdModule(
            "ins1",
            R.string.ad_invite_succeed_iw1,
            false
        )
        // These three set showDialog to true, unlike the other interstitials.
        luckyBonusInterstitialAdModule0 =
            createInterstitialAdModule("lb0", R.string.ad_lucky_bonus_iw0, true)
        luckyBonusInterstitialAdModule1 =
            createInterstitialAdModule("lb1", R.string.ad_lucky_bonus_iw1, true)
        luckyBonusInterstitialAdModule2 =
            createInterstitialAdModule("lb2", R.string.ad_lucky_bonus_iw2, true)
        val ads = arrayOf<FullScreenAdModule>(
            luckyBonusInterstitialAdModule0,
            luckyBonusInterstitialAdModule1,
            luckyBonusInterstitialAdModule2
        )
        // The remote config chooses between the fixed and random wrappers over the same three
        // modules.
        luckyBonusInterstitialAdModule =
            if (AppRemoteConfig.getInstance().isLuckyBonusFixed())
                LuckyBonusFixedAdModule(ads)
            else
                LuckyBonusRandomAdModule(ads)
        exitAdModule = createNativeAdModule("ex1", R.string.ad_exit_nw1, false)
        callResultAdModule = createNativeAdModule("cr2", R.string.ad_call_result_nw2, false)
        callDetailAdModule = createNativeAdModule("cd1", R.string.ad_call_detail_nw1, false)
        rewardVideoPreNativeAdModule =
            createNativeAdModule("rvpn1", R.string.ad_reward_video_pre_nw1, true)
        // It is built from the same ad-unit resource as rewardVideoPreNativeAdModule but under its
        // own keyword.
        checkInPreNativeAdModule = createNativeAdModule("cipn1", R.string.ad_reward_video_pre_nw1, true)
        // Built by hand rather than through createNativeAdModule because it also needs a cache of
        // 2 ads and a 15000 ms (15 s) timeout, and it uses the passed context.
        val mainBottomKeyword = "mb1"
        val mainBottomRequest = createAdRequest(mainBottomKeyword, R.string.ad_main_bottom_nw1)
        mainBottomRequest.setCacheSize(2)
        mainBottomRequest.setAdStyle(9)
        mainBottomRequest.setTimeoutMillis(15000L)
        mainBottomAdModule = AdModuleFactory.instance.create(context, mainBottomRequest)
        val eventDispatcher = AdEventRegistry.observe(context, ::onAdEvent)
        eventDispatcher.addSource(mainBottomAdModule)
        // Only the splash interstitial starts loading here; the other modules are left to load
        // when their screens need them.
        splashInterstitialAdModule.loadAd()
        // Clears any coin notification still showing when the app starts.
        CoinNotifier.cancelCoinNotification(App.instance)
        soundPlayer.loadSound()
    }

    /**
     * Builds a click event by hand and passes it through onAdEvent, so it is logged and reported
     * like a real click; the module's name sets the type, so an "rvr1" module reports type 0.
     */
    fun reportRewardVideoClick(context: Context, adModule: FullScreenAdModule) {
        val logMessage =
            "reportRewardVideoClick() called  with: context = [$context], adModule = [$adModule]"
        val event = BusEvent(
            8800362,
            AdNetworkInfo(2)
        )
        event.withSource(adModule)
        onAdEvent(event)
    }

    private fun hideCoinNotificationIfPossible(sourceAdModule: IAdModule) {
        if (sourceAdModule == luckyBonusInterstitialAdModule0 ||
            sourceAdModule == luckyBonusInterstitialAdModule1 ||
            sourceAdModule == luckyBonusInterstitialAdModule2 ||
            sourceAdModule == luckyBonusInterstitialAdModule ||
            sourceAdModule == luckyWheelInterstitialAdModule
        ) {
            CoinNotifier.cancelCoinNotification(App.instance)
        }
    }

    fun disableAllCoinRewardAds() {
        disableCoinRewardAd(0)
        disableCoinRewardAd(1)
        disableCoinRewardAd(2)
        disableCoinRewardAd(3)
    }

    /**
     * Places 0 to 3 are the lucky wheel, lucky bonus, reward video and check-in; any other number
     * does nothing.
     */
    fun disableCoinRewardAd(place: Int) {
        val logMessage = "disableCoinRewardAd() called  with: place = [$place]"
        when (place) {
            0 -> luckyWheelInterstitialAdModule.setEnabled(false)
            1 -> luckyBonusInterstitialAdModule.setEnabled(false)
            2 -> {
                // The safe call skips a reward module that has not been created yet.
                rewardVideoRewardAdModule?.setEnabled(false)
                rewardVideoPreNativeAdModule.setEnabled(false)
                rewardVideoRewardedInterstitialAdModule.setEnabled(false)
            }

            3 -> {
                checkInRewardAdModule?.setEnabled(false)
                checkInRewardedInterstitialAdModule.setEnabled(false)
            }
        }
    }

    /**
     * Wraps a SoundPool that plays a single preloaded sample on the notification stream.
     */
    class SoundPlayer {
        private lateinit var soundPool: SoundPool
        /**
         * Stays at Int.MIN_VALUE until load returns an id.
         */
        private var soundId = Int.MIN_VALUE
        /**
         * Set from the load-complete listener, so it turns true only after the asynchronous load
         * finishes with status 0.
         */
        private var loaded = false

        fun loadSound() {
            try {
                // Allows up to 10 simultaneous streams; the last argument is the source quality,
                // 0.
                soundPool = SoundPool(10, AudioManager.STREAM_NOTIFICATION, 0)
                // A status of 0 means the sample loaded successfully
                soundPool.setOnLoadCompleteListener { _, _, status -> loaded = status == 0 }
                soundId = soundPool.load(App.instance, R.raw.arg, 1)
            } catch (e: Exception) {
            }
        }

        fun playSound() {
            // Checking loaded first also keeps the lateinit soundPool from being read when
            // loadSound failed before assigning it.
            if (loaded) {
                try {
                    soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Empty ApiCallback subclasses handed to request for the impression and click reports.
     */
    class AdImpressionCallback : ApiCallback<CommRespone<Any>>()
    class AdClickCallback : ApiCallback<CommRespone<Any>>()
}

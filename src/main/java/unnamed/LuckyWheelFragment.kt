/*
 * Runs a lucky-wheel screen. setupViews binds the credit and spin-count labels, a vertical
 * coin-entry list, the wheel routine and ad listeners; after that, preference changes, ad events
 * and presenter callbacks keep those views current. Credit is read from CreditStore through
 * updateCreditText, which the resume, preference and reward-animation paths all reuse. The task
 * entry in the coin list is visible only while an ad is loaded and the task counter still has
 * slots. setupViews must run before onResume or onDestroyView, because the lateinit rewardAdModule
 * and luckyWheelRoutine are first assigned there.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.PointF
import android.os.vo.CoinReward
import android.os.vo.WheelSettings
import android.view.View
import android.view.WheelSurfView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CancellableContinuation
import x.free.call.R

@SuppressLint("LogNotTimber")
class LuckyWheelFragment : BaseFragment<LuckyWheelPresenter>(),
    WheelListener, View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Cancels any parked continuation, stops preference callbacks and releases the adapter before
     * the base cleanup, so the preference store no longer calls back into this fragment.
     */
    override fun releaseResources() {
        pendingTask?.cancel()
        PreferenceStore.instance.getPreferences()?.unregisterOnSharedPreferenceChangeListener(this)
        coinAdapter?.release()
        super.releaseResources()
    }

    override fun getLayoutId(): Int = 2131492974
    lateinit var rewardAdModule: RewardAdModule
    /**
     * Built on first access, so a controller is not created until updateWheelSettings, setupViews
     * or another caller first uses it.
     */
    val videoController: CoinRewardAdController by lazy { VideoCoinRewardController(this) }
    val checkInController: CoinRewardAdController by lazy { CheckInCoinRewardController(this) }

    init {
        screenName = "lucky_wheel"
    }

    /**
     * Stays null until setupViews builds it, and every use goes through ?., so calls made earlier
     * do nothing.
     */
    private var coinAdapter: CoinEntryAdapter? = null

    override fun onClick(clickedView: View) {
        when (clickedView.id) {
            2131296956 -> {
                CreditDialog(activity!!).show(activity!!)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Unregisters from the default EventBus and tears down the adapter and wheel routine; reading
     * the lateinit luckyWheelRoutine here needs setupViews to have run.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        coinAdapter?.destroy()
        luckyWheelRoutine.destroy()
    }

    override fun onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment: Boolean) {
        super.onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment)
        "onPrimaryNavigationFragmentChanged() called  with: isPrimaryNavigationFragment = [$isPrimaryNavigationFragment]"
    }

    /**
     * Reloads the reward ad and refreshes credit each time the screen returns, and passes fetch =
     * true so a task ad that is not loaded is requested again.
     */
    override fun onResume() {
        super.onResume()
        rewardAdModule.loadAd()
        updateCreditText()
        updateTaskEntryVisibility(true)
    }

    /**
     * Only the two keys below change the UI; any other key, or a null key, matches nothing and has
     * no effect.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        "onSharedPreferenceChanged() called  with: sharedPreferences = [$sharedPreferences], key = [$key]"
        // Refresh the view that depends on the changed preference
        when (key) {
            "j15" -> {
                updateCreditText()
            }
            "k40" -> {
                view?.findViewById<TextView>(R.id.tv_go_count)?.text =
                    StringResources.formatNumber(presenter?.getGoCount()!!)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        rewardAdModule = AdModuleManager.rewardVideoRewardAdModule(activity!!)
        // Loaded from the start, so the check-in dialog's first OK finds the video ready.
        checkInController.loadAds()
        val tv_reward_animation = requireView().findViewById<TextView>(R.id.tv_reward_animation)
        val tv_points_credit = requireView().findViewById<TextView>(R.id.tv_points_credit)

        tv_points_credit.setText("")
        view?.findViewById<TextView>(R.id.tv_go_count)?.text =
            StringResources.formatNumber(presenter?.getGoCount()!!)
        view?.findViewById<TextView>(R.id.tv_go_total)?.text =
            StringResources.formatNumber(presenter?.getGoTotal()!!)

        view?.findViewById<TextView>(R.id.tv_go_count)?.setOnClickListener(this)
        // The adapter is built and attached before updateTaskEntryVisibility below; otherwise that
        // method's null-safe setTaskEntryVisible call would be skipped.
        coinAdapter = CoinEntryAdapter(this, false)
        requireView().findViewById<RecyclerView>(R.id.coinEntryContainer).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = coinAdapter
        }
        updateTaskEntryVisibility(true)

        // In right-to-left layouts the separator between the count and the total becomes a
        // backslash.
        if (DeviceUtils.isRtl()) {
            requireView().findViewById<TextView>(R.id.tv_go_slash).run {
                text = "\\"
            }
        }

        updateCreditText()
        // Registered after the first credit refresh, so later writes under the watched keys update
        // the labels; releaseResources unregisters it.
        PreferenceStore.instance.getPreferences()?.registerOnSharedPreferenceChangeListener(this)

        // Tapping the credit area opens the task dialog, and tapping the count area opens the
        // credit dialog.
        requireView().findViewById<ConstraintLayout>(R.id.ll_credit_mask).setOnClickListener {
            showTaskDialog()
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_count_mask).setOnClickListener {
            showCreditDialog()
        }

        // The routine receives the wheel view, this fragment as its listener and the countdown
        // label; getLuckyWheelRoutine hands it to other callers.
        luckyWheelRoutine = LuckyWheelRoutine(
            requireView().findViewById<WheelSurfView>(R.id.wheelSurfView),
            this,
            requireView().findViewById<TextView>(R.id.tv_count_down_credit)
        )

        // Events from the lucky-bonus interstitial module are routed to onTaskAdEvent.
        AdEventRegistry.observe(this, ::onTaskAdEvent)
            .addSource(AdModuleManager.luckyBonusInterstitialAdModule)

        view?.findViewById<LinearLayout>(R.id.purchaseLayout)?.setVisibility(View.INVISIBLE)

    }

    /**
     * Refreshes the task entry on every visibility change, and only when the fragment becomes
     * visible preloads the wheel interstitial that the reward animation shows later.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        "setUserVisibleHint() called  with: isVisibleToUser = [$isVisibleToUser]"

        updateTaskEntryVisibility(true)


        if (isVisibleToUser) {
            AdModuleManager.luckyWheelInterstitialAdModule.loadAd()
        }

    }


    private lateinit var luckyWheelRoutine: LuckyWheelRoutine

    override fun createPresenter(): LuckyWheelPresenter = LuckyWheelPresenter(this)

    fun getLuckyWheelRoutine(): LuckyWheelRoutine {
        return luckyWheelRoutine
    }

    var creditAnimator: ObjectAnimator? = null

    override fun onWheelIdle() {

    }

    private fun updateCreditText() {
        view?.findViewById<TextView>(R.id.tv_points_credit)?.text =
            StringResources.formatNumber(CreditStore.credit)
    }

    override fun onWheelStopped() {

    }

    /**
     * Shows wheelMax as a raw string here, while setupViews formats the total through
     * formatNumber; the wheel receives the credits and the video controller gets its count and
     * cap.
     */
    @SuppressLint("SetTextI18n")
    override fun updateWheelSettings(wheelSettings: WheelSettings) {
        view?.findViewById<TextView>(R.id.tv_go_total)?.text = "" + wheelSettings.wheelMax
        view?.findViewById<WheelSurfView>(R.id.wheelSurfView)?.setCredits(wheelSettings.credits)
        videoController.updateCoinCount(wheelSettings.videoCount, wheelSettings.videoMax)
    }


    /**
     * Maps presenter error codes to dialogs: 200 does nothing, two codes can exit the app when
     * DeviceUtils.shouldExit accepts the message, and any unlisted code shows the same string as
     * 45945002.
     */
    override fun handleErrorCode(errorCode: Int, message: String?) {
        when (errorCode) {
            200 -> {

            }

            80008, 45945010 -> {
                if (DeviceUtils.shouldExit(message)) {
                    ActivityNavigator.exitApp(activity as AppCompatActivity)
                } else {
                    // message is force-unwrapped here, so these codes need a non-null message when
                    // the app does not exit.
                    showTipDialog(message!!)
                }
            }

            10010002, 10010003, 45945003 -> {
                showMessageDialog(StringResources.getString(2131820826))
            }

            45945001 -> {
                showMessageDialog(StringResources.getString(2131820805))
            }

            45945002 -> {
                showMessageDialog(StringResources.getString(2131820818))
            }

            45945005 -> {
                showMessageDialog(StringResources.getString(2131820808))
            }

            45945006 -> {
                showMessageDialog(StringResources.getString(2131820809))
            }

            else -> {
                showMessageDialog(StringResources.getString(2131820818))
            }

        }
    }


    /**
     * Both listed event types hide the task entry without triggering a fetch; other types are
     * ignored.
     */
    private fun onTaskAdEvent(busEvent: BusEvent) {
        "onTaskAdEvent() called  with: event = [$busEvent]"
        when (busEvent.type) {

            8800360 -> {

                updateTaskEntryVisibility(false)

            }
            8800361 -> {
                updateTaskEntryVisibility(false)

            }
            else -> {

            }
        }
    }
    /**
     * Public so another caller can park a suspended continuation; releaseResources cancels it.
     */
    var pendingTask:  CancellableContinuation<Unit>? = null
    /**
     * The counter's total is the module count of the lucky-bonus interstitial, read once when the
     * fragment is constructed.
     */
    val taskRemainCounter = PresenterState()
        .apply { total = AdModuleManager.luckyBonusInterstitialAdModule.modules.size }

    /**
     * When no slots remain, the interstitial module is disabled, and nothing in this method
     * re-enables it. Example: with remaining 0, hasRemain is false and even a loaded ad leaves the
     * entry hidden. With remaining 2 and no ad loaded, canShow is false, and fetch = true starts a
     * load so a later call can show the entry.
     */
    fun updateTaskEntryVisibility(fetch: Boolean) {
        val hasRemain = taskRemainCounter.remaining() > 0
        if (!hasRemain) AdModuleManager.luckyBonusInterstitialAdModule
            .setEnabled(false)
        val adLoaded =
            AdModuleManager.luckyBonusInterstitialAdModule.isAdLoaded()
        val canShow = adLoaded && hasRemain

        "updateTaskEntryVisibility() called  with: canShow = [$canShow], adLoaded = $adLoaded, hasRemain = $hasRemain"


        coinAdapter?.setTaskEntryVisible(canShow)

        if (fetch && !adLoaded) {
            AdModuleManager.luckyBonusInterstitialAdModule.loadAd()
        }
    }


    /**
     * Returns early once detached. Otherwise it puts the credit amount on the reward label at x
     * and y 0 and flies the label for one second along a Bezier curve to the credit area; the
     * reward is handed to the presenter only in onAnimationEnd.
     */
    fun playRewardAnimation(
        rewardType: Int,
        coinReward: CoinReward,
        onFinished: (() -> Unit)?
    ) {
        if (this.isDetached) return
        val credit = coinReward.credit
        view?.findViewById<TextView>(R.id.tv_reward_animation)?.x = 0f
        view?.findViewById<TextView>(R.id.tv_reward_animation)?.y = 0f
        view?.findViewById<TextView>(R.id.tv_reward_animation)?.text = "$credit"
        // Fly the reward label from its centre to the centre of the credit area
        requireView().findViewById<TextView>(R.id.tv_reward_animation).run {
            // Centre by halving the width with shr 1: a view with left 100 and right 300 gives 100
            // + (200 shr 1) = 200; each centre uses that view's own left, right, top and bottom.
            val startX = left + ((right - left) shr 1)
            val startY = top + ((bottom - top) shr 1)

            requireView().findViewById<ConstraintLayout>(R.id.ll_credit_mask).run {
                val endX = left + ((right - left) shr 1)
                val endY = top + ((bottom - top) shr 1)

                // The animation starts at (0, 0), so the end point is the offset between the two
                // centres. Example: a start centre of (200, 600) and an end centre of (150, 100)
                // give end (-50, -500).
                val end = PointF((endX - startX).toFloat(), (endY - startY).toFloat())
                // With that end, control becomes (-50, -250), i.e. 50 left of the origin and 50
                // below the end.
                val control = PointF(-50f, end.y + 50f)
                val start = PointF(0f, 0f)

                creditAnimator =
                    ObjectAnimator.ofObject(
                        requireView().findViewById<TextView>(R.id.tv_reward_animation),
                        TranslationProperty(),
                        BezierEvaluator(control),
                        start,
                        end
                    )

            }
        }

        // Each call assigns a freshly built animator, so the listener below is the only one on it.
        creditAnimator!!.duration = 1000
        creditAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                view?.findViewById<TextView>(R.id.tv_reward_animation)?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator?) {
                view?.findViewById<TextView>(R.id.tv_reward_animation)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tv_reward_animation)?.x = 0f
                view?.findViewById<TextView>(R.id.tv_reward_animation)?.y = 0f
                when (rewardType) {
                    100001 -> {
                        // Records the reward, shows the wheel interstitial and refreshes the
                        // credit label, and only after that runs onFinished.
                        presenter?.addReward(coinReward)
                        AdModuleManager.luckyWheelInterstitialAdModule
                            .show()
                        updateCreditText()
                        onFinished?.invoke()
                    }
                    100002 -> {
                        throw IllegalAccessException()
                    }
                    100003 -> {
                        throw IllegalAccessException()
                    }
                    else -> {
                        throw IllegalAccessException()
                    }
                }
            }

            // Only hides the label; the reset of position and the reward handling happen in
            // onAnimationEnd.
            override fun onAnimationCancel(animation: Animator?) {
                view?.findViewById<TextView>(R.id.tv_reward_animation)?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator?) {

            }

        })
        creditAnimator!!.start()
    }


    /**
     * The isDetached guard skips the dialog once the fragment is detached from its activity.
     */
    private fun showTaskDialog() {
        if (this.isDetached) return
        TaskDialog(activity!!).show(activity!!)
    }

    private fun showAlertDialog() {
        if (this.isDetached) return
        val dialog = ErrorDialog(activity!!, StringResources.getString(2131820825)) {}
        dialog.applyTipStyle()
        dialog.show(activity!!)
    }

    private fun showCreditDialog() {
        if (this.isDetached) return
        CreditDialog(activity!!).show(activity!!)
    }

    /**
     * Bound to viewLifecycleOwner, whereas the task and credit dialogs are shown against the
     * activity.
     */
    private fun showMessageDialog(message:String) {
        ErrorDialog(activity!!,message).show(viewLifecycleOwner)
    }

    /**
     * Same as showMessageDialog, but applyTipStyle is applied before showing.
     */
    private fun showTipDialog(message:String) {
        val dialog = ErrorDialog(activity!!, message)
        dialog.applyTipStyle()
        dialog.show(viewLifecycleOwner)
    }
}

/*
 * Builds the invite screen: tip texts, a tabbed ViewPager, an invite button and a dialog listing
 * bonus countries. User actions are forwarded to InvitePresenter, which answers through the
 * InviteView callbacks. For rewards, each resume asks the presenter to claim. A positive reward
 * shows CoinRewardDialog, and dismissing that dialog reloads and claims again. For countries,
 * tapping the second tip loads the bonus countries, and onCountriesLoaded opens the dialog and
 * fills both grids. The menu item, the invite button and the dialog's button all lead to the share
 * flow, and onStop closes the dialog.
 */
package x.free.call.ui.invite

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.vo.CoinReward
import android.os.vo.RecommendCountry
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.ogaclejapan.smarttablayout.SmartTabLayout
import java.util.ArrayList
import unnamed.AdModuleManager
import unnamed.InviteBonus
import unnamed.ComponentContext
import unnamed.CountryAdapter
import unnamed.CoinRewardDialog
import unnamed.CreditStore
import unnamed.InviteDialogListener
import unnamed.InvitePresenter
import unnamed.LaunchState
import unnamed.StringResources
import unnamed.LayoutDialog
import unnamed.InviteView
import unnamed.ViewPagerAdapter
import x.free.call.R
import x.free.call.ui.AbsAppBarComponent

class InviteComponent(component: ComponentContext) : AbsAppBarComponent(component), InviteView, ViewPager.OnPageChangeListener, InviteDialogListener,
        View.OnClickListener {

    @JvmField
    @BindView(R.id.tv_num_1_tip_invite)
    var tv_num_1_tip_invite: TextView? = null
    @JvmField
    @BindView(R.id.tv_num_2_tip_invite)
    var tv_num_2_tip_invite: TextView? = null
    @JvmField
    @BindView(R.id.vp_invite)
    var vp_invite: ViewPager? = null
    @JvmField
    @BindView(R.id.tab_invite)
    var tab_invite: SmartTabLayout? = null
    @JvmField
    @BindView(R.id.btn_invite)
    var btn_invite: Button? = null
    @JvmField
    @BindView(R.id.tv_popup_invite_bonus)
    var tv_popup_invite_bonus: TextView? = null
    @JvmField
    @BindView(R.id.tv_popup_invite_text)
    var tv_popup_invite_text: TextView? = null

    /**
     * The presenter reports back through the InviteView callbacks such as onRewardEarned and
     * onCountriesLoaded.
     */
    private val presenter: InvitePresenter = InvitePresenter(this)
    /**
     * Created once in setupViews, so it is null before onCreate and the ?. calls skip it until
     * then.
     */
    private var countryDialog: LayoutDialog? = null

    init {
        this.pageName = "invite_main"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppBarMode(1)
        // The content layout is set before setupViews, because ButterKnife.bind looks up the views
        // in the activity.
        setContentLayout(2131492900)
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflaterValue.inflate(2131558403, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id: Int? = item?.itemId

        return when (id) {
            // The item with id action_settings starts the invite share and consumes the event.
            // Every other item goes to super.
            R.id.action_settings -> {
                openInviteShare()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        appBar()?.setHomeAsUp(true)
        // Runs on every resume, so a pending coin reward is checked each time the screen comes
        // back.
        presenter.claimCoinReward()
    }

    fun dismissCountryDialog() {
        // The == true comparison also covers a null dialog, in which case nothing is dismissed.
        if (countryDialog?.isShowing == true) {
            countryDialog?.dismiss()
        }
    }

    private fun setupViews() {
        ButterKnife.bind(this, activity)

        setTitleById(2131820792)

        tv_num_1_tip_invite?.setText(Html.fromHtml(getStringById(2131820801)))

        tv_num_2_tip_invite?.setText(Html.fromHtml(getStringById(2131820802)), TextView.BufferType.SPANNABLE)
        tv_num_2_tip_invite?.setOnClickListener { view ->
            (view as TextView).setHighlightColor(resourcesValue.getColor(android.R.color.transparent))
            presenter.loadBonusCountries()
        }
        vp_invite?.addOnPageChangeListener(this)
        vp_invite?.setAdapter(ViewPagerAdapter(fragmentManager))
        tab_invite?.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        // Below Android M (API 23), the default tab text colour is forced to white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tab_invite?.setDefaultTabTextColor(Color.WHITE)
        }
        tab_invite?.setViewPager(vp_invite)

        // The dialog dismisses itself on interaction, and clicks on its btn_invite_coutries button
        // come back to this class's onClick.
        countryDialog = LayoutDialog(activity, "invite_countries",
                2131886095, 2131492958)
        countryDialog?.setAutoDismiss(true)
        countryDialog?.setViewClickListener(R.id.btn_invite_coutries, this)

        btn_invite?.setOnClickListener { openInviteShare() }

        tv_popup_invite_bonus?.setText(LaunchState.formatBonus(InviteBonus.highBonus))
        // Halves the packed ARGB value as one signed Int, not each channel separately. For
        // example, opaque black 0xFF000000 (-16777216) becomes -8388608, which is 0xFF800000. The
        // !! means this line needs the bonus view to have been bound.
        val shadowColor = tv_popup_invite_bonus!!.currentTextColor / 2
        tv_popup_invite_text?.setShadowLayer(StringResources.dp(2).toFloat(), 0f, 0f, shadowColor)
        tv_popup_invite_bonus?.setShadowLayer(StringResources.dp(6).toFloat(), 0f, 0f, shadowColor)
    }

    private fun onCoinRewardDialogDismiss() {
        // After the reward dialog closes, the reward is reloaded and claimed again, which can lead
        // to another onRewardEarned.
        presenter.loadCoinReward()
        presenter.claimCoinReward()
    }

    private fun openInviteShare() {
        LaunchState.shareInvite(activity)
    }

    override fun onRewardEarned(bonus: CoinReward) {
        // The interstitial is preloaded even when the reward has zero credit. Only a positive
        // credit shows the dialog.
        AdModuleManager.inviteSucceedInterstitialAdModule.loadAd()
        if (bonus.credit > 0)
            showCoinRewardDialog(bonus)
    }

    private fun showCoinRewardDialog(reward: CoinReward) {
        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (isFinishingValue()) return

        CoinRewardDialog(activity, reward) { onCoinRewardDialogDismiss() }.show(activity)

    }

    override fun onCreditsGranted(reward: CoinReward) {
        CreditStore.updateTotal(reward.total)
        presenter.sendInvite(reward.credit)
        // The ad is shown only if the earlier preload has already finished. Otherwise nothing is
        // shown here.
        if (AdModuleManager.inviteSucceedInterstitialAdModule.isAdLoaded()) {
            AdModuleManager.inviteSucceedInterstitialAdModule.show()
        }
    }

    private fun showCountryDialog() {
        if (isFinishingValue()) {
            return
        }
        // Shows the dialog first, then gives both grids three columns and empty adapters.
        // onCountriesLoaded later replaces those adapters with real data.
        countryDialog?.let { dialog ->
            dialog.show()
            dialog.findViewById<TextView>(R.id.tv_one_tip_countries).setText(Html.fromHtml(getStringById(2131820714)))
            dialog.findViewById<TextView>(R.id.tv_two_tip_countries).setText(Html.fromHtml(getStringById(2131820713)))
            dialog.findViewById<RecyclerView>(R.id.rv_high_bonus_countries).setHasFixedSize(true)
            dialog.findViewById<RecyclerView>(R.id.rv_high_bonus_countries).layoutManager = GridLayoutManager(activity, 3)
            dialog.findViewById<RecyclerView>(R.id.rv_high_bonus_countries).adapter = CountryAdapter(null)
            dialog.findViewById<RecyclerView>(R.id.rv_low_bonus_countries).setHasFixedSize(true)
            dialog.findViewById<RecyclerView>(R.id.rv_low_bonus_countries).layoutManager = GridLayoutManager(activity, 3)
            dialog.findViewById<RecyclerView>(R.id.rv_low_bonus_countries).adapter = CountryAdapter(null)
        }
    }

    override fun onCountriesLoaded(lowBonus: ArrayList<RecommendCountry>, highBonus: ArrayList<RecommendCountry>) {
        showCountryDialog()
        var dialog = countryDialog
        // When showCountryDialog returned early because the activity is finishing, the dialog is
        // not showing and both grids are left unfilled.
        if (dialog == null || !dialog.isShowing) {
            dialog = null
        }
        if (dialog != null) {
            val countriesLow = dialog.findViewById<RecyclerView?>(R.id.rv_low_bonus_countries)
            countriesLow?.adapter = CountryAdapter(lowBonus)
        }
        if (dialog != null) {
            val countriesHigh = dialog.findViewById<RecyclerView?>(R.id.rv_high_bonus_countries)
            countriesHigh?.adapter = CountryAdapter(highBonus)
        }
    }

    /**
     * The dialog is closed before the share flow starts.
     */
    override fun onDialogCancel() {
        countryDialog?.dismiss()
        openInviteShare()
    }

    override fun onClick(v: View?) {
        // The clicked view's id is compared with the id of the dialog's invite button. A match
        // closes the dialog and opens the share.
        if (v?.id == countryDialog?.findViewById<Button>(R.id.btn_invite_coutries)?.id) {
            onDialogCancel()
        }
    }

    /**
     * The ViewPager and ad callbacks below are required by the implemented interfaces and do
     * nothing.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onAdLoaded() {
    }

    override fun onStop() {
        super.onStop()
        // The dialog is closed whenever the screen stops. The same instance can be shown again
        // later.
        dismissCountryDialog()
    }
}

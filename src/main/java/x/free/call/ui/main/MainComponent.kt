/*
 * Runs the home screen: a tabbed view pager with a tab strip, a navigation drawer, a bottom-sheet
 * dialpad, a search bar from the base class, and several ad placements. onCreate binds the views
 * and wires the drawer, pager, shared view models and event bus, then starts the bottom ad. On
 * each visit, onStart and onResume pick at most one of these: a splash interstitial, a first-run
 * coin reward, a home-entry interstitial or a lucky bonus dialog. Back presses and bus events
 * close things in a fixed order: dialpad or search first, then the drawer, then the dialpad
 * fragment, and last an exit-ad dialog. Tab index 2 is special: it hides the search action and the
 * dial button, and it is where the reward dialog and one bus event jump to.
 */
package x.free.call.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.vo.CoinReward
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentStatus
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import unnamed.AdModuleManager
import unnamed.AppSettings
import unnamed.UsageAnalytics
import unnamed.App
import unnamed.BusEvent
import unnamed.ComponentContext
import unnamed.ConsentManager
import unnamed.ContactSearchViewModel
import unnamed.CreditStore
import unnamed.DeviceUtils
import unnamed.EventBus
import unnamed.PreferenceStore
import unnamed.HomePagerAdapter
import unnamed.LaunchState
import unnamed.LuckyBonusDialog
import unnamed.CoinRewardDialog
import unnamed.ExitAdDialog
import unnamed.NativeAd
import unnamed.PermissionLogger
import unnamed.SharedDialViewModel
import unnamed.WalletActivity
import unnamed.stringRes
import x.ad.NativeAdContainerView
import x.free.call.R
import x.free.call.message.HomeActivity
import x.free.call.ui.AbsSearchBarComponent
import x.free.call.ui.about.AboutActivity
import x.free.call.ui.base.SearchBarFragment
import x.free.call.ui.coin.CallRateActivity
import x.free.call.ui.dialing.DialActivity
import x.free.call.ui.dialing.DialpadFragment
import x.free.call.ui.dialing.OngoingCallActivity
import x.free.call.ui.invite.InviteActivity

/**
 * Screen component hosted through a ComponentContext. It listens to drawer events and handles
 * drawer item selections, and toolbar option items go through the same selection handler.
 */
@SuppressLint("LogNotTimber")
class MainComponent(component: ComponentContext) : AbsSearchBarComponent(component),
  DrawerLayout.DrawerListener, NavigationView.OnNavigationItemSelectedListener {

  /**
   * True only when onStart found the splash interstitial loaded just before showing it. onResume
   * reads it to schedule showMainNotificationLowProfile, which resets it.
   */
  private var mShownSplashAd = false

  /**
   * Last intent given to handleIntent, stored even when null; mAction keeps its action for the
   * ACTION_VIEW check.
   */
  private var mIntent: Intent? = null
  private var mAction: String? = null

  /**
   * The bound views below are null until ButterKnife.bind runs in onCreate, and most uses
   * dereference them with !!, so those methods must run after onCreate.
   */
  @JvmField @BindView(R.id.bottom_banner_ad_container) var mBottomContainer: FrameLayout? = null
  @JvmField @BindView(R.id.dialer_view) var mDialerView: View? = null
  /**
   * Bound to the button whose click toggles search through fabLeftClick.
   */
  @JvmField @BindView(R.id.cart_button) var mLeftButton: FloatingActionButton? = null
  @JvmField @BindView(R.id.app_main) var mMainLayout: CoordinatorLayout? = null
  @JvmField @BindView(R.id.task_list_update_text) var mNavigationVersionText: TextView? = null
  /**
   * Opens DialActivity; showButtons shrinks it and hides it while tab 2 is selected.
   */
  @JvmField @BindView(R.id.voice_call_button) var mRightButton: FloatingActionButton? = null
  @JvmField @BindView(R.id.spring_dots_indicator) var mSmartTabLayout: SmartTabLayout? = null
  @JvmField @BindView(R.id.viewpager) var mViewPager: ViewPager? = null

  private lateinit var mSharedDialViewModel: SharedDialViewModel
  private lateinit var mSharedSearchViewModel: ContactSearchViewModel

  /**
   * Assigned only in the onCreate block guarded by mShowDialpadOnStart. While it is null,
   * dismissDialpad and collapseDialpadIfExpanded both return false.
   */
  private var mDialpadFragment: DialpadFragment? = null

  /**
   * Taken from mDialerView in onCreate. The collapse observer registered just before this
   * assignment reads it when a collapse event arrives.
   */
  private lateinit var mBottomSheetBehavior: BottomSheetBehavior<*>

  private lateinit var mAdapterViewPager: HomePagerAdapter
  private val mShowDialpadOnStart = false

  private var mDrawerLayout: DrawerLayout? = null

  private var mNavigationView: NavigationView? = null

  // token used to cancel the delayed notification task
  private val mSplashToken = Any()

  /**
   * Sets base-class properties before any lifecycle callback runs.
   */
  init {
    pageName = "home"
    searchEnabled = false
  }

  /**
   * Runs after onStart, so mShownSplashAd already reflects this visit's splash check when the 3000
   * ms task is posted.
   */
  override fun onResume() {
    super.onResume()

    AdModuleManager.exitAdModule.loadAd()
    updateMenuButtons()

    if (mShownSplashAd) {
      // The same mSplashToken is passed to cancel in onStop, so a stop within these 3000
      // ms drops the call. It is only posted when onStart recorded a loaded splash ad.
      App.instance.scheduler.postDelayed({ showMainNotificationLowProfile() }, 3000L, mSplashToken)
    }
    // During an active call the ongoing-call screen opens instead. On that resume no bottom-ad
    // listener is attached and no reward, interstitial or bonus logic runs.
    if (LaunchState.isCallActive()) {
      OngoingCallActivity.start(activity)
    } else {
      AdModuleManager.mainBottomAdModule.setOnAdLoadListener(this::onBottomAdLoad)

      // The "k42" flag is written before any dialog shows, so this branch runs once. Example:
      // credit 50 shows a 50/50 newcomer reward whose callback jumps to tab 2. Credit 0 shows
      // nothing but still sets the flag.
      if (!PreferenceStore.instance.getBoolean("k42", false)) {
        PreferenceStore.instance.putBoolean("k42", true)
        val credit = CreditStore.credit
        if (credit > 0) {
          CoinRewardDialog(activity, CoinReward(credit, credit,
              R.string.newcomer_reward.stringRes())) { mViewPager?.setCurrentItem(2) }.show(activity)
        }
      } else if (!isInterstitialReady()) {
        val message = "onResume: AppContext.canShowHomeEnterAd = " + AdModuleManager.isAdsEnabled +
            ", AppContext.homeEnterInterstitialAdModule.isAdLoaded = " + AdModuleManager.homeEnterInterstitialAdModule.isAdLoaded()
        // The home-entry interstitial shows only when isAdsEnabled is true and the ad has loaded.
        // Clearing the flag stops later resumes from showing it again until resetHomeEnterAd sets
        // it back to true.
        if (AdModuleManager.isAdsEnabled && AdModuleManager.homeEnterInterstitialAdModule.isAdLoaded()) {
          AdModuleManager.homeEnterInterstitialAdModule.show()
          AdModuleManager.isAdsEnabled = false
        } else {
          // if Interstitial didn't show in this case, we need to reload it
          AdModuleManager.homeEnterInterstitialAdModule.loadAd()
        }
      } else {
        // Reached only when isInterstitialReady is true: LuckyBonusDialog.canShow agrees and "k49"
        // is positive.
        LuckyBonusDialog(activity).show(activity)
      }

    }
  }

  override fun onStart() {
    super.onStart()
    val message = "onStart: AppContext.canShowHomeEnterAd = " + AdModuleManager.isAdsEnabled + ", AppUtils.isCallActive() = " + LaunchState.isCallActive()
    // The splash interstitial needs home-entry ads disabled, no active call, and
    // isCoinRewardEnabled. Clearing isCoinRewardEnabled limits it to one show until that flag is
    // set again.
    if (!AdModuleManager.isAdsEnabled
        && !LaunchState.isCallActive()
        && AdModuleManager.isCoinRewardEnabled) {
      AdModuleManager.isCoinRewardEnabled = false
      // Read before show() so that it records whether the ad had loaded at that moment.
      mShownSplashAd = AdModuleManager.splashInterstitialAdModule.isAdLoaded()
      AdModuleManager.splashInterstitialAdModule.show()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun closeDrawerOrDialpad(): Boolean {
    // || short-circuits, so a collapsed dialpad leaves search open for the next back press. This
    // path returns false even after closing something; only closing the drawer returns true.
    if (collapseDialpadIfExpanded() || closeSearchIfOpen()) {
      dismissDialpad()
    } else if (mDrawerLayout?.isDrawerOpen(mNavigationView!!) == true) {
      mDrawerLayout?.closeDrawer(mNavigationView!!)
      return true
    }
    return false
  }

  /**
   * A missing "k49" key reads as 0, which counts as not ready.
   */
  private fun isInterstitialReady(): Boolean {
    return LuckyBonusDialog.canShow(activity)
      && PreferenceStore.instance.getLong("k49", 0L) > 0
  }

  fun checkVersionUpdate() {
    saveVersionCode()
  }

  /**
   * Only raises the stored app version, never lowers it. Example: 400 becomes 518, while 600 stays
   * 600.
   */
  private fun saveVersionCode() {
    if (AppSettings.getInt(R.string.k8a_appVersion) < 518) {
      AppSettings.putInt(R.string.k8a_appVersion, 518)
    }
  }

  /**
   * Returns whatever DialpadFragment.onBackPressed reports, or false when no fragment was added.
   */
  fun dismissDialpad(): Boolean {
    return if (mDialpadFragment != null) {
      mDialpadFragment!!.onBackPressed()
    } else false
  }

  /**
   * Does nothing when the drawer is already closed or the layout is absent.
   */
  fun closeDrawer() {
    if (mDrawerLayout?.isDrawerOpen(mNavigationView!!) == true) {
      mDrawerLayout?.closeDrawer(mNavigationView!!)
    }
  }

  fun registerBusListener() {
    // The subscription is tied to the activity, and every event it delivers goes to onBusEvent.
    EventBus.subscribe(activity, App.instance.eventBus, this::onBusEvent)
  }

  /**
   * Re-arms the home-entry interstitial flag that onResume consumes and starts loading the ad.
   */
  fun resetHomeEnterAd() {
    AdModuleManager.isAdsEnabled = true
    AdModuleManager.homeEnterInterstitialAdModule.loadAd()
  }

  fun registerNotificationListener() {
    // Initialises ConsentManager and attaches a listener whose form-closed callback does nothing.
    ConsentManager.getInstance().init(activity)
    ConsentManager.getInstance().setFormListener(ConsentResultListener())
  }

  /**
   * Clearing the flag means later resumes post this task again only after another onStart finds a
   * loaded splash ad.
   */
  private fun showMainNotificationLowProfile() {
    val message = "showMainNotificationLowProfile() called shownSplashAd = " + mShownSplashAd
    if (mShownSplashAd) {
      mShownSplashAd = false
    }
  }

  private class ConsentResultListener : ConsentFormListener() {
    override fun onConsentFormClosed(consentStatus: ConsentStatus?, userPrefersAdFree: Boolean?) {

    }
  }

  /**
   * Reads the sheet state from mDialerView each call. It returns true only when it actually
   * collapsed an expanded sheet, so callers can treat the press as consumed.
   */
  fun collapseDialpadIfExpanded(): Boolean {
    // if dialpad is expanded, collapse it
    if (mDialpadFragment != null) {
      val sheetBehavior = BottomSheetBehavior.from(mDialerView!!)
      if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
        setDialerExpanded(false)
        return true
      }
    }
    return false
  }

  fun closeSearchIfOpen(): Boolean {
    // Goes through the onSearchVisibilityChanged override, so closing also clears the search text.
    if (isSearchVisible()) {
      onSearchVisibilityChanged(false)
      return true
    }
    return false
  }

  private fun updateMenuButtons() {
    val current = mViewPager?.currentItem
    val menu = mToolbar.menu
    // Hides the buttons only on tab 2. Example: tab 0 or an unset pager (null) shows them; tab 2
    // hides them.
    val shouldShow = current == null || current != 2
    showButtons(menu, shouldShow)
  }

  /**
   * Switches only between expanded and collapsed; the hidden state is set once in onCreate.
   */
  fun setDialerExpanded(expanded: Boolean) {
    if (expanded) {
      BottomSheetBehavior.from(mDialerView!!).state = BottomSheetBehavior.STATE_EXPANDED
    } else {
      BottomSheetBehavior.from(mDialerView!!).state = BottomSheetBehavior.STATE_COLLAPSED
    }
  }

  @OnClick(R.id.cart_button)
  fun fabLeftClick() {
    toggleSearch()
  }

  @OnClick(R.id.voice_call_button)
  fun fabRightClick() {
    DialActivity.start(activity)
  }

  /**
   * Always returns true, so back never reaches the default handling. The exit-ad dialog is the
   * final step: a positive answer calls hideAd, and any other answer reloads the exit ad.
   */
  override fun shouldHandleBack(): Boolean {
    if (collapseDialpadIfExpanded() || closeSearchIfOpen()) {
      dismissDialpad()
    } else if (mDrawerLayout?.isDrawerOpen(mNavigationView!!) == true) {
      mDrawerLayout?.closeDrawer(mNavigationView!!)
      return true
    } else if (dismissDialpad()) {
      return true
    } else {
      ExitAdDialog(activity, AdModuleManager.exitAdModule) { positive ->
        if (positive) {
          hideAd()
        } else {
          AdModuleManager.exitAdModule.loadAd()
        }
      }.show(activity)
    }
    return true
  }

  override fun onPause() {
    super.onPause()

    // Clearing the flag on pause lets the next onCreate see it false and call saveVersionCode.
    if (AppSettings.getBoolean(R.string.k86_hasGuidedInstall2)) {
      AppSettings.putBoolean(R.string.k86_hasGuidedInstall2, false)
    }
  }

  override fun onStop() {
    super.onStop()
    // Cancels the delayed splash task posted in onResume if it has not run yet.
    App.instance.scheduler.cancel(mSplashToken)
  }

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    // When DeviceUtils.isFastClick reports a repeat, the item counts as handled and nothing else
    // happens.
    if (DeviceUtils.isFastClick(R.menu.toolbar_home_menu)) return true // prevent re-entrance
    val id = item?.itemId

    if (id == R.id.nav_setting) {
      LaunchState.openSettings(activity)
      closeDrawer()
      return true
    } else if (id == R.id.nav_about) {
      AboutActivity.start(activity)
      closeDrawer()
      return true
    } else if (id == R.id.nav_invite) {
      LaunchState.openInvite(activity, this)
      closeDrawer()
      return true
    } else if (id == R.id.nav_call_rate) {
      CallRateActivity.start(activity)
      closeDrawer()
      return true
    } else if (id == R.id.nav_lucky_bonus) {
      closeDrawer()
      LuckyBonusDialog(activity).show(activity)
      return true
    } else if (id == R.id.action_dialpad) {
      LaunchState.openDialpad(activity)
      return true
    } else if (id == R.id.action_search) {
      toggleSearch()
      return true
    } else if (id == R.id.action_check_in) {
      closeDrawer()
      val dialog = LuckyBonusDialog(activity)
      dialog.enableCheckIn()
      dialog.show(activity)
      return true
    } else if (id == android.R.id.home) {
      mDrawerLayout!!.openDrawer(mNavigationView!!, true)
      return true
    } else if (id == R.id.action_invite) {
      val intent = Intent(activity, InviteActivity::class.java)
      DeviceUtils.startActivity(activity, intent)
      closeDrawer()
      return true
    } else if (id == R.id.action_wallet) {
      closeDrawer()
      DeviceUtils.startActivity(activity, Intent(activity, WalletActivity::class.java))
      return true
    }

    // Ids not matched above are reported as unhandled.
    return false
  }

  private fun setAppBarExpanded(expanded: Boolean) {
    mAppBarLayout.setExpanded(expanded)
  }

  @SuppressLint("CheckResult")
  fun handleIntent(intent: Intent?) {
    // LaunchState sees every intent, null included, before the ACTION_VIEW filter.
    LaunchState.onHandleIntent(this, intent)
    mIntent = intent

    if (intent == null) return
    mAction = intent.action
    val type = intent.type

    if (Intent.ACTION_VIEW == mAction) {
      handleViewIntent(intent)
    }
  }

  private fun handleViewIntent(intent: Intent) {
    // The current tab is the fallback index. The pager switches without animation, and only when
    // the target tab differs.
    val position = HomeActivity.getTabIndex(intent, mViewPager!!.currentItem)
    if (mViewPager == null || position != mViewPager?.currentItem) {
      mViewPager?.setCurrentItem(position, false)
    }
    LaunchState.handleViewIntent(activity, intent, this)
  }

  /**
   * Order matters here. The content layout must be set before ButterKnife.bind and findView, and
   * the adapter must be attached before the tab strip is given the pager.
   */
  @SuppressLint("SetTextI18n")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setAppBarMode(1)
    setContentLayout(R.layout.fragment_main)

    AppSettings.init(activity)
    PermissionLogger.logPermissions(activity)
    AdModuleManager.mainBottomAdModule.loadAd()
    // The bottom and exit ads are handed out while this screen is resumed.
    AdModuleManager.followScreen(activity, AdModuleManager.mainBottomAdModule)
    AdModuleManager.followScreen(activity, AdModuleManager.exitAdModule)
    UsageAnalytics.logEvent("ui_show_hm")
    if (!AppSettings.getBoolean(R.string.k86_hasGuidedInstall2)) {
      saveVersionCode()
    }

    ButterKnife.bind(this, activity)
    mDrawerLayout = findView(R.id.drawer_layout) as DrawerLayout?
    val toggle = ActionBarDrawerToggle(
        activity, mDrawerLayout, mToolbar,
        R.string.navigation_drawer_open, R.string.navigation_drawer_close)
    mDrawerLayout!!.addDrawerListener(toggle)
    toggle.syncState()
    mDrawerLayout!!.addDrawerListener(this)

    mNavigationView = findView(R.id.nav_view) as NavigationView?
    mNavigationView!!.setNavigationItemSelectedListener(this)

    checkVersionUpdate()

    mAdapterViewPager = HomePagerAdapter(activity, fragmentManager)
    mViewPager?.adapter = mAdapterViewPager
    // A limit above the page count keeps every tab alive. Example: 3 pages give a limit of 4, so
    // switching tabs never recreates a page.
    mViewPager?.offscreenPageLimit = mAdapterViewPager.count + 1
    mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

      // Search closes before the buttons are refreshed for the new tab.
      override fun onPageSelected(position: Int) {
        if (isSearchVisible()) toggleSearch()
        this@MainComponent.onPageSelected(position)
      }

      override fun onPageScrollStateChanged(state: Int) {}
    })
    // Forces left-to-right so the tab order does not mirror in right-to-left locales.
    mSmartTabLayout!!.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      mSmartTabLayout?.setDefaultTabTextColor(Color.WHITE)
    }
    mSmartTabLayout!!.setViewPager(mViewPager)
    mSharedSearchViewModel = ViewModelProviders.of(activity).get(ContactSearchViewModel::class.java)
    // Both observers follow the activity lifecycle and act only on true values.
    mSharedSearchViewModel.expandAppBarEvent.observe(activity, Observer<Boolean> { expand -> if (expand == true) setAppBarExpanded(true) })
    mSharedDialViewModel = ViewModelProviders.of(activity).get(SharedDialViewModel::class.java)
    mSharedDialViewModel.collapseDialpadEvent.observe(activity, Observer<Boolean> { expand -> if (expand == true) mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED })

    mBottomSheetBehavior = BottomSheetBehavior.from(mDialerView!!)
    mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    mRightButton!!.setImageResource(R.drawable.ic_dialpad_black_24dp)
    // The stored start tab is kept as a string. A non-numeric value makes toInt throw
    // NumberFormatException.
    val startMainTabId = AppSettings.getString(R.string.k87_startMainTabId).toInt()
    mViewPager?.setCurrentItem(startMainTabId)
    if (mShowDialpadOnStart) {
      mDialpadFragment = DialpadFragment.newInstance(0)
      val ft = fragmentManager.beginTransaction()
      ft.add(R.id.dialer_view, mDialpadFragment!!)
      ft.commit()
    }

    setAppBarExpanded(shouldExpandAppBar())
    registerBusListener()

    val stringSequence = Html.fromHtml(R.string.app_name_html.stringRes())
    setTitle(stringSequence)

    registerNotificationListener()

    mNavigationVersionText?.setText("2.2.0 (518)")
  }

  fun onPageSelected(position: Int) {
    // Each tab change refreshes the tab-2 button rule and collapses an open dialpad.
    updateMenuButtons()
    collapseDialpadIfExpanded()
  }

  override fun onSearchVisibilityChanged(visible: Boolean) {
    super.onSearchVisibilityChanged(visible)
    if (!visible) {
      // Hiding the search bar also clears the search query.
      searchFragment.clearSearch()
    }
  }

  override fun onAttachFragment(fragment: Fragment) {
    if (fragment is SearchBarFragment) {
      // Keeps the attached search fragment so that clearSearch has a target.
      searchFragment = fragment
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    val message = "onCreateOptionsMenu() called  with: menu = [" + menu + "]"
    RuntimeException()
    // Inflate the menu; this adds items to the action bar if it is present.
    menuInflaterValue.inflate(R.menu.toolbar_home_menu, menu)
    if (menu != null) {
      val current = mViewPager?.currentItem
      // Applies the same tab-2 rule as updateMenuButtons to the freshly inflated menu; a null menu
      // is skipped.
      showButtons(menu, current == null || current != 2)
    }
    return super.onCreateOptionsMenu(menu)
  }

  override fun onDrawerSlide(drawerView: View, v: Float) {}

  override fun onDrawerOpened(drawerView: View) {}

  override fun onDrawerClosed(drawerView: View) {}

  override fun onDrawerStateChanged(i: Int) {}

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Tapping outside a focused EditText clears its focus and hides the keyboard. Example: with
    // the field at y 100 to 200, a tap at y 500 hides it.
    if (event.action == MotionEvent.ACTION_DOWN) {
      val v = currentFocusView
      if (v is EditText) {
        val outRect = Rect()
        v.getGlobalVisibleRect(outRect)
        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
          v.clearFocus()
          val imm = getSystemService(
              Context.INPUT_METHOD_SERVICE) as InputMethodManager
          imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
      }
    }
    return super.onTouchEvent(event)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 11 has an effect: it re-runs saveVersionCode.
    when (requestCode) {
      11 -> {
        saveVersionCode()
      }
    }
  }

  fun showButtons(menu: Menu, shouldShow: Boolean) {
    val message = "showButtons() called with: isShow = [$shouldShow]"
    val searchItem = menu.findItem(R.id.action_search)
    searchItem?.setVisible(shouldShow)
    mRightButton!!.animate().scaleX(if (shouldShow) 1f else 0f).scaleY(if (shouldShow) 1f else 0f).setDuration(100).start()
    // Clicks and focus are turned off along with the scale, so the hidden button cannot be
    // triggered.
    mRightButton!!.setClickable(shouldShow)
    mRightButton!!.setFocusable(shouldShow)
    mRightButton!!.setVisibility(if (shouldShow) View.VISIBLE else View.INVISIBLE)
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    handleIntent(intent)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Toolbar options share the drawer selection handler.
    return onNavigationItemSelected(item)
  }

  private fun onBottomAdLoad(ad: NativeAd?, state: Int) {
    if (isFinishingValue()) return
    val adContainer = mBottomContainer!!.findViewById<View>(R.id.ad_layout)

    // With no ad and the bottom container not showing, a solid window background sets the
    // navigation bar color. A null ad while the container is visible leaves the bar unchanged.
    if (ad == null) {
      val currentBackground = windowValue.decorView.background
      if (currentBackground is ColorDrawable) {
        if (adContainer.visibility != View.VISIBLE) {
          val viewColor = windowValue.decorView.background
          windowValue.navigationBarColor = (viewColor as ColorDrawable).color
        }
      }
    }

    // A loaded ad switches the navigation bar to the theme's primary color, or the fallback color,
    // then shows the container and renders the ad into its wrapper.
    if (ad != null) {
      val viewColor = DeviceUtils.getThemeColor(activity, R.attr.colorPrimary, R.color.color_primary_dark)
      windowValue.navigationBarColor = viewColor

      val view = mBottomContainer!!.findViewById<NativeAdContainerView>(R.id.ad_container_wrapper)
      adContainer.visibility = View.VISIBLE
      ad.render(view)
    }
  }

  private fun onBusEvent(event: BusEvent) {
    // 934734001 jumps to tab 2 with animation. 934734004 closes search and collapses the dialpad.
    // 934734011 only closes search. Other types are ignored.
    when (event.type) {
      934734001 -> {
        if (mViewPager?.currentItem != 2) {
          mViewPager?.setCurrentItem(2, true)
        }
      }
      934734004 -> {
        closeSearchIfOpen()
        collapseDialpadIfExpanded()
      }
      934734011 -> {
        closeSearchIfOpen()
      }
    }
  }
}

/*
 * Runs the dialing screen: it keeps the selected country in AppSettings, shows that country's flag
 * and name, and reacts to country-picker results, incoming tel: intents and bus events. For a view
 * intent, handleViewIntent stores the "k2497" number, decodes the tel: number, switches the
 * country to the one its calling code matches, and hands the formatted digits to the view model. A
 * later call event checks dial restrictions and device readiness before CallPerformer runs with
 * any contact found for that stored number. The country views must be bound in onCreate before
 * anything refreshes them.
 */
package x.free.call.ui.dialing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.vo.Country
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import unnamed.AppSettings
import unnamed.App
import unnamed.UsageAnalytics
import unnamed.BusEvent
import unnamed.CallPerformer
import unnamed.ComponentContext
import unnamed.ContactLookup
import unnamed.CountryRepository
import unnamed.DeviceState
import unnamed.ErrorDialog
import unnamed.EventBus
import unnamed.ImageLoader
import unnamed.LaunchState
import unnamed.PhoneNumberFormatter
import unnamed.StringResources
import x.free.call.R
import x.free.call.message.HomeActivity
import x.free.call.ui.country.ChooseCountryActivity

@SuppressLint("LogNotTimber")
class DialComponent(component: ComponentContext) : BaseDialComponent(component) {

    @BindView(R.id.country_icon)
    lateinit var countryIconBig: ImageView
    @BindView(R.id.country_name)
    lateinit var countryNameBig: TextView

    /** 通过 "k2497" 附加参数传入的号码，用于识别国家和查找联系人。 */
    private var pendingNumber: String? = null

    init {
        this.pageName = "dial"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 27340 is the request code openCountryPicker passes, so only picker results are handled
        // here. A missing code, an unknown code or a country whose id is not positive leaves the
        // current country unchanged.
        if (requestCode == 27340) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val code = data.getStringExtra("c33489349")
                if (code != null) {
                    val queryCountry: Country? = CountryRepository.INSTANCE.findByCode(code)
                    if (queryCountry != null && queryCountry.id > 0) {
                        AppSettings.currentCountry = queryCountry
                        showCurrentCountry()
                    }
                }
            }
        }

        // super runs for every request code, including picker results already handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must come before showCurrentCountry, which writes to the lateinit views; reading
        // them unbound throws UninitializedPropertyAccessException.
        ButterKnife.bind(this, activity)

        showCurrentCountry()

        EventBus.subscribe(activity, App.instance.eventBus) { onBusEvent(it) }

        appBar()?.setHomeAsUp(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground and expects appBar() to be non-null at this
        // point.
        appBar()!!.setHomeAsUp(true)
    }

    /** 本地检查当前是否禁止拨号。 */
    private fun isDialBlocked(): Boolean {
        return LaunchState.isRestricted(activity)
    }

    private fun onCallPerformed() {
        resetDialer()
    }

    private fun openCountryPicker() {
        ChooseCountryActivity.launcher.launch(activity, 27340, AppSettings.currentCountry)
    }

    private fun showCurrentCountry() {
        val country = AppSettings.currentCountry
        // Requires AppSettings.currentCountry to be set, or this throws NullPointerException. A
        // country with no fileName shows the "US" image.
        val bitmap = ImageLoader.loadBitmap(App.instance, country!!.fileName ?: "US")
        countryIconBig.setImageBitmap(bitmap)
        countryNameBig.text = country.name
    }

    override fun handleViewIntent(intent: Intent?) {
        // A null intent or null data gives an empty string, so the tel: branch is skipped.
        // pendingNumber is still overwritten, and becomes null when the extra is absent.
        val sharedText = (intent?.data?.toString() ?: "")
        pendingNumber = intent?.getStringExtra("k2497")

        if (sharedText.contains("tel:")) {
            // Drops the first four characters. For "tel:%2B15551234567" this leaves
            // "%2B15551234567", which decodeDialedNumber turns into "+15551234567".
            val encodedNumber = sharedText.substring(4)
            //自动选中该电话号码所属的国家和区域
            val dialString = decodeDialedNumber(encodedNumber)
            viewModel.setDialString(dialString)
        }
    }

    /** 解码并展示指定编号对应的国家名称、国旗，并返回调用方期望展示的目标电话号码。 */
    private fun decodeDialedNumber(raw: String): String {
        var dialString = Uri.decode(raw)
        // The number from the "k2497" extra, when present, decides the country instead of the
        // dialed string.
        val countryCode = PhoneNumberFormatter.findCountryCode(App.instance, pendingNumber
                ?: dialString)
        // A code of 0 or less leaves the country unchanged and returns the decoded string
        // unformatted. A found code reformats the number and refreshes the views even when no
        // stored country matches it.
        if (countryCode > 0) {
            val queryCountry: Country? = CountryRepository.INSTANCE.findByCode(countryCode.toString())
            if (queryCountry != null && queryCountry.id > 0) {
                AppSettings.currentCountry = queryCountry
            }
            // 格式化拨号
            dialString = PhoneNumberFormatter.stripNonDigits(dialString)
            dialString = PhoneNumberFormatter.formatNumber(dialString)
            showCurrentCountry()
        }
        return dialString
    }

    @OnClick(R.id.btn_country)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_country -> openCountryPicker()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    private fun onBusEvent(event: BusEvent) {
        when (event.type) {
            // Event 934734006 carries the number to dial as its String payload, and the !! below
            // throws if it is absent. The restriction check runs first, then device readiness.
            // Either one shows an error dialog and returns without calling.
            934734005 -> showCurrentCountry()
            934734006 -> {
                if (isDialBlocked()) {
                    ErrorDialog(activity, StringResources.format(
                            2131820824, StringResources.getString(2131820612)))
                            .show(activity)
                    return
                }

                if (!DeviceState.isReady()) {
                    ErrorDialog(activity, StringResources.getString(2131820827)) {
                        // Choosing the dialog action opens HomeActivity with argument 2 and clears
                        // the dialer. The analytics event is logged as soon as the dialog is
                        // shown.
                        HomeActivity.start(activity, 2)
                        resetDialer()
                    }.show(activity)
                    UsageAnalytics.logEvent("app_block_dial_cir")
                    return
                }

                // A contact is looked up only when a number came in through the "k2497" extra.
                val contact = if (pendingNumber == null) null else ContactLookup.find(activity.applicationContext, pendingNumber!!)

                val callPerformer = CallPerformer(activity, this)
                callPerformer.perform(contact, event.get<String>()!!) { onCallPerformed() }
            }
            934734010 -> openCountryPicker()
        }
    }
}

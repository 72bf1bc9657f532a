/*
 * Holds the lucky wheel's state and rules. It fetches the settings from the server, counts today's
 * spins in the default preferences, picks a random sector for each spin and asks the server to
 * credit it. Errors reach the WheelListener. The claim's reply is kept in reward, for the view to
 * read when the wheel stops. spin succeeds only after settings have been applied.
 */
package unnamed

import android.os.vo.CoinReward
import android.os.vo.CommRespone
import android.os.vo.WheelSettings
import android.text.format.DateFormat
import kotlin.random.Random

/**
 * The wheel's logic: spins used under "k40", the day's spins and sector credits from the server's
 * settings, a spin that picks a sector, and the won credit put in the balance.
 */
class LuckyWheelPresenter(private val listener: WheelListener) {

    var wheelSettings: WheelSettings? = null
        private set

    /**
     * The server's reply to the last spin's claim: the sector's credit and the account's total.
     */
    var reward: CoinReward? = null
        private set

    /**
     * The spins used today: each spin records its day under "k40_day", and a count of an earlier
     * day is cleared.
     */
    fun getGoCount(): Int {
        val preferences = PreferenceStore.instance.preferences
        val day = preferences.getString("k40_day", null)
        if (day != null && day != today()) {
            // The day key is removed along with the count, so later readings return 0 until a spin
            // records today. Example: 3 spins stored under an earlier day read back as 0.
            preferences.edit().remove("k40_day").putInt("k40", 0).apply()
        }
        return preferences.getInt("k40", 0)
    }

    /**
     * The day is a yyyyMMdd string from the device clock, compared for equality, so any different
     * day resets the count.
     */
    private fun today(): String = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString()

    fun getGoTotal(): Int = wheelSettings?.wheelMax ?: 0

    /**
     * Asks the server for the settings; a failed request reaches the listener as code 10010002.
     */
    fun loadWheelSettings() {
        val service = ServiceLocator.instance.get().create(LuckyWheelService::class.java)
        ServiceLocator.instance.get().request(service.getWheelSettings(), null,
            object : ApiCallback<CommRespone<WheelSettings>>() {
                override fun onNext(value: CommRespone<WheelSettings>) {
                    val data = value.data
                    // A 200 reply without data is passed to handleErrorCode like an error, with
                    // code 200 and its message.
                    if (value.code == 200 && data != null) applyWheelSettings(data)
                    else listener.handleErrorCode(value.code, value.msg)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.handleErrorCode(10010002, null)
                }
            })
    }

    fun applyWheelSettings(settings: WheelSettings) {
        wheelSettings = settings
        listener.updateWheelSettings(settings)
    }

    /**
     * Uses one spin and returns the sector won. Without settings or sectors (45945006) or with every
     * spin used (45945005) it tells the listener and returns -1.
     */
    fun spin(): Int {
        val settings = wheelSettings
        if (settings == null || settings.credits.isEmpty()) {
            listener.handleErrorCode(45945006, null)
            return -1
        }
        val count = getGoCount()
        // Example: with wheelMax 5 and 4 spins used, this spin goes ahead and stores 5. The next
        // call then fails with 45945005.
        if (count >= settings.wheelMax) {
            listener.handleErrorCode(45945005, null)
            return -1
        }
        // The spin is counted before the claim is sent, so it stays used even if the claim fails.
        PreferenceStore.instance.preferences.edit().putInt("k40", count + 1).putString("k40_day", today()).apply()
        // A uniform index into credits, from 0 to credits.size - 1.
        val sector = Random.nextInt(settings.credits.size)
        // The server credits the sector to the account; its total becomes the balance in addReward.
        reward = null
        val service = ServiceLocator.instance.get().create(LuckyWheelService::class.java)
        ServiceLocator.instance.get().request(service.claimWheelReward(sector), null,
            object : ApiCallback<CommRespone<CoinReward>>() {
                // Only a 200 reply sets reward. Any other code leaves it null, so the wheel stops
                // without showing a prize.
                override fun onNext(value: CommRespone<CoinReward>) {
                    if (value.code == 200) reward = value.data else listener.handleErrorCode(value.code, value.msg)
                }
            })
        return sector
    }

    fun addReward(coinReward: CoinReward) {
        // Replaces the stored balance with the server's total rather than adding the credit.
        // Handling the same reward twice therefore gives the same balance.
        CreditStore.updateTotal(coinReward.total)
    }
}

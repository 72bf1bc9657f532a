/*
 * The list has one fixed row, the video entry, and a second bonus row only while taskEntryVisible
 * is set; each row is a bare TextView. destroy drops the fragment. Click handlers reach the
 * fragment through safe calls, so a late click does nothing, but binding row 0 needs the fragment
 * still set.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import x.free.call.R

/**
 * The coin entries under the wheel: the coin video with the day's videos watched, and the bonus
 * video task, listed while it can be shown. Tapping an entry shows its video; a shown bonus video
 * counts one task.
 */
class CoinEntryAdapter(private var fragment: LuckyWheelFragment?, compact: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var taskEntryVisible = false

    fun setTaskEntryVisible(visible: Boolean) {
        // Skips the full refresh when nothing changes.
        if (visible == taskEntryVisible) return
        taskEntryVisible = visible
        notifyDataSetChanged()
    }

    /**
     * Row 0 is always the video entry; row 1 exists only while the bonus entry is shown.
     */
    override fun getItemCount(): Int = if (taskEntryVisible) 2 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        if (position == 0) {
            val state = fragment!!.videoController.state
            // Example: with 2 of 5 videos watched, the string is filled with 2 and 5.
            text.text = text.context.getString(R.string.coin_video_entry, state.count, state.total)
            text.setOnClickListener { fragment?.videoController?.showFullScreenAd() }
            return
        }
        text.setText(R.string.lucky_task_tip)
        text.setOnClickListener {
            // A negative result from show counts as nothing shown, so the task count rises only
            // when the ad was shown.
            if (AdModuleManager.luckyBonusInterstitialAdModule.show() >= 0) {
                fragment?.taskRemainCounter?.let { it.count++ }
            }
            // Runs whether or not the ad showed, so the fragment decides the row's visibility
            // again.
            fragment?.updateTaskEntryVisibility(true)
        }
    }

    /**
     * Takes the bonus entry off the list.
     */
    fun release() {
        setTaskEntryVisible(false)
    }

    fun destroy() {
        fragment = null
    }
}

package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import x.free.call.R

/**
 * The coin entries under the wheel: the bonus video task, listed while it can be shown. Tapping
 * it shows the bonus video.
 */
class CoinEntryAdapter(private var fragment: LuckyWheelFragment?, compact: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var taskEntryVisible = false

    fun setTaskEntryVisible(visible: Boolean) {
        if (visible == taskEntryVisible) return
        taskEntryVisible = visible
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (taskEntryVisible) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).setText(R.string.lucky_task_tip)
        holder.itemView.setOnClickListener {
            AdModuleManager.luckyBonusInterstitialAdModule.show()
            fragment?.updateTaskEntryVisibility(true)
        }
    }

    /**
     * Takes the entry off the list.
     */
    fun release() {
        setTaskEntryVisible(false)
    }

    fun destroy() {
        fragment = null
    }
}

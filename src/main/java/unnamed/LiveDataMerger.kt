/*
 * Combines boolean LiveData sources into one value that is true only while all of them are true.
 * The combined value can later be detached from every source.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData that stops following its sources once destroyed.
 */
class DestroyableLiveData<T> : MediatorLiveData<T>() {
    val sources = ArrayList<LiveData<*>>()

    fun destroy() {
        for (source in sources) removeSource(source)
        sources.clear()
    }
}

object LiveDataMerger {

    /**
     * True while every source holds true; a null value counts as false.
     */
    fun merge(sources: Array<LiveData<Boolean>>): DestroyableLiveData<Boolean> {
        val merged = DestroyableLiveData<Boolean>()
        // Every change in any source recomputes from all sources. An empty array gives true,
        // because all() over no elements is true.
        val update = { merged.value = sources.all { it.value == true } }
        update()
        for (source in sources) {
            merged.sources.add(source)
            merged.addSource(source) { update() }
        }
        return merged
    }
}

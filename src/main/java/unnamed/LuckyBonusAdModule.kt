/*
 * Groups full-screen ad modules and loads them one at a time. A load starts at the child the
 * subclass picks. Each failure of the child being asked moves on to the next child, wrapping
 * round, until every child has been asked once. Every child event is re-posted with the group as
 * its source.
 */
package unnamed

import kotlin.random.Random

/**
 * The lucky-bonus interstitials as one module. A load asks one child; when that child fails the
 * next one in order is asked, until each has been asked once. The children's events are posted
 * again from the group.
 */
abstract class LuckyBonusAdModule(modules: Array<FullScreenAdModule>) : AdUnitGroup("lb", "lb", 0, modules) {
    private var current = -1
    private var asked = 0

    abstract fun firstIndex(): Int

    override fun loadModules() {
        current = firstIndex()
        asked = 1
        modules[current].loadAd()
    }

    override fun onAdCallback(event: BusEvent) {
        App.instance.eventBus.post(BusEvent(event.type, event.data).withSource(this))
        // Example with three children and a start at 2: the first failure asks child 0 and the
        // second asks child 1. After the third failure, asked equals 3 and no further load starts.
        if (event.type == 8800361 && current >= 0 && event.source === modules[current] && asked < modules.size) {
            current = (current + 1) % modules.size
            asked++
            modules[current].loadAd()
        }
    }
}

/**
 * Starts every load with the first child.
 */
class LuckyBonusFixedAdModule(modules: Array<FullScreenAdModule>) : LuckyBonusAdModule(modules) {
    override fun firstIndex() = 0
}

/**
 * Starts every load with a child picked at random.
 */
class LuckyBonusRandomAdModule(modules: Array<FullScreenAdModule>) : LuckyBonusAdModule(modules) {
    override fun firstIndex() = Random.nextInt(modules.size)
}

package app.sync

/**
 * Base class holding an array of slots.
 */
internal abstract class SlotHolder<S : Slot<*>> {
    /**
     * Starts null and getSlots returns it as is, so callers must handle null.
     */
    private var slots: Array<S>? = null

    protected fun getSlots() = slots
}

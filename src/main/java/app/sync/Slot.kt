package app.sync

/**
 * Base type of the slots held by a [SlotHolder].
 */
internal abstract class Slot<F>

/*
 * Metadata visitor whose visitType defers to the parent, yielding null without one.
 */
package app.metadata

abstract class MetadataVisitor(private val parent: MetadataVisitor? = null) {
    open fun visitType(type: MetadataType): TypeVisitor? = parent?.visitType(type)
    abstract fun visitProperty(flags: Int): FunctionVisitor
    abstract fun visitEnd()
}

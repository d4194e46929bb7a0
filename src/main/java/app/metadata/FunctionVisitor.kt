/*
 * Base visitor for function metadata whose open callbacks forward to an optional parent, so a
 * subclass overrides only what it needs. With no parent, those callbacks do nothing and return
 * null.
 */
package app.metadata

import kotlinx.metadata.KmExtensionType

abstract class FunctionVisitor(private val parent: FunctionVisitor? = null) {
    open fun visitLabel(name: String) { parent?.visitLabel(name) }
    open fun visitFlags(flags: Int) { parent?.visitFlags(flags) }
    open fun visitName(name: String) { parent?.visitName(name) }
    open fun visitReturnType(type: MetadataType): ReturnTypeVisitor? = parent?.visitReturnType(type)
    open fun visitValueParameter(flags: Int): FunctionVisitor? = parent?.visitValueParameter(flags)
    /**
     * Unlike the forwarding callbacks, subclasses must implement this and return a non-null
     * visitor.
     */
    abstract fun visitAnnotation(flags: Int, name: String): FunctionVisitor
    open fun visitArgument(flags: Int): FunctionVisitor? = parent?.visitArgument(flags)
    abstract fun visitExtension(type: Int, extension: KmExtensionType): FunctionVisitor?
    open fun visitEnd() { parent?.visitEnd() }
    abstract fun visitFinish()
}

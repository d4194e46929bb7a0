/*
 * Property visitor chaining visitTypeParameter to its parent; other callbacks must be implemented.
 */
package app.metadata

abstract class PropertyVisitor(private val parent: PropertyVisitor? = null) {
    open fun visitTypeParameter(flags: Int): FunctionVisitor? = parent?.visitTypeParameter(flags)
    abstract fun visitSupertype(flags: Int): FunctionVisitor
    abstract fun visitEnd()
}

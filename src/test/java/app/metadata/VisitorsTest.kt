/*
 * Checks the default forwarding of the visitor base classes. Each visit goes to the parent visitor
 * given in the constructor and returns what the parent returns; with no parent it returns null or
 * does nothing. Fn, Meta and Prop only fill in abstract members, and Meta and Prop can also return
 * a fixed visitor from one method.
 */
package app.metadata

import kotlinx.metadata.KmExtensionType
import org.junit.Assert.*
import org.junit.Test

class VisitorsTest {
    private val type = object : MetadataType {}

    private open class Fn(parent: FunctionVisitor? = null) : FunctionVisitor(parent) {
        override fun visitAnnotation(flags: Int, name: String) = this
        override fun visitExtension(type: Int, extension: KmExtensionType) = null
        override fun visitFinish() {}
    }

    private class Meta(parent: MetadataVisitor?, val types: TypeVisitor? = null) : MetadataVisitor(parent) {
        /**
         * Without types, super forwards to the parent, so Meta(Meta(null, types)) gets types back
         * from the inner Meta.
         */
        override fun visitType(type: MetadataType) = types ?: super.visitType(type)
        override fun visitProperty(flags: Int) = Fn()
        override fun visitEnd() {}
    }

    private class Prop(parent: PropertyVisitor?, val params: FunctionVisitor? = null) : PropertyVisitor(parent) {
        override fun visitTypeParameter(flags: Int) = params ?: super.visitTypeParameter(flags)
        override fun visitSupertype(flags: Int) = Fn()
        override fun visitEnd() {}
    }

    @Test fun visitorsForwardToTheirParentAndGiveNullWithoutOne() {
        val names = mutableListOf<String>()
        val parent = object : Fn() {
            override fun visitName(name: String) { names += name }
            override fun visitArgument(flags: Int) = this
        }
        Fn(parent).visitName("f")
        // With no parent the name is dropped, so only f is recorded.
        Fn().visitName("g")
        assertEquals(listOf("f"), names)
        assertSame(parent, Fn(parent).visitArgument(0))
        assertNull(Fn().visitArgument(0))
        assertNull(Fn().visitReturnType(type))
        val types = object : TypeVisitor {}
        assertSame(types, Meta(Meta(null, types)).visitType(type))
        assertNull(Meta(null).visitType(type))
        assertSame(parent, Prop(Prop(null, parent)).visitTypeParameter(0))
        assertNull(Prop(null).visitTypeParameter(0))
    }
}

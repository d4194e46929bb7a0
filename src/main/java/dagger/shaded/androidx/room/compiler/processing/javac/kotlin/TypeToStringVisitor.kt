/*
 * Turns any javax.lang.model type mirror into text through the visitor API. Callers pass a
 * VisitorParam only because the visitor signature requires one. Because every case delegates to
 * toString, the text is whatever the compiler's own type implementation prints.
 */
package dagger.shaded.androidx.room.compiler.processing.javac.kotlin

import visitor.VisitorParam

import javax.lang.model.type.ArrayType
import javax.lang.model.type.DeclaredType
import javax.lang.model.type.ErrorType
import javax.lang.model.type.ExecutableType
import javax.lang.model.type.IntersectionType
import javax.lang.model.type.NoType
import javax.lang.model.type.NullType
import javax.lang.model.type.PrimitiveType
import javax.lang.model.type.TypeVariable
import javax.lang.model.type.UnionType
import javax.lang.model.type.WildcardType
import javax.lang.model.util.AbstractTypeVisitor8

/**
 * Every override returns the type's own toString() and ignores the parameter, so this stateless
 * singleton can be shared. Kinds it doesn't cover reach visitUnknown, which throws
 * UnknownTypeException.
 */
internal object TypeToStringVisitor : AbstractTypeVisitor8<String, VisitorParam>() {
    override fun visitNoType(t: NoType, p: VisitorParam) = t.toString()

    override fun visitDeclared(t: DeclaredType, p: VisitorParam) = t.toString()

    /**
     * Error types, from symbols that failed to resolve, also give text instead of reaching
     * visitUnknown.
     */
    override fun visitError(t: ErrorType, p: VisitorParam) = t.toString()

    override fun visitPrimitive(t: PrimitiveType, p: VisitorParam) = t.toString()

    override fun visitNull(t: NullType, p: VisitorParam) = t.toString()

    override fun visitArray(t: ArrayType, p: VisitorParam) = t.toString()

    override fun visitTypeVariable(t: TypeVariable, p: VisitorParam) = t.toString()

    override fun visitWildcard(t: WildcardType, p: VisitorParam) = t.toString()

    override fun visitExecutable(t: ExecutableType, p: VisitorParam) = t.toString()

    override fun visitUnion(t: UnionType, p: VisitorParam) = t.toString()

    /**
     * Intersection is the kind the 8 base class adds; without this override the object would stay
     * abstract.
     */
    override fun visitIntersection(t: IntersectionType, p: VisitorParam) = t.toString()
}

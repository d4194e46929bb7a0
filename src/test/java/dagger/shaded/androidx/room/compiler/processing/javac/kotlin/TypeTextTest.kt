/*
 * Checks that TypeToStringVisitor renders javac type mirrors as source text, for a parameterized
 * type, a primitive, an array, a wildcard and a type variable.
 */
package dagger.shaded.androidx.room.compiler.processing.javac.kotlin

import com.sun.source.util.JavacTask
import javax.lang.model.type.TypeKind
import javax.tools.ToolProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import visitor.VisitorParam

class TypeTextTest {
    @Test fun givesEachTypesText() {
        // A task with no sources still gives javac's Types and Elements, from which the mirrors
        // are built.
        val task = ToolProvider.getSystemJavaCompiler().getTask(null, null, null, null, null, null) as JavacTask
        val types = task.types
        val string = task.elements.getTypeElement("java.lang.String").asType()
        val list = task.elements.getTypeElement("java.util.List")
        mapOf(
            types.getDeclaredType(list, string) to "java.util.List<java.lang.String>",
            types.getPrimitiveType(TypeKind.INT) to "int",
            types.getArrayType(string) to "java.lang.String[]",
            types.getWildcardType(string, null) to "? extends java.lang.String",
            list.typeParameters[0].asType() to "E",
        ).forEach { (type, text) -> assertEquals(text, type.accept(TypeToStringVisitor, object : VisitorParam {})) }
    }
}

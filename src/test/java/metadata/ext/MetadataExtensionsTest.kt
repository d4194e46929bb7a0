/*
 * Checks how MetadataExtensions.INSTANCES finds its implementations: on the test classpath it
 * yields exactly Registered, and without the test resources the lookup throws. Registered
 * implements every read hook with an empty body, only so that it can be found.
 */
package metadata.ext

import app.metadata.*
import java.net.URLClassLoader
import kotlinx.metadata.*
import kotlinx.metadata.impl.ReadContext
import kotlinx.metadata.internal.metadata.ProtoBuf
import org.junit.Assert.*
import org.junit.Test

class MetadataExtensionsTest {
    @Test fun instancesListsTheRegisteredImplementations() {
        assertEquals(listOf(Registered::class.java), MetadataExtensions.INSTANCES.map { it.javaClass })
    }

    @Test fun instancesThrowsWithoutARegisteredImplementation() {
        // The main classes and Kotlin without the test resources, where the implementation is registered.
        val urls = listOf(MetadataExtensions::class.java, Lazy::class.java).map { it.protectionDomain.codeSource.location }
        // The platform class loader as parent hides the application classpath, so
        // MetadataExtensions is loaded afresh from these two locations only.
        val loader = URLClassLoader(urls.toTypedArray(), ClassLoader.getPlatformClassLoader())
        val companion = loader.loadClass(MetadataExtensions::class.java.name).getField("Companion").get(null)
        // Reflection wraps the failure in InvocationTargetException, so the check reads its cause.
        val thrown = assertThrows(Exception::class.java) { companion.javaClass.getMethod("getINSTANCES").invoke(companion) }.cause
        assertTrue(thrown is IllegalStateException && thrown.message!!.startsWith("No MetadataExtensions instances found"))
    }
}

class Registered : MetadataExtensions {
    override fun readClassExtensions(visitor: MetadataVisitor, proto: ProtoBuf.Class, context: ReadContext) {}
    override fun readPackageExtensions(visitor: KmPackageVisitor, proto: ProtoBuf.Package, context: ReadContext) {}
    override fun readFunctionExtensions(visitor: FunctionVisitor, proto: ProtoBuf.Function, context: ReadContext) {}
    override fun readPropertyExtensions(visitor: PropertyVisitor, proto: ProtoBuf.Property, context: ReadContext) {}
    override fun readConstructorExtensions(visitor: KmConstructorVisitor, proto: ProtoBuf.Constructor, context: ReadContext) {}
    override fun readTypeParameterExtensions(visitor: KmTypeParameterVisitor, proto: ProtoBuf.TypeParameter, context: ReadContext) {}
    override fun readTypeExtensions(visitor: KmTypeVisitor, proto: ProtoBuf.Type, context: ReadContext) {}
}

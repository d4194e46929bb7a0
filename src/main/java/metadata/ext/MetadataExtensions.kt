/*
 * Declares read hooks that let pluggable code pull extra data out of Kotlin metadata protobufs
 * into visitors. There is one hook per declaration kind: class, package, function, property,
 * constructor, type parameter and type. INSTANCES discovers the implementations once, on first
 * access, through ServiceLoader.
 */
package metadata.ext

import app.metadata.FunctionVisitor
import app.metadata.MetadataVisitor
import app.metadata.PropertyVisitor
import kotlinx.metadata.KmConstructorVisitor
import kotlinx.metadata.KmTypeParameterVisitor
import kotlinx.metadata.internal.metadata.ProtoBuf
import java.util.ServiceLoader
import kotlinx.metadata.KmPackageVisitor
import kotlinx.metadata.KmTypeVisitor
import kotlinx.metadata.impl.ReadContext

/**
 * Each hook gets a visitor, a proto of the matching kind and a shared ReadContext;
 * implementations are found at runtime through INSTANCES.
 */
interface MetadataExtensions {
  fun readClassExtensions(
    visitor: MetadataVisitor,
    proto: ProtoBuf.Class,
    context: ReadContext
  )

  fun readPackageExtensions(
    visitor: KmPackageVisitor,
    proto: ProtoBuf.Package,
    context: ReadContext
  )

  fun readFunctionExtensions(
    visitor: FunctionVisitor,
    proto: ProtoBuf.Function,
    context: ReadContext
  )

  fun readPropertyExtensions(
    visitor: PropertyVisitor,
    proto: ProtoBuf.Property,
    context: ReadContext
  )

  fun readConstructorExtensions(
    visitor: KmConstructorVisitor,
    proto: ProtoBuf.Constructor,
    context: ReadContext
  )

  fun readTypeParameterExtensions(
    visitor: KmTypeParameterVisitor,
    proto: ProtoBuf.TypeParameter,
    context: ReadContext
  )

  fun readTypeExtensions(
    visitor: KmTypeVisitor,
    proto: ProtoBuf.Type,
    context: ReadContext
  )

  companion object {
    // Lazy and synchronized by default, so the classpath scan runs on first use only. If the scan
    // throws, the value stays uninitialized and the next access scans again.
    val INSTANCES: List<MetadataExtensions> by lazy {
      // Uses this interface's own class loader, so providers must be visible to that loader rather
      // than to the thread's context loader.
      val serviceLoader = ServiceLoader.load(
        MetadataExtensions::class.java,
        /* classLoader = */ MetadataExtensions::class.java.classLoader
      )

      serviceLoader.toList()
        .takeIf { it.isNotEmpty() }
        ?: error(
          """
            No MetadataExtensions instances found in the classpath. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager
          """.trimIndent()
        )
    }
  }
}

package metadata.ext

import app.metadata.PropertyVisitor as e_2
import kotlinx.metadata.KmConstructorVisitor as g_2
import kotlinx.metadata.KmTypeParameterVisitor as l_2
import app.metadata.FunctionVisitor as s_2
import app.metadata.MetadataVisitor as t_2
import kotlinx.metadata.internal.metadata.ProtoBuf.Property as c_2
import kotlinx.metadata.internal.metadata.ProtoBuf.Constructor as d_2
import kotlinx.metadata.internal.metadata.ProtoBuf.TypeParameter as i_2
import kotlinx.metadata.internal.metadata.ProtoBuf.Type as m_2
import kotlinx.metadata.internal.metadata.ProtoBuf.Function as n_2
import kotlinx.metadata.internal.metadata.ProtoBuf.Package as p_2
import kotlinx.metadata.internal.metadata.ProtoBuf.Class as r_2
import java.util.ServiceLoader
import kotlinx.metadata.KmPackageVisitor
import kotlinx.metadata.KmTypeVisitor
import kotlinx.metadata.impl.ReadContext

/**
 * Each hook gets a visitor, a proto of the matching kind and a shared fa.a_2 context;
 * implementations are found at runtime through INSTANCES.
 */
interface MetadataExtensions {
  fun a(
    visitor: t_2,
    proto: r_2,
    context: ReadContext
  )

  fun b(
    visitor: KmPackageVisitor,
    proto: p_2,
    context: ReadContext
  )

  fun c(
    visitor: s_2,
    proto: n_2,
    context: ReadContext
  )

  fun d(
    visitor: e_2,
    proto: c_2,
    context: ReadContext
  )

  fun e(
    visitor: g_2,
    proto: d_2,
    context: ReadContext
  )

  fun f(
    visitor: l_2,
    proto: i_2,
    context: ReadContext
  )

  fun g(
    visitor: KmTypeVisitor,
    proto: m_2,
    context: ReadContext
  )

  companion object {
    // Loaded once on first access; later reads reuse the same list.
    val INSTANCES: List<MetadataExtensions> by lazy {
      val serviceLoader = ServiceLoader.load(
        MetadataExtensions::class.java,
        /* classLoader = */ MetadataExtensions::class.java.classLoader
      )

      // Never yields an empty list: no providers throws IllegalStateException.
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

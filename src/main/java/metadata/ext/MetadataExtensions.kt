package metadata.ext

import app.metadata.e_2
import app.metadata.g_2
import app.metadata.l_2
import app.metadata.s_2
import app.metadata.t_2
import ha.c_2
import ha.d_2
import ha.i_2
import ha.m_2
import ha.n_2
import ha.p_2
import ha.r_2
import java.util.ServiceLoader

/**
 * Each hook gets a visitor, a proto of the matching kind and a shared fa.a_2 context;
 * implementations are found at runtime through INSTANCES.
 */
interface MetadataExtensions {
  fun a(
    visitor: t_2,
    proto: r_2,
    context: fa.a_2
  )

  fun b(
    visitor: ea.r_2,
    proto: p_2,
    context: fa.a_2
  )

  fun c(
    visitor: s_2,
    proto: n_2,
    context: fa.a_2
  )

  fun d(
    visitor: e_2,
    proto: c_2,
    context: fa.a_2
  )

  fun e(
    visitor: g_2,
    proto: d_2,
    context: fa.a_2
  )

  fun f(
    visitor: l_2,
    proto: i_2,
    context: fa.a_2
  )

  fun g(
    visitor: ea.n_2,
    proto: m_2,
    context: fa.a_2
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

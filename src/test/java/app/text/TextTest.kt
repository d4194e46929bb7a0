/*
 * Checks that TypeNameSimplifier.simplify removes only the exact listed package prefixes before a
 * type name and keeps longer or subpackage names, and that a TextFunction's apply returns format's
 * text.
 */
package app.text

import com.google.common.collect.Lists
import org.junit.Assert.assertEquals
import org.junit.Test

class TextTest {
    @Test fun simplifyDropsTheListedPackagesBeforeATypeName() {
        assertEquals(
            "Map<String, List<Lazy<Optional<IntoSet>>>>",
            TypeNameSimplifier.simplify("java.util.Map<java.lang.String, java.util.List<dagger.Lazy<com.google.common.base.Optional<dagger.multibindings.IntoSet>>>>")
        )
        for (name in listOf("my.java.util.List", "java.util.concurrent.Future", "Set<org.dagger.Lazy>")) {
            assertEquals(name, TypeNameSimplifier.simplify(name))
        }
    }

    @Test fun applyForwardsToFormat() {
        val hash = object : TextFunction<Int>() { override fun format(t: Int) = "#$t" }
        // Lists.transform calls apply on each element, which yields #1 and #2.
        assertEquals(listOf("#1", "#2"), Lists.transform(listOf(1, 2), hash))
    }
}

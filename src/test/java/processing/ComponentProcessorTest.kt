/*
 * Checks that ComponentProcessor is found through the Processor service registration and that
 * javac runs it over an in-memory source.
 */
package processing

import java.net.URI
import java.util.ServiceLoader
import javax.annotation.processing.Processor
import javax.lang.model.SourceVersion
import javax.tools.*
import org.junit.Assert.*
import org.junit.Test

class ComponentProcessorTest {
    @Test fun javacFindsItAsAnAnnotationProcessorAndRunsIt() {
        // Provider.type lets the processor be picked before any registered processor is
        // instantiated.
        val processor = ServiceLoader.load(Processor::class.java).stream()
            .filter { it.type() == ComponentProcessor::class.java }.findFirst().get().get() as ComponentProcessor
        val source = object : SimpleJavaFileObject(URI.create("string:///A.java"), JavaFileObject.Kind.SOURCE) {
            override fun getCharContent(ignoreEncodingErrors: Boolean) = "@Deprecated class A {}"
        }
        // -proc:only runs annotation processing alone, with no class output.
        val task = ToolProvider.getSystemJavaCompiler().getTask(null, null, null, listOf("-proc:only"), null, listOf(source))
        task.setProcessors(listOf(processor))
        assertTrue(task.call())
        // elementUtils is set once javac has initialised the processor.
        assertNotNull(processor.elementUtils)
        assertEquals(SourceVersion.latestSupported(), processor.supportedSourceVersion)
        assertTrue("dagger.hilt.disableModulesHaveInstallInCheck" in processor.supportedOptions)
    }
}

/*
 * Registers a Hilt base annotation processor as a javac Processor service through AutoService,
 * adding no logic of its own.
 */
package processing;

import com.google.auto.service.AutoService;

import javax.annotation.processing.Processor;

@AutoService({Processor.class})
public final class ComponentProcessor extends dagger.hilt.processor.internal.BaseProcessor {
}

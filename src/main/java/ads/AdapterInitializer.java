/*
 * One call sets up a named mediation adapter against a context.
 */
package ads;

import android.content.Context;

/** Initializes a mediation adapter, by name, for the context. */
public interface AdapterInitializer {
  void initialize(Context context, String adapter);
}

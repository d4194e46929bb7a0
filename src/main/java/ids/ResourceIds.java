/*
 * Holds two compile-time int constants, which Java inlines into every class that reads them.
 */
package ids;

public final class ResourceIds {
  public static final int firstId = 2131100409;
  public static final int secondId = 2131100410;
}

/*
 * findViewById searches the root and its descendants. On a miss, getResourceName turns the numeric
 * ID into its name for the message; an ID absent from resources makes that call throw instead.
 */
package binding;

import android.view.View;

/** Looks up a binding's required view, failing as generated bindings do when it is missing. */
public final class Views {
  private Views() {}

  public static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    return view;
  }
}

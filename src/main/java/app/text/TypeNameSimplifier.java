/*
 * Removes the package prefix from type names in a fixed set of library packages, keeping every
 * other part of the string.
 */
package app.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TypeNameSimplifier {
    /**
     * Group 1 is the prefix; it matches only before an uppercase letter and after the start or a
     * non-name character, so "java.util.Map<java.lang.String>" becomes "Map<String>".
     */
    private static final Pattern javaTypePattern = Pattern.compile("(?:^|[^.a-z_])((?:java[.]lang|java[.]util|javax[.]inject|dagger|dagger[.]multibindings|com[.]google[.]common[.]base|com[.]google[.]common[.]collect)[.])[A-Z]");

    // Drops the package prefix of type names from well-known packages, e.g. "java.util.List" -> "List".
    public static String simplify(String name) {
        Matcher matcher = javaTypePattern.matcher(name);
        int prevEnd = 0;
        StringBuilder sigBuilder = new StringBuilder();
        while (matcher.find()) {
            sigBuilder.append(name.subSequence(prevEnd, matcher.start(1)));
            prevEnd = matcher.end(1);
        }
        sigBuilder.append(name.subSequence(prevEnd, name.length()));
        return sigBuilder.toString();
    }
}

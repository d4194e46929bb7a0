/*
 * Adapts a Guava Function to a format method by routing the deprecated apply to format.
 */
package app.text;

import com.google.common.base.Function;

public abstract class TextFunction<T> implements Function<T, String> {
    public abstract String format(T t);

    @Override
    @Deprecated
    public final String apply(T value) {
        return format(value);
    }
}

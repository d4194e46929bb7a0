package app.text;

import g5.f_2;

public abstract class TextFunction<T> implements f_2<T, String> {
    public abstract String format(T t);

    /**
     * This only forwards to format, and it is final, so subclasses implement format instead.
     */
    @Override
    @Deprecated
    public final String apply(T value) {
        return format(value);
    }
}

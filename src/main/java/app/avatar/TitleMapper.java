/*
 * Function that maps a Title to its name. A non-Title argument fails the cast.
 */
package app.avatar;

import app.content.Title;

public final class TitleMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final TitleMapper INSTANCE = new TitleMapper();

    public TitleMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((Title) obj).getName();
    }
}

/*
 * Kotlin one-argument function that maps a Genre to its name with the first character capitalized
 * under the default locale, read on each call; INSTANCE is a shared stateless instance.
 */
package app.adholder;

import app.catalog.Genre;
import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CapitalizeFunction extends Lambda implements Function1 {
    public static final CapitalizeFunction INSTANCE = new CapitalizeFunction();

    public CapitalizeFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        String receiver = ((Genre) obj).name;
        Locale locale = Locale.getDefault();
        return StringsKt.capitalize(receiver, locale);
    }
}

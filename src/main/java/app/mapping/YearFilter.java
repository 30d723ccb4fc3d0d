package app.mapping;

import io.reactivex.functions.Predicate;

/** Lets a card's release year through only when it has one (a title without a year shows none). */
public final class YearFilter implements Predicate<String> {
    public static final YearFilter INSTANCE = new YearFilter();

    private YearFilter() {
    }

    @Override
    public boolean test(String year) {
        return year != null && year.length() != 0;
    }
}

package app.details;

import io.reactivex.functions.Function;

/**
 * The swipe view model's mappers: PAGE_COUNT gives a session's number of matches (a change in it
 * means a new match), CARD_LIST gives the session's titles less those already swiped. Each hands
 * on to the FilterTransform entry that does it.
 */
public final class SwipeMappers implements Function<Object, Object> {
    public static final SwipeMappers PAGE_COUNT = new SwipeMappers(FilterTransform.ItemCountSelector);
    public static final SwipeMappers CARD_LIST = new SwipeMappers(FilterTransform.SwipedFilter);

    public final FilterTransform transform;

    public SwipeMappers(FilterTransform transform) {
        this.transform = transform;
    }

    @Override
    public Object apply(Object input) {
        return this.transform.apply(input);
    }
}

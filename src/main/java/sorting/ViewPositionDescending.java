package sorting;

import app.content.AvailabilityComparator;

/**
 * The order that picks a title's primary source among the available ones (CaseDispatcher case 1),
 * the same order MediaTitle.getPrimarySourceId sorts by: AvailabilityComparator.
 */
public final class ViewPositionDescending {
    public static final AvailabilityComparator INSTANCE = AvailabilityComparator.INSTANCE;

    private ViewPositionDescending() {
    }
}

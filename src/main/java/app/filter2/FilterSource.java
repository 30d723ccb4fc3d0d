/*
 * Describes a filter provider that exposes its option list, an enabled flag and a replayed stream
 * of events.
 */
package app.filter2;

import io.reactivex.Observable;
import kotlin.Unit;

import java.util.List;

public interface FilterSource {
    Observable<List<Option>> getFilters();

    Observable<Boolean> isEnabled();

    io.reactivex.subjects.ReplaySubject<Unit> getEvents();
}

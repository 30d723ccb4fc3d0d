package app.details;

import app.binding.Optional;
import app.casting.AppIdCollector;
import app.casting.AppIdFinder;
import com.gitlab.mvysny.konsumexml.Konsumer;
import com.gitlab.mvysny.konsumexml.KonsumerUtilsKt;

import java.util.ArrayList;

/**
 * Parsers of a Roku's ECP answers (XML).
 */
public enum ResponseParsers implements io.reactivex.functions.Function<Object, Object> {
    /** /query/apps: the ids of the installed apps, in document order. */
    APPS,
    /** /query/active-app: the id of the app in front, or an empty Optional on the home screen. */
    ACTIVE_APP;

    @Override
    public Object apply(Object body) {
        Konsumer root = KonsumerUtilsKt.konsumeXml(String.valueOf(body));
        ArrayList<String> ids = new ArrayList<>();
        if (this == APPS) {
            root.childOrNull("apps", new AppIdFinder(ids));
            return ids;
        }
        root.childOrNull("active-app", node -> {
            KonsumerUtilsKt.allChildrenAutoIgnore(node, "app", new AppIdCollector(ids));
            return kotlin.Unit.INSTANCE;
        });
        return new Optional<>(ids.isEmpty() ? null : ids.get(0));
    }
}

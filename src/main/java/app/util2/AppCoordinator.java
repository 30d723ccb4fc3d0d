package app.util2;

import app.dispatch.ViewController;
import java.util.Collections;
import java.util.List;

/** AppUtils's controller lookup under the name its callers use; the statics are AppUtils's. */
public class AppCoordinator extends AppUtils {
    public static final AppCoordinator primary = new AppCoordinator();

    /** resolveFilteredVcs with Kotlin's default mask: bit 1 leaves discardSingleSubVcs false, bit 2 filterVCs empty. */
    public static ViewController findCurrentViewController(AppUtils coordinator, boolean discardSingleSubVcs, List<String> filterVCs, int mask) {
        return coordinator.resolveFilteredVcs((mask & 1) == 0 && discardSingleSubVcs,
                (mask & 2) != 0 ? Collections.<String>emptyList() : filterVCs);
    }
}

package results;

import app.model.lists.SetupOption;

import java.util.List;

import grid2.SetupResult;

/**
 * The setup result of the settings refresh: the region changes it found (at most one).
 */
public final class RegionCheckResult extends SetupResult {

    public RegionCheckResult(List<? extends SetupOption> options) {
        super(options);
    }
}

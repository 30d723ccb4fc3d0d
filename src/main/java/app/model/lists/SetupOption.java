package app.model.lists;

/**
 * One option of the kit's setup result (grid2.SetupResult), such as a region change to offer.
 */
public interface SetupOption {
}

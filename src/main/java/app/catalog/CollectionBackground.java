package app.catalog;

/**
 * The content kind a row of collection cards is shown for (Option.Collection2, OptionRowView.Config);
 * a CollectionFilters gives it as getLoadState(): a MediaKind, or LoadState when the collection has
 * no kind of its own.
 */
public interface CollectionBackground {
    CollectionBackground DEFAULT = LoadState.INSTANCE;
}

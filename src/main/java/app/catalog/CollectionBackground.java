package app.catalog;

/**
 * The background of a row of collection cards (Option.Collection2, OptionRowView.Config); a
 * CollectionFilters gives it as getLoadState().
 */
public enum CollectionBackground {
    DEFAULT
}

package app.functions;

/**
 * The pair combiners (app.combine.Combiners) under the package the details header imports.
 */
public final class Combiners extends app.combine.Combiners {
    private Combiners() {
    }
}

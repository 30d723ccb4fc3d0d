/*
 * Five policy constants in declaration order; the empty constructor adds no state.
 */
package naming.policy;

public enum NamingPolicy {
    NO_POLICY,
    IDENTITY,
    CAMEL_CASE,
    PASCAL_CASE,
    LOWER_CASE_WITH_UNDERSCORES;

    NamingPolicy() {
    }
}

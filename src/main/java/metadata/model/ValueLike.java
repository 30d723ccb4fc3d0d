/*
 * A MemberHolder with a parameter KotlinType and noinline and vararg flags.
 */
package metadata.model;

public interface ValueLike extends MemberHolder {
    KotlinType getParameterType();

    boolean isNoinline();

    boolean isVararg();
}

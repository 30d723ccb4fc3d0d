/*
 * Combines TypeParameterContainer, Constructible and FqNamed, plus a FunctionLike member scope.
 */
package metadata.model;

public interface MemberHolder extends TypeParameterContainer, Constructible, FqNamed {
    FunctionLike getMemberScope();
}

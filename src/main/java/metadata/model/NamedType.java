/*
 * A KotlinType with a classifier, two display strings, a nullable flag and type arguments.
 */
package metadata.model;

import java.util.List;

public interface NamedType extends KotlinType {
    Classifier getClassifier();

    String getDisplayName();

    String getDisplayText();

    boolean isNullable();

    List<KotlinType> getTypeArguments();
}

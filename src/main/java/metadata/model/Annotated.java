package metadata.model;

import qf.d_2;

/**
 * Root of the model. Most interfaces here add one accessor to it.
 */
public interface Annotated {
    d_2 getAnnotations();
}

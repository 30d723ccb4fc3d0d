package content;

/** A labelled entry of the swipe screens; the swipe mappers read only its label. */
public interface Entry {
    String getLabel();
}

package cast;

/**
 * Volume is set as an integer level; reset undoes what was set.
 */
public interface VolumeController {
    void setVolume(int level);

    void reset();
}

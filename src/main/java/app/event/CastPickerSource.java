package app.event;

/**
 * Where a device scan was asked for, under the name the settings menu uses; the values are those
 * of ClickRegionSelector.
 */
public final class CastPickerSource {
    public static final ClickRegionSelector settings = ClickRegionSelector.settings;

    private CastPickerSource() {
    }
}

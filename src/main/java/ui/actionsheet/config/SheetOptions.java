package ui.actionsheet.config;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

/**
 * Extra facts about what a sheet is for: the content type of the title it acts on.
 */
public final class SheetOptions {
    public final RGMediaContentType contentType;

    public SheetOptions(RGMediaContentType contentType) {
        this.contentType = contentType;
    }
}

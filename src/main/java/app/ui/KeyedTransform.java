/*
 * Serves as an RxJava mapping function that compares each incoming value with the fixed string
 * given at construction, using the mode to choose one of four mappings. Modes 0 and 1 test whether
 * an Optional holds that string, mode 2 chooses a banner type by whether a list contains it, and
 * any other mode turns an Outcome holding a list into one that reports whether the string is in
 * that list.
 */
package app.ui;

import adplacement.CellBannerType;
import app.binding.Optional;
import cast.Outcome;
import app.filters.FiltersPopupLayout;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class KeyedTransform implements io.reactivex.functions.Function {
    /**
     * 0, 1 and 2 select their own mappings, and any other value uses the Outcome mapping.
     */
    public final int mode;
    /**
     * Must be non-null; every branch rejects a null argument.
     */
    public final String argument;

    public KeyedTransform(String str, int i) {
        this.mode = i;
        this.argument = str;
    }

    @Override 
    public final Object apply(Object obj) {
        switch (mode) {
            case 0: {
                String optionUuid = this.argument;
                Optional option = (Optional) obj;
                Intrinsics.checkNotNullParameter(optionUuid, "$optionUUID");
                Intrinsics.checkNotNullParameter(option, "it");
                // Returns a Boolean: true only when the option's value equals the argument, and
                // false for a null value.
                return Intrinsics.areEqual(option.value, optionUuid);
            }
            case 1: {
                String uuid = this.argument;
                Optional option = (Optional) obj;
                int filtersClassInit = FiltersPopupLayout.CLASS_INIT;
                Intrinsics.checkNotNullParameter(uuid, "$uuid");
                Intrinsics.checkNotNullParameter(option, "it");
                // Works like mode 0 and returns true when the wrapped value equals the uuid.
                return Intrinsics.areEqual(option.value, uuid);
            }
            case 2: {
                String promotedSource = this.argument;
                ArrayList promotedSources = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(promotedSource, "$promotedSource");
                Intrinsics.checkNotNullParameter(promotedSources, "it");
                CellBannerType cellBannerType;
                // A list containing the source gives onServices and any other list gives
                // promotion; contains compares with equals.
                if (promotedSources.contains(promotedSource)) {
                    cellBannerType = CellBannerType.onServices;
                } else {
                    cellBannerType = CellBannerType.promotion;
                }
                return cellBannerType;
            }
            default: {
                String id = this.argument;
                Outcome response = (Outcome) obj;
                Intrinsics.checkNotNullParameter(id, "$id");
                Intrinsics.checkNotNullParameter(response, "response");
                Outcome result;
                if (response instanceof Outcome.Success) {
                    // Treats a success value as a List and replaces it with a Success holding
                    // whether the id is an element.
                    result = new Outcome.Success<>(((List) ((Outcome.Success) response).value).contains(id));
                } else {
                    // Any Outcome subtype other than Success or PairingRequired throws
                    // NoWhenBranchMatchedException.
                    if (!(response instanceof Outcome.PairingRequired)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // A pairing-required response becomes a fresh PairingRequired built with
                    // false, discarding the original response.
                    result = new Outcome.PairingRequired<>(false, 1);
                }
                return result;
            }
        }
    }
}

package app.ui.actions;

import app.model.LaunchOption;
import app.model.lists.SetupOption;
import grid2.SetupResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import lists.ListOption;
import regionchange.ChangeSource;
import regionchange.RegionChange;

/**
 * Consumer shared by several screens; kind selects which handler runs and target is the object
 * that handler works on.
 */
public final class UiActionConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public UiActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 1: {
                // The launch destination follows the setup options: the last one that maps to a
                // LaunchOption wins, the others leave it as it is.
                Ref.ObjectRef launchOption = (Ref.ObjectRef) this.target;
                SetupResult result = (SetupResult) value;
                Intrinsics.checkNotNullParameter(launchOption, "$destination");
                for (SetupOption option : result.options) {
                    LaunchOption next;
                    if (option instanceof RegionChange.Item) {
                        RegionChange.Item change = (RegionChange.Item) option;
                        if (change.source == ChangeSource.locally) {
                            next = new LaunchOption.RegionChanged(change.oldRegion, change.newRegion);
                        } else if (change.available) {
                            next = new LaunchOption.External(change.oldRegion, change.newRegion);
                        } else {
                            continue;
                        }
                    } else if (option instanceof ListOption.Entry) {
                        next = LaunchOption.Activity.INSTANCE;
                    } else {
                        continue;
                    }
                    launchOption.element = next;
                }
                return;
            }
            case 17: {
                Function0 buttonAction = (Function0) this.target;
                Intrinsics.checkNotNullParameter(buttonAction, "$action");
                buttonAction.invoke();
                return;
            }
            default:
                return;
        }
    }
}

/*
 * Runnable that, when run, null-checks its stored TooltipOwner and calls onPosted on it, so the
 * call happens on whatever thread or queue runs it.
 */
package app.tooltip;

public final class OwnerRunnable implements Runnable {
    public final TooltipOwner owner;

    public OwnerRunnable(TooltipOwner tooltipOwner, int i) {
        this.owner = tooltipOwner;
    }

    @Override
    public final void run() {
        TooltipOwner tooltipOwner = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tooltipOwner, "this$0");
        tooltipOwner.onPosted();
    }
}

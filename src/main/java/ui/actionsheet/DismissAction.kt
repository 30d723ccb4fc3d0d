/*
 * Function wrapper that only runs action; onClick passes it to dismiss.
 */
package ui.actionsheet

class DismissAction(
    val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}

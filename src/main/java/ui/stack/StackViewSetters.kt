package ui.stack

import app.drawable.Orientation

// The setter forms of StackView's properties, as Kotlin callers write them.

fun StackView.setAxis(value: Orientation) {
    axis = value
}

fun StackView.setSpacing(value: Double) {
    spacing = value
}

fun StackView.setAlignment(value: StackView.Alignment) {
    alignment = value
}

fun StackView.setDistribution(value: StackView.Distribution) {
    distribution = value
}

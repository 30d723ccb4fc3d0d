package app.roulette

import io.reactivex.functions.Function

/** The roulette spin button's label: "Spin Again" once a title is shown, "Spin" before. */
object SpinLabel {
    @JvmField
    val MAPPER: Function<Any?, String> = Function { hasTitle -> if (hasTitle == true) "Spin Again" else "Spin" }
}

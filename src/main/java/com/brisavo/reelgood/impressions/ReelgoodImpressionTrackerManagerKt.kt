/*
 * Render nested lists and maps as debug text, one entry per line in brackets or braces, adding a
 * tab of indentation for each nesting level.
 */
@file:JvmName("ReelgoodImpressionTrackerManagerKt")

package com.brisavo.reelgood.impressions

/**
 * Only List and Map elements recurse; any other collection element is printed with toString.
 */
fun Collection<*>.getPrettyPrinted() : String {
    return this.joinToString("\n") {
        when (it) {
            is List<*> -> it.getPrettyPrinted()
            is Map<*, *> -> it.getPrettyPrinted()
            else -> it.toString()
        }
    }.let {
        "[\n${it.indented(1)}\n]"
    }
}

fun Map<*,*>.getPrettyPrinted(): String {
    return this.map { (key, value) ->
        if (value is List<*>) {
            "$key - ${value.getPrettyPrinted()}"
        } else if (value is Map<*, *>) {
            "$key - ${value.getPrettyPrinted()}"
        } else {
            "$key - $value"
        }
    }.joinToString("\n").let {
        "{\n${it.indented(1)}\n}"
    }
}

/**
 * The first line gets one tab and later lines get amount tabs, so amount 3 turns "a\nb" into
 * "\ta\n\t\t\tb".
 */
fun String.indented(amount : Int) : String {
    return if (amount <= 0) {
        this
    } else {
        "\t$this".replace("\n", "\n" + "\t".repeat(amount))
    }
}

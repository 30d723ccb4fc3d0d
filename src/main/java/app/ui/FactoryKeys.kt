package app.ui

import app.list.ViewHolderFactory

/** A factory's key under the name the span lookups use. */
fun ViewHolderFactory.tagName(): String = key

package app.util

/** A value made by initializer on first use and kept after (kotlin.lazy, synchronized). */
class RGLazy<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)

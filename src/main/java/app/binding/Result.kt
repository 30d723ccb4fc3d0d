/*
 * A sealed result holding either a success value or a Throwable failure. Each case prints as
 * success(value=…) or failure(error=…).
 */
package app.binding

sealed class Result<out Success, out Failure : Throwable> {
    data class Success<out Success, out Failure : Throwable>(val value: Success) :
        Result<Success, Failure>() {
        override fun toString(): String = "success(value=$value)"
    }

    data class Failure<out Success, out Failure : Throwable>(val error: Failure) :
        Result<Success, Failure>() {
        override fun toString(): String = "failure(error=$error)"
    }
}

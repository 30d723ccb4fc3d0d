package rxutil

import io.reactivex.Observable

/**
 * Shares one upstream subscription among all subscribers while any is subscribed, and gives a late
 * subscriber the latest value at once.
 */
fun <T> Observable<T>.toSharedObservable(): Observable<T> = replay(1).refCount()

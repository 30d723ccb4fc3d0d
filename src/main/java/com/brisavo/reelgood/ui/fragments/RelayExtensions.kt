package com.brisavo.reelgood.ui.fragments

/** The relay or subject as a plain Observable, hiding its identity. */
internal fun <T> io.reactivex.Observable<T>.asObservable(): io.reactivex.Observable<T> = hide()

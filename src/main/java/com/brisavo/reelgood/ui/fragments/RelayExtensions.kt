package com.brisavo.reelgood.ui.fragments

/** The relay or subject as a plain Observable, hiding its identity. */
internal fun <T> io.reactivex.Observable<T>.asObservable(): io.reactivex.Observable<T> = hide()

/** The name the user gave the device, if any (the cast service's nicknames). */
internal fun cast.CastDevice.nickname(): String? = app.cast.CastService.INSTANCE.getNickname(this)

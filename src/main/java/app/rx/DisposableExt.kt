package app.rx

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

// Adds this disposable to the given container and returns it
infix fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = apply {
    // apply returns this Disposable itself, so addTo can end a call chain.
    compositeDisposable.add(this)
}

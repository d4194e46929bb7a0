package app.rx

import io.reactivex.rxjava3.disposables.CompositeDisposable as a_2
import io.reactivex.rxjava3.disposables.Disposable as b_2

// Adds this disposable to the given container and returns it
infix fun b_2.addTo(compositeDisposable: a_2): b_2 = apply {
    // apply returns this b_2 itself, so addTo can end a call chain.
    compositeDisposable.add(this)
}

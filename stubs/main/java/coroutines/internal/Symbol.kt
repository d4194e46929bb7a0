// Stands in for kotlinx-coroutines' internal kotlinx.coroutines.internal.Symbol, a marker compared by reference, which Kotlin code outside the library can't use.
package coroutines.internal

class Symbol(private val symbol: String) {
    override fun toString() = "<$symbol>"
}

package top.pritavel.freelancer

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two observers wrapping the same function are treated as the same observer
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    /**
     * Hash must match equals, so it comes from the wrapped function alone.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}

package listener

/** Agree to or reject a raised hand of the list. */
interface RaiseHandListener<T> {
    fun agreeFn(item: T, position: Int)

    fun rejectFn(item: T, position: Int)
}

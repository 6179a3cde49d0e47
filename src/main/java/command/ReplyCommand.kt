package command

/** A command with no argument, run by a bound view (a click). */
fun interface Action0 {
    fun call()
}

/** A command that takes the bound view's value (a switch's checked state). */
fun interface Action1<T> {
    fun call(t: T)
}

/**
 * What a binding adapter runs for a view event: [execute] with no value runs the no-argument
 * command, [execute] with a value hands it to the one-argument command.
 */
class ReplyCommand<T> private constructor(private val action: Action0?, private val consumer: Action1<T>?) {
    constructor(action: Action0) : this(action, null)
    constructor(consumer: Action1<T>) : this(null, consumer)

    fun execute() {
        action?.call()
    }

    fun execute(value: T) {
        consumer?.call(value)
    }
}

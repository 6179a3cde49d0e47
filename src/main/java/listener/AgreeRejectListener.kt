package listener

/** The raise-hand list's screen agrees or rejects. */
typealias AgreeRejectListener<T> = RaiseHandListener<T>

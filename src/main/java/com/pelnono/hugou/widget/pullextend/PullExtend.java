package com.pelnono.hugou.widget.pullextend;

/**
 * A pull-to-extend header: the states it passes through while the list above it is pulled down.
 */
public interface PullExtend {

    enum ExtendState {
        /** Not pulled yet. */
        NONE,
        /** Back at rest after a pull. */
        RESET,
        /** Pulled past the height of the menu list. */
        beyondListHeight,
        /** Pulled far enough that the menu list starts to show. */
        startShowList,
        /** Pulled down to the menu list's full height. */
        arrivedListHeight
    }
}

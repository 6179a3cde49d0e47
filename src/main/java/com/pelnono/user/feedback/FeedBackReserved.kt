/*
 * Declares the class FeedBackReserved, which has no properties or methods.
 */
package com.pelnono.user.feedback

class FeedBackReserved

package com.pelnono.imbase.holder

/** Posted on the event bus when the chat file background changes; the chat function menu then redraws it. */
class FileBgUpdateHolder

package com.pelnono.base.extensions

import java.io.File

/** Hands the file chosen while inserting into the media store back to the caller. */
class OutputFileTaker(var file: File? = null)

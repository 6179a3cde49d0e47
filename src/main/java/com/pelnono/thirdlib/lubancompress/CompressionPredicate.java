package com.pelnono.thirdlib.lubancompress;

/** Says whether the file at a path is compressed; a file it refuses is passed on as it is. */
public interface CompressionPredicate {
    boolean apply(String path);
}

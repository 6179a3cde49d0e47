package com.pelnono.componet_transfer.transfer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream, tracks the read position and supports seeking back to a marked position.
 */
class ResettableInputStream {

	// this is the underlying stream
	private InputStream stream;

	// current pointer position in stream
	private long position;
	// position in stream where marked
	private long markPosition = -1;

	/**
	 * BufferedInputStream is used when the source cannot mark, so that the reset in seek always
	 * works.
	 */
	public ResettableInputStream(InputStream in) {
		if (!in.markSupported()) {
			in = new BufferedInputStream(in);
		}
		this.stream = in;
	}

	public int read(byte[] b, int chunkSize) throws IOException {
		int bytesRead = stream.read(b, 0, chunkSize);
		if (bytesRead > 0) {
			position += bytesRead;
		}
		return bytesRead;
	}

	/**
	 * Moves to an absolute position. With a mark, the stream rewinds to it and skips the
	 * difference, and the mark is cleared so it is used once. Without a mark, the skip counts from
	 * the stream's current place, so it reaches skipPosition only if nothing was read yet.
	 */
	public void seek(long skipPosition) throws IOException {
		if (markPosition != -1) {
			// marked
			stream.reset();
			stream.skip(skipPosition - markPosition);
			markPosition = -1;
		} else {
			stream.skip(skipPosition);
		}
		position = skipPosition;
	}

	/**
	 * The reset in seek works only while no more than limit bytes are read after this call.
	 */
	public void mark(int limit) {
		markPosition = position;
		stream.mark(limit);
	}

	public void close() throws IOException {
		stream.close();
	}
}

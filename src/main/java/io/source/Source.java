package io.source;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * Contract for a byte source that reads into a Buffer, exposes a Timeout and must be closed by its
 * owner.
 */
public interface Source extends Closeable {

    /**
     * Reads up to {@code byteCount} bytes from this source into {@code sink}.
     */
    long read(Buffer sink, long byteCount) throws EOFException, InterruptedIOException, ProtocolException;

    /**
     * Returns the timeout for this source.
     */
    Timeout timeout();

    /**
     * Closes this source.
     */
    @Override
    void close() throws IOException;
}

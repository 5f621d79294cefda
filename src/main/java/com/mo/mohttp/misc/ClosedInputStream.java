/*
 * An input stream that is empty from the start.
 */
package com.mo.mohttp.misc;

import java.io.IOException;
import java.io.InputStream;

/**
 * 描述: 默认结束的 空输入流
 */
public class ClosedInputStream extends InputStream {

    @Override
    public int read() throws IOException {
        // Every read returns -1, the end-of-stream marker, so callers never receive data.
        return -1;
    }
}

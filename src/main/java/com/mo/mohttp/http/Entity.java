/*
 * A body that reports its lengths, content type and charset, and writes itself to a
 * DataOutputStream.
 */
package com.mo.mohttp.http;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public interface Entity {
    long getContentLength();
    long writeLength();
    String getContentType();
    Charset getContentEncoding();
    void writeTo(DataOutputStream outStream)throws IOException;
}

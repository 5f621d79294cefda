package com.mo.mohttp.http;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * A text body, encoded with the given charset.
 */
public class StringEntity implements Entity {

    private final byte[] bytes;
    private final String contentType;
    private final Charset charset;

    /**
     * @param text the body text
     * @param contentType MIME type, such as a {@link com.mo.mohttp.constant.ContentType} constant
     * @param charset charset that encodes the text
     */
    public StringEntity(String text, String contentType, Charset charset) {
        // Encoded once so the length and the written bytes always agree. Length counts bytes, so
        // "ë" in UTF-8 counts 2.
        this.bytes = text.getBytes(charset);
        this.contentType = contentType;
        // The executor appends this charset's name to the Content-Type.
        this.charset = charset;
    }

    /**
     * @return the number of encoded bytes
     */
    @Override
    public long getContentLength() {
        // Never negative, so the executor always sends a fixed Content-Length.
        return bytes.length;
    }

    /**
     * @return the number of bytes writeTo writes
     */
    @Override
    public long writeLength() {
        return bytes.length;
    }

    /**
     * @return the MIME type
     */
    @Override
    public String getContentType() {
        return contentType;
    }

    /**
     * @return the charset of the text
     */
    @Override
    public Charset getContentEncoding() {
        return charset;
    }

    /**
     * Writes the encoded text.
     */
    @Override
    public void writeTo(DataOutputStream outStream) throws IOException {
        outStream.write(bytes);
    }
}

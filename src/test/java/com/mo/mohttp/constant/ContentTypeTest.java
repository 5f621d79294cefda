/*
 * Checks the static extension-to-MIME table in ContentType. Only an exact, case-sensitive
 * extension with no dot matches, and anything else, null and empty included, falls back to
 * FILE_DEFAULT. putMime changes this shared table, so the test puts the json mapping back in a
 * finally block.
 */
package com.mo.mohttp.constant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ContentTypeTest {

    @Test
    public void lookupMatchesExactExtensionAndFallsBackOtherwise() {
        assertEquals("image/png", ContentType.findMimeByExtension("png"));
        // Matching is case-sensitive, so "PNG" misses the "png" entry.
        assertEquals(ContentType.FILE_DEFAULT, ContentType.findMimeByExtension("PNG"));
        assertEquals(ContentType.FILE_DEFAULT, ContentType.findMimeByExtension(".png"));
        assertEquals(ContentType.FILE_DEFAULT, ContentType.findMimeByExtension(null));
        assertEquals(ContentType.FILE_DEFAULT, ContentType.findMimeByExtension(""));
    }

    @Test
    public void putMimeAddsAndOverridesKeys() {
        // This key stays registered after the test.
        ContentType.putMime("mohttptest", "application/x-mohttp-test");
        assertEquals("application/x-mohttp-test", ContentType.findMimeByExtension("mohttptest"));
        ContentType.putMime("json", ContentType.TXT);
        try {
            assertEquals(ContentType.TXT, ContentType.findMimeByExtension("json"));
        } finally {
            // Runs even if the assertion fails, so later tests see json mapped to JSON again.
            ContentType.putMime("json", ContentType.JSON);
        }
    }
}

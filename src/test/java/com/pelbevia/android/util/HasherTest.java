/*
 * Checks that the short hash of a JPEG that ends inside its scan data still depends on that data.
 * Two files that differ only in their repeated scan byte must hash differently.
 */
package com.pelbevia.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HasherTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A JPEG cut off inside its scan data: SOI, then SOS and the data, with no EOI. */
    private String truncatedJpeg(String name, byte scanData) throws Exception {
        // TemporaryFolder deletes the file after each test, and each name can be created only once
        // per test.
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xDA,
                0x00, 0x08, scanData, scanData, scanData, scanData});
        return file.getPath();
    }

    @Test
    public void truncatedJpegsAreHashedByTheirOwnScanData() throws Exception {
        Hasher hasher = new Hasher(RuntimeEnvironment.getApplication());
        String first = hasher.shortHash(truncatedJpeg("first.jpg", (byte) 1));
        // The length is fixed, so a hash of 32 characters is expected even for a cut-off file.
        assertEquals(32, first.length());
        // Equal hashes here would mean the scan bytes were ignored.
        assertNotEquals(first, hasher.shortHash(truncatedJpeg("second.jpg", (byte) 2)));
    }
}

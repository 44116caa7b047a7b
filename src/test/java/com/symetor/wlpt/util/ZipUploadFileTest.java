/*
 * Tests the zip helpers against real files in a temporary folder. Each test writes its inputs with
 * the file helper, calls a static method of ZipUploadFile, and reads the resulting archive back
 * through java.util.zip.ZipFile. The folder test expects entry names relative to the zipped
 * folder, no directory entries, and content kept byte for byte. The failure tests expect
 * FileNotFoundException to reach the caller and no archive to be left behind. The last test
 * captures standard output to check what main prints.
 */
package com.symetor.wlpt.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUploadFileTest {
    /**
     * The rule makes a fresh folder before each test and deletes it afterwards, so tests share no
     * files.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File file(String path, byte[] content) throws Exception {
        File f = new File(tmp.getRoot(), path);
        // Creates any missing parent folders so nested paths can be written; the false it returns
        // when they already exist is ignored.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
        return f;
    }

    private static byte[] entry(ZipFile zip, String name) throws Exception {
        // A name with no entry makes this throw, so the test fails with an exception rather than
        // an assertion.
        return zip.getInputStream(zip.getEntry(name)).readAllBytes();
    }

    @Test public void zipOneFolderPutsEveryNestedFileUnderItsPathBelowTheFolder() throws Exception {
        byte[] big = new byte[2500]; // more than two 1024-byte reads
        // The fixed seed makes the large content the same on every run.
        new Random(7).nextBytes(big);
        file("src/a.txt", "alpha".getBytes());
        file("src/sub/b.bin", big);
        file("src/sub/deeper/c.txt", new byte[0]);
        // A second b.bin in another subfolder checks that entries keep their relative path and so
        // do not clash.
        file("src/other/b.bin", "same name".getBytes());
        // This empty folder must not appear in the archive, as the expected name set shows.
        new File(tmp.getRoot(), "src/empty").mkdirs();
        File zipFile = new File(tmp.getRoot(), "out.zip");
        ZipUploadFile.zipOneFolder(new File(tmp.getRoot(), "src").getPath(), zipFile.getPath());
        try (ZipFile zip = new ZipFile(zipFile)) {
            HashSet<String> names = new HashSet<>();
            zip.stream().forEach(e -> names.add(e.getName()));
            // Comparing sets ignores entry order; the names carry no "src/" prefix.
            assertEquals(new HashSet<>(Arrays.asList("a.txt", "sub/b.bin", "sub/deeper/c.txt", "other/b.bin")), names);
            assertArrayEquals("alpha".getBytes(), entry(zip, "a.txt"));
            assertArrayEquals(big, entry(zip, "sub/b.bin"));
            assertEquals(0, entry(zip, "sub/deeper/c.txt").length);
            assertArrayEquals("same name".getBytes(), entry(zip, "other/b.bin"));
        }
    }

    @Test public void zipOneFolderHandsOnAnIOException() throws Exception {
        file("src/a.txt", "alpha".getBytes());
        // The parent folder does not exist, so creating the output fails.
        File zipFile = new File(tmp.getRoot(), "no-such-folder/out.zip");
        assertThrows(FileNotFoundException.class,
                () -> ZipUploadFile.zipOneFolder(new File(tmp.getRoot(), "src").getPath(), zipFile.getPath()));
        assertFalse(zipFile.exists());
    }

    @Test public void zipOneFileStoresOneEntryAndFailsOnAMissingFile() throws Exception {
        File src = file("dir/report.txt", "line 1\nline 2".getBytes());
        File zipFile = new File(tmp.getRoot(), "one.zip");
        ZipUploadFile.zipOneFile(src.getPath(), zipFile.getPath());
        try (ZipFile zip = new ZipFile(zipFile)) {
            assertEquals(1, zip.size());
            assertArrayEquals("line 1\nline 2".getBytes(), entry(zip, "report.txt"));
        }
        File none = new File(tmp.getRoot(), "none.zip");
        assertThrows(FileNotFoundException.class,
                () -> ZipUploadFile.zipOneFile(new File(tmp.getRoot(), "missing.txt").getPath(), none.getPath()));
        assertFalse("the input is opened before the archive", none.exists());
    }

    @Test public void mainPrintsItsTwoLinesInStoredForm() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush pushes each println into buf before it is read.
        System.setOut(new PrintStream(buf, true));
        try {
            ZipUploadFile.main(new String[0]);
        } finally {
            // Restoring in finally keeps a failing main from leaving System.out redirected for
            // later tests.
            System.setOut(out);
        }
        // \R matches both LF and CRLF, and split drops the trailing empty string, so exactly two
        // lines are compared.
        assertEquals(Arrays.asList("YmVnaW4gemlw", "ZW5kIHppcA=="), Arrays.asList(buf.toString().split("\\R")));
    }
}

/*
 * Walks the source folder recursively and writes each file as a zip entry named by its path under
 * the folder; a single file is zipped under its own name. Any exception deletes the zip and is
 * swallowed, so callers can tell failure only by the missing file.
 */
package com.briretix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Zips a folder (its contents, with relative paths). On failure no zip file is left. */
public class ZIP {

    public static void ZipFolder(String srcFolder, String zipPath) {
        File src = new File(srcFolder);
        // try-with-resources closes the stream before the catch runs, so the delete there acts on
        // a closed file.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            File[] files = src.isDirectory() ? src.listFiles() : new File[]{src};
            if (files != null) {
                for (File f : files) add(out, f, f.getName(), zipPath);
            }
        } catch (Exception e) {
            new File(zipPath).delete();
        }
    }

    private static void add(ZipOutputStream out, File file, String name, String zipPath) throws Exception {
        // Skips the zip being written, which may lie inside the source folder.
        if (file.getAbsolutePath().equals(new File(zipPath).getAbsolutePath())) return;
        if (file.isDirectory()) {
            // Directories get their own "name/" entry, so empty ones are kept.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) add(out, f, name + "/" + f.getName(), zipPath);
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
        }
        out.closeEntry();
    }
}

/*
 * Packs files and folder trees into a zip archive and unpacks an archive into a directory.
 * zipFiles opens the output stream, sets the deflate level and passes each top-level file to
 * addToZip, which recurses into folders and builds entry names from the parent's prefix. unZip
 * first checks the archive's leading bytes with detectCharset to choose how entry names are
 * decoded, then streams each entry to disk under the destination folder.
 */
package com.tencent.karaokecar.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private static final int BUFFER_SIZE = 8192;

    /**
     * rootPath is the parent's entry-name prefix, either empty at top level or ending in a slash;
     * e.g. folder "a" holding "b.txt" yields the entries "a/" then "a/b.txt".
     */
    private static void addToZip(ZipOutputStream zipOutputStream, File file, String rootPath) throws IOException {
        String entryName = rootPath + file.getName();
        if (file.isDirectory()) {
            // 对文件夹递归处理
            entryName += "/";
            zipOutputStream.putNextEntry(new ZipEntry(entryName));
            // listFiles returns null when a folder cannot be listed, so requireNonNull throws
            // instead of skipping it; an empty folder still gets its own entry.
            for (File child : Objects.requireNonNull(file.listFiles())) {
                addToZip(zipOutputStream, child, entryName);
            }
        } else {
            // 写入文件
            try (FileInputStream fis = new FileInputStream(file)) {
                zipOutputStream.putNextEntry(new ZipEntry(entryName));
                byte[] buffer = new byte[BUFFER_SIZE];
                int length;
                while ((length = fis.read(buffer)) > 0) {
                    zipOutputStream.write(buffer, 0, length);
                }
            }
        }
    }

    /**
     * Only two bytes are compared, so an archive starting EF BB is read as UTF-8 and every other
     * start, including the usual zip signature, falls back to GBK.
     */
    private static Charset detectCharset(String zipFilePath) throws IOException {
        try (FileInputStream fis = new FileInputStream(zipFilePath)) {
            int firstByte = fis.read();
            int secondByte = fis.read();
            // UTF-8 BOM: EF BB BF
            return (firstByte == 0xEF && secondByte == 0xBB) ? StandardCharsets.UTF_8 : Charset.forName("GBK");
        }
    }

    public static void unZip(File zipFile, String destDir) throws IOException {
        Charset charset = detectCharset(zipFile.getAbsolutePath());
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile), charset))  {
            File destDirFile = new File(destDir);
            if (!destDirFile.exists()) {
                destDirFile.mkdirs();
            }
            // 解压目标必须位于目标目录内
            String destPath = destDirFile.getCanonicalPath() + File.separator;

            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File entryDest = new File(destDir, entry.getName());
                // Canonical resolution collapses ".." parts, so an entry like "../x" lands outside
                // destPath and aborts the extraction; files already written stay on disk.
                if (!entryDest.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("非法的压缩条目: " + entry.getName());
                }

                if (entry.isDirectory()) {
                    entryDest.mkdirs();
                } else {
                    File parent = entryDest.getParentFile();
                    if (!parent.exists() && !parent.mkdirs()) {
                        throw new IOException("无法创建目录: " + parent);
                    }

                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(entryDest))) {
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int len;
                        while ((len = zis.read(buffer)) > 0) {
                            bos.write(buffer, 0, len);
                        }
                    }
                }
                zis.closeEntry();
            }
        }
    }

    public static void zipFiles(File[] files, File zipFile) throws IOException {
        zipFiles(files, zipFile, 6);
    }

    /**
     * Each element of files becomes a top-level entry, so two inputs with the same name make
     * putNextEntry throw a ZipException; an existing zipFile is overwritten.
     */
    public static void zipFiles(File[] files, File zipFile, int compressionLevel) throws IOException {
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile))) {
            zipOutputStream.setLevel(compressionLevel);
            for (File file : files) {
                addToZip(zipOutputStream, file, "");
            }
        }
    }
}

/*
 * File helpers: zip a file or directory tree, create a file together with its parent directories,
 * gzip a byte array in memory, and close streams while swallowing IOException. zipFile opens the
 * target and delegates to zipRecursive, which walks directories depth-first and writes each file's
 * bytes through one shared ZipOutputStream. Errors are logged or turned into a return value, not
 * rethrown, so callers only learn of a failure through createFile's boolean or a missing or
 * partial archive.
 */
package com.xiaomi.channel.commonutils.file;

import android.text.TextUtils;

import wallet.nfc.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.util.Date;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {
    public static final String[] imageExtensions = { "jpg", "png", "bmp", "gif", "webp" };

    /**
     * 压缩文件
     *
     * @param target 压缩后的路径
     * @param source 需要压缩的文件
     */
    public static void zipFile(File target, File source) {
        ZipOutputStream zos = null;

        try {
            // Passing false truncates any existing target instead of appending to it.
            zos = new ZipOutputStream(new FileOutputStream(target, false));
            // A null parent makes the top entry name start out empty.
            FileUtils.zipRecursive(zos, source, null, null);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            Logger.log("zip file failure + " + e.getMessage());
        } finally {
            // Closing a ZipOutputStream writes the archive's central directory; if this close is
            // skipped, the zip cannot be read.
            closeQuietly(zos);
        }
    }

    /**
     * 关闭流
     */
    public static void closeQuietly(InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (IOException localIOException) {
            }
        }
    }

    /**
     * 关闭流
     */
    public static void closeQuietly(OutputStream output) {
        if (output != null) {
            try {
                // Flush and close are in separate try blocks, so a failed flush still lets the
                // stream be closed.
                output.flush();
            } catch (IOException e) {
            }
            try {
                output.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 关闭流
     */
    public static void closeQuietly(RandomAccessFile output) {
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 关闭流
     */
    public static void closeQuietly(Reader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException localIOException) {
            }
        }
    }

    /**
     * 关闭流
     */
    public static void closeQuietly(Writer writer) {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException localIOException) {
            }
        }
    }

    /**
     * Builds entry names from parent. For example, zipping directory d with a null parent gives an
     * entry named by the separator alone, file d/a.txt becomes "a.txt", and subdirectory d/x
     * becomes entry "x/" with its file b.txt as "x/b.txt".
     */
    public static void zipRecursive(ZipOutputStream zos, File file, String parent, FileFilter filter) {

        if (parent == null)
            parent = "";

        FileInputStream fis = null;

        try {
            if (file.isDirectory()) {
                File[] childs;
                if (filter != null) {
                    childs = file.listFiles(filter);
                } else {
                    childs = file.listFiles();
                }

                // A directory entry is marked by its trailing separator; for the top directory,
                // parent is "", so the name is the separator alone.
                ZipEntry entry = new ZipEntry(parent + File.separator);
                zos.putNextEntry(entry);

                // An empty parent adds no separator, so top-level children are stored without a
                // leading slash.
                String newParent = parent.isEmpty() ? "" : (parent + File.separator);
                // The filter selects the files of this directory's own listing; a null listing
                // throws here.
                for (int i = 0; i < childs.length; i++) {
                    if (!childs[i].isDirectory())
                        zipRecursive(zos, childs[i], newParent + childs[i].getName(), null);
                }

                // Subdirectories are visited here with the filter, once each.
                File[] subdirs = file.listFiles(new DirectoryFilter());
                if (subdirs != null) {
                    for (File subdir : subdirs)
                        zipRecursive(zos, subdir, newParent + subdir.getName(), filter);
                }
            } else {

                ZipEntry entry = null;

                // A file passed with no parent gets a name made from the current millis plus
                // ".txt", not its own file name.
                if (!TextUtils.isEmpty(parent)) {
                    entry = new ZipEntry(parent);
                } else {

                    Date date = new Date();
                    entry = new ZipEntry(String.valueOf(date.getTime()) + ".txt");
                }

                zos.putNextEntry(entry);
                fis = new FileInputStream(file);

                int length = 0;
                byte[] buffer = new byte[1024];
                // The file is copied in 1 KB chunks until read returns -1 at end of file.
                while ((length = fis.read(buffer)) != -1) {
                    zos.write(buffer, 0, length);
                }

            }

            return;
        } catch (IOException e) {
            // The exception stops only this file or directory; the caller's loop goes on with the
            // next sibling.
            Logger.error("zipFiction failed with exception:" + e.toString());
        } finally {
            closeQuietly(fis);
        }
    }

    /**
     * 创建文件, 若父目录不存在,则创建其父目录
     */
    public static boolean createFile(File file) {
        // Returns false for a directory or any failure, and true if the file already existed or
        // was created.
        boolean result = false;
        try {
            if (file.isDirectory()) {
                return false;
            }

            result = true;
            if (file.exists()) {
                return result;
            }

            // A path with no parent makes getParentFile return null; the NullPointerException that
            // follows is caught below and yields false.
            File parent = file.getParentFile();
            if (!parent.exists()) {
                result = parent.mkdirs();
            }

            if (!result) {
                return result;
            }

            // createNewFile returns false if the file appeared after the exists check above.
            result = file.createNewFile();
        } catch (Throwable ignore) {
            ignore.printStackTrace();
            return false;
        }

        return result;
    }

    /**
     * On any exception the input is returned unchanged, so the result may be raw bytes rather than
     * gzip data; a null input gives null back.
     */
    public static byte[] gzipCompress(byte[] inputByte) {
        byte[] outputByte = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);

            gzip.write(inputByte);
            // finish writes the gzip trailer before the bytes are taken from out.
            gzip.finish();
            gzip.close();

            outputByte = out.toByteArray();
            out.close();
        } catch (Exception e) {
            return inputByte;
        }
        return outputByte;
    }
}

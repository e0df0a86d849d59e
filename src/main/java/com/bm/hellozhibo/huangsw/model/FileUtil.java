/*
 * Supplies local files for chat images. getTempFile makes a uniquely named .jpg in the app cache,
 * and getImageFilePath turns a picked image Uri into a path: file Uris directly, and any other
 * scheme by copying the stream into such a temp file. Every failure is reported as null rather
 * than thrown.
 */
package com.bm.hellozhibo.huangsw.model;

import android.content.Context;
import android.net.Uri;

import com.bm.hellozhibo.QavsdkApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 聊天用到的文件：拍照临时文件，相册图片的本地路径
 */
public class FileUtil {

    /**
     * The constant's name becomes the temp file prefix, so IMG gives names like
     * "IMG_<random>.jpg".
     */
    public enum FileType {
        IMG,
    }

    private FileUtil() {
    }

    /** 在缓存目录新建一个临时文件，失败返回null */
    public static File getTempFile(FileType type) {
        Context context = QavsdkApplication.getContext();
        // External cache is preferred; getExternalCacheDir returns null when shared storage is
        // unavailable, and then the internal cache is used.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        try {
            return File.createTempFile(type.name() + "_", ".jpg", dir);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 图片的本地路径：file地址直接取路径，其它（content）复制到临时文件。失败返回null
     */
    public static String getImageFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already names a readable path, so no copy is made and no temp file is
        // created.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = getTempFile(FileType.IMG);
        if (file == null) {
            return null;
        }
        // try-with-resources closes both streams on every exit, including the early null return.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null for some providers, which is treated like a failed
            // copy.
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the n
            // bytes just read.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return file.getPath();
    }
}

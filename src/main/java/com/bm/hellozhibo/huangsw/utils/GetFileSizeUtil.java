/*
 * Returns the Content-Length that an HTTP connection to the given address reports, after
 * backslashes are turned into slashes.
 */
package com.bm.hellozhibo.huangsw.utils;

import java.net.HttpURLConnection;
import java.net.URL;

public class GetFileSizeUtil {

    public static  long GetSize(String strPath) {

        long lSize = 0;
        try {
            strPath = strPath.replace("\\", "/");
            URL url = new URL(strPath);

            HttpURLConnection urlcon = (HttpURLConnection) url.openConnection();

            // Gives -1 when the server sends no length, and that value is printed and then
            // returned unchanged.
            int fileLength = urlcon.getContentLength();



            if (fileLength <= 0) {
                System.out.println("无法获知文件大小 ");
            }

            System.out.println("文件大小为 " + fileLength / 1024 + "K ");

            lSize =  fileLength;

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a malformed address or a connection that is not HTTP, gives 0.
            lSize = 0l;
        }

        return lSize;
    }

}

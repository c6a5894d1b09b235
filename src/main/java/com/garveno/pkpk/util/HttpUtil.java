/*
 * Blocking HTTP GET helper built on HttpURLConnection. httpGet opens a connection with fixed
 * headers and timeouts. readResponse picks the charset from the Content-Type header and reads
 * either the body or the error stream, and readStream drains a stream into a string. Error
 * responses become IOExceptions carrying the server's error text, so callers see an exception
 * rather than an error page.
 */
package com.garveno.pkpk.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpUtil {
    /**
     * Reads in 256-char chunks until end of stream and closes the given stream in the finally
     * block, also when decoding fails. An unknown charset name throws before anything is read.
     */
    public static String readStream(InputStream is, String charSet) throws IOException {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, charSet));
            StringWriter writer = new StringWriter();

            char[] buff = new char[256];
            int len;
            while ((len = reader.read(buff)) > 0) {
                writer.write(buff, 0, len);
            }

            return writer.toString();
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    public static String httpGet(String urlString) throws IOException {
        // Stays null when urlString is empty, so a missing URL gives null rather than an
        // exception.
        String responseText = null;

        if (!$.isEmpty(urlString)) {
            // The system property pkpk.server, where set, replaces the scheme and host.
            String server = System.getProperty("pkpk.server");
            // The pattern consumes the slash after the host, so the property value must end with
            // its own slash; a request path of /api/list keeps just api/list after it.
            if (server != null) urlString = urlString.replaceFirst("^https?://[^/]+/", server);

            HttpURLConnection conn = null;

            try {
                conn = openConnection(new URL(urlString), "GET", "application/x-www-form-urlencoded;charset=utf-8");
                conn.setConnectTimeout(5000); // 5秒连接超时
                conn.setReadTimeout(10000); // 10秒读取超时

                responseText = readResponse(conn);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        return responseText;
    }

    public static String readResponse(HttpURLConnection conn) throws IOException {
        String charSet = parseCharset(conn.getContentType());
        InputStream errStream = conn.getErrorStream();
        Logger.info("msg", "conn length: " + conn.getContentLength());
        // getErrorStream is non-null when the server answered with an error status and sent a
        // body.
        if (errStream == null) {
            try {
                return readStream(conn.getInputStream(), charSet);
            } catch (Exception ex) {
                throw new IOException("抱歉，未能连接到网络！");
            }
        } else {
            String errStr = readStream(errStream, charSet);
            // An empty error body falls back to the status line, e.g. "404:Not Found".
            if ($.isEmpty(errStr)) {
                throw new IOException(conn.getResponseCode() + ":" + conn.getResponseMessage());
            } else {
                throw new IOException(errStr);
            }
        }
    }

    private static HttpURLConnection openConnection(URL url, String method, String contentType) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Accept", "text/xml,text/javascript,text/html");
        conn.setRequestProperty("User-Agent", "android");
        conn.setRequestProperty("Content-Type", contentType);

        return conn;
    }

    /**
     * Returns the value of the first parameter starting with charset, else utf-8: "text/html;
     * charset=GBK" gives GBK, while "text/html; charset=" keeps utf-8.
     */
    private static String parseCharset(String contentType) {
        String charSet = "utf-8";
        if (!$.isEmpty(contentType)) {
            String[] params = contentType.split(";");
            for (String param : params) {
                param = param.trim();
                if (param.startsWith("charset")) {
                    String[] pair = param.split("=", 2);
                    if (pair.length == 2) {
                        if (!$.isEmpty(pair[1])) {
                            charSet = pair[1].trim();
                        }
                    }

                    break;
                }
            }
        }

        return charSet;
    }

}

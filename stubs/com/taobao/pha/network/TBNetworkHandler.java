// Stands in for the PHA SDK (com.taobao.pha, not served): its network handler: a plain HTTP GET
// that gives the body, or null when the request fails.
package com.taobao.pha.network;

import com.taobao.pha.core.INetworkHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class TBNetworkHandler implements INetworkHandler {
    @Override
    public String getStringSync(String url, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            String fullUrl = url.startsWith("//") ? "https:" + url : url;
            connection = (HttpURLConnection) new URL(fullUrl).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

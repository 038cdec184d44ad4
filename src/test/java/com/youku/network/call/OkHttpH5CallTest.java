/*
 * Checks that OkHttpH5Call's TokenRefreshInterceptor passes on a response whose ret list holds no
 * token error, with the body unchanged. A second interceptor answers in place of the server and
 * never calls proceed, so no request leaves the test.
 */
package com.youku.network.call;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpH5CallTest {

    @Test
    public void aResponseWithoutTokenErrorStillHasItsBody() throws Exception {
        String json = "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"title\":\"Cast\"}}";
        // OkHttp runs application interceptors in the order they are added, so
        // TokenRefreshInterceptor gets the canned response as the result of its chain.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new OkHttpH5Call().new TokenRefreshInterceptor())
                // answers in place of the server
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(json, MediaType.get("application/json"))).build())
                .build();

        try (Response response = client.newCall(new Request.Builder().url("https://acs.example/h5/api/1.0/2.0/").build()).execute()) {
            // A ResponseBody can be read only once, so this equality also shows that the body
            // handed on is still readable.
            assertEquals(json, response.body().string());
        }
    }
}

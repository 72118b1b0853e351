/*
 * Wraps one shared OkHttpClient with 10 second connect and 20 second read timeouts. A Request is
 * filled by chained calls, then exec runs it synchronously, reads the whole body into a Response
 * and closes the OkHttp response through try-with-resources. An HTTP error status is returned as
 * its code with its body; only a thrown IOException or IllegalArgumentException becomes code -1
 * with an empty body.
 */
package com.garrodex.lemonmusic.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/** Blocking HTTP requests (call off the main thread). A failed request gives code -1 and an empty body. */
public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static class Request {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        private String method = "GET";
        /**
         * Used as the body's media type when no Content-Type header was given.
         */
        private String contentType = "application/octet-stream";
        private byte[] content = new byte[0];

        public Request url(String url) {
            builder.url(url);
            return this;
        }

        public Request get() {
            method = "GET";
            return this;
        }

        public Request post() {
            method = "POST";
            return this;
        }

        public Request header(String name, String value) {
            // Content-Type is kept aside because OkHttp takes it from the request body; on a GET
            // there is no body, so it is dropped.
            if ("Content-Type".equalsIgnoreCase(name)) contentType = value;
            else builder.header(name, value);
            return this;
        }

        public Request contentByte(byte[] bytes) {
            // Stored as given; only a POST sends it.
            content = bytes;
            return this;
        }

        public Response exec() {
            // GET must go without a body, POST must have one, so the body is built only for POST.
            RequestBody body = "POST".equals(method) ? RequestBody.create(content, MediaType.parse(contentType)) : null;
            try (okhttp3.Response response = client.newCall(builder.method(method, body).build()).execute()) {
                return new Response(response.code(), response.body().bytes());
            } catch (IOException | IllegalArgumentException e) {
                // -1 cannot be an HTTP status, so it separates a failed call from any server
                // reply.
                return new Response(-1, new byte[0]);
            }
        }
    }

    /** The whole reply, already read: status code and body. */
    public static class Response {
        private final int code;
        private final Body body;

        Response(int code, byte[] bytes) {
            this.code = code;
            this.body = new Body(bytes);
        }

        public int code() {
            return code;
        }

        public Body body() {
            return body;
        }
    }

    public static class Body {
        private final byte[] bytes;

        Body(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] bytes() {
            return bytes;
        }

        public String string() {
            // Always decoded as UTF-8, whatever charset the reply declared.
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }
}

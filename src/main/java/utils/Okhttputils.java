/*
 * Keeps one lazily created instance and one static OkHttpClient, which serves both the instance
 * calls and the static upload. run, Post and postiv each build a Request and hand it to execute,
 * which makes the call synchronously. The calling thread is blocked until the whole body has been
 * read.
 */
package utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client: GET (run), form POST (Post) and multipart upload (postiv), each
 * returning the response body as text.
 */
public class Okhttputils {
    private static Okhttputils instance;
    /**
     * A single static client, so every request shares one connection pool and configuration.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized Okhttputils getInstance() {
        if (instance == null) {
            instance = new Okhttputils();
        }
        return instance;
    }

    public String run(String url) throws IOException {
        return execute(new Request.Builder().url(url).build());
    }

    public String Post(String url, RequestBody body) throws IOException {
        return execute(new Request.Builder().url(url).post(body).build());
    }

    /**
     * Adds the text fields first, then one part per file, sent as application/octet-stream under
     * its own file name; neither map may be null.
     */
    public static String postiv(String url, Map<String, String> params, Map<String, File> files) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            builder.addFormDataPart(e.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return execute(new Request.Builder().url(url).post(builder.build()).build());
    }

    /**
     * A non-2xx status becomes an IOException carrying the code and the URL; try-with-resources
     * closes the response after the body has been read in full.
     */
    private static String execute(Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            return response.body().string();
        }
    }
}

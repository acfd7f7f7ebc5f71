package support;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import backend.BackendServer;
import bmob.BmobConfig;
import bmob.ResultCallback;

/**
 * Starts the backend stand-in in-process on a free port and points BmobConfig at it, the way the start
 * does with config.properties.
 */
public final class BackendTestSupport {
    public static final String APP_ID = "test-app";
    public static final String REST_KEY = "test-key";
    private static final String[][] TABLES = {{"URL_USER", "SocializeUser"}, {"URL_DIVE_INFO", "DiveInfo"},
            {"URL_EDIT_LEVEL_DATA", "EditLevelData"}, {"URL_PURCHASE", "Purchase"}, {"URL_REDEEM_CODE", "RedeemCode"},
            {"URL_REDEEM_HISTORY", "RedeemHistory"}, {"URL_AD_GAME", "AdGame"},
            {"URL_SECTION_STORY_DAILY", "SectionStoryDaily"}, {"URL_REMOTE_CONFIG", "RemoteConfig"}};

    private BackendTestSupport() {
    }

    /** Starts libGDX and a fresh, empty backend; the caller stops it. */
    public static BackendServer start() throws IOException {
        GdxTestSupport.start();
        BackendServer server = new BackendServer(APP_ID, REST_KEY);
        // Port 0 lets the server pick a free port; every table URL below must carry the port it
        // returns, never 0.
        int port = server.start(0);
        Properties settings = new Properties();
        settings.setProperty("bmob_application_id", APP_ID);
        settings.setProperty("bmob_rest_api_key", REST_KEY);
        for (String[] table : TABLES) {
            settings.setProperty(table[0], "http://127.0.0.1:" + port + "/1/classes/" + table[1]);
        }
        BmobConfig.init(settings);
        return server;
    }

    /**
     * Sends one raw REST call to a table, the way a service would (POST body or GET query), and returns
     * the reply's body; for rows no service of the game writes or lists.
     */
    public static String rest(String method, String urlKey, String query, String body) throws IOException {
        String url = BmobConfig.appContext.urlMap.get(urlKey);
        // A null query sends no where filter; otherwise it is URL-encoded as UTF-8 because it may
        // hold characters a URL cannot carry.
        if (query != null) url += "?where=" + URLEncoder.encode(query, StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Bmob-Application-Id", APP_ID);
        connection.setRequestProperty("X-Bmob-REST-API-Key", REST_KEY);
        // With a null body no output stream is opened, so GET-style calls send nothing.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // On an HTTP error status getInputStream throws IOException, so only successful replies
        // come back as text.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Makes one service call and waits for its callback. */
    public static ResultCallback.CallbackResult call(Consumer<ResultCallback> request) throws InterruptedException {
        // The lambda cannot assign a local, so the answer goes through a one-slot array; the latch
        // makes that write visible after await.
        final ResultCallback.CallbackResult[] answer = new ResultCallback.CallbackResult[1];
        final CountDownLatch done = new CountDownLatch(1);
        request.accept(result -> {
            answer[0] = result;
            done.countDown();
        });
        // Fails the test when the callback has not run within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS), "no answer from the backend");
        return answer[0];
    }
}

/*
 * Stand-in for the movie backend that UnlockPresenter calls: an HTTP server on a free loopback
 * port. GET /movies serves stubs/movies.json; GET /unlock?id=X counts X's unlocks and answers
 * its progress (STEPS unlocks complete it), the coin gain of the step and look_num.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import core.app.movie.presenter.UnlockPresenter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class MovieServer {

    static final int STEPS = 4;
    private final Map<String, Integer> unlocks = new HashMap<>();
    private final HttpServer server;
    public volatile int listRequests;

    /** Starts a server and points UnlockPresenter's setting at it. */
    public static MovieServer start() throws IOException, JSONException {
        MovieServer server = new MovieServer(Files.readString(Paths.get("stubs/movies.json")));
        System.setProperty(UnlockPresenter.BASE_URL, "http://localhost:" + server.server.getAddress().getPort());
        return server;
    }

    private MovieServer(String movies) throws IOException, JSONException {
        JSONArray list = new JSONArray(movies);
        for (int i = 0; i < list.length(); i++) {
            unlocks.put(list.getJSONObject(i).getString("id"), 0);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/movies", exchange -> {
            listRequests++;
            answer(exchange, 200, movies);
        });
        server.createContext("/unlock", this::unlock);
        server.start();
    }

    private void unlock(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String id = query == null ? null : query.replaceFirst("^id=", "");
        Integer count = unlocks.get(id);
        if (count == null) {
            answer(exchange, 404, "{\"error\": \"unknown id\"}");
            return;
        }
        unlocks.put(id, ++count);
        answer(exchange, 200, String.format(Locale.ROOT, "{\"progress\": \"%.2f\", \"coin\": \"%d\", \"look_num\": \"%d\"}",
                Math.min(1.0, count / (double) STEPS), 100 / STEPS, count));
    }

    private void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        server.stop(0);
    }
}

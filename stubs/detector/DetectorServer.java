package detector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the AI-text detector server (its RoBERTa models cannot be had here). Answers
 * POST /base and POST /large, the text as the body, with JSON: the tokens used of the model's
 * limit and the fake (AI) and real probabilities, computed by a plain heuristic: text whose
 * sentences are all of about the same length reads as machine-written. The large model judges
 * more sharply. Runs on a free port of this machine.
 */
public final class DetectorServer {
    public static final int MAX_TOKENS = 510;
    private static final Pattern TOKEN = Pattern.compile("\\w+|[^\\w\\s]");

    private final HttpServer server;
    // the models asked for, in order
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private DetectorServer(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
        server.start();
    }

    public static DetectorServer start() throws IOException {
        return new DetectorServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String model = exchange.getRequestURI().getPath().substring(1);
        if (!model.equals("base") && !model.equals("large")) {
            send(exchange, 404, "{\"error\":\"unknown model\"}");
        } else if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, "{\"error\":\"POST the text\"}");
        } else {
            requests.add(model);
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            send(exchange, 200, detect(text, model.equals("large") ? 8 : 4));
        }
    }

    static String detect(String text, double sharpness) {
        List<String> tokens = new ArrayList<>();
        Matcher matcher = TOKEN.matcher(text);
        while (matcher.find()) {
            tokens.add(matcher.group());
        }
        int used = Math.min(tokens.size(), MAX_TOKENS);
        // words per sentence, over the tokens the model takes
        List<Integer> lengths = new ArrayList<>();
        int words = 0;
        for (String token : tokens.subList(0, used)) {
            if (token.matches("[.!?]")) {
                if (words > 0) lengths.add(words);
                words = 0;
            } else if (Character.isLetterOrDigit(token.charAt(0))) {
                words++;
            }
        }
        if (words > 0) lengths.add(words);
        double mean = lengths.stream().mapToInt(Integer::intValue).average().orElse(0);
        double variance = lengths.stream().mapToDouble(length -> (length - mean) * (length - mean)).average().orElse(0);
        double variation = mean == 0 ? 1 : Math.sqrt(variance) / mean;
        double fake = 1 / (1 + Math.exp(sharpness * (variation - 0.35)));
        return String.format(Locale.ROOT,
                "{\"max_tokens\":%d,\"used_tokens\":%d,\"fake_probability\":%.6f,\"real_probability\":%.6f}",
                MAX_TOKENS, used, fake, 1 - fake);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the news API server (the config's https://api.news.example host): documents, lists,
 * feed indexes, live-tracker counts and most-read, all computed from a folder of JSON article
 * documents (one per file), served on 127.0.0.1.
 * Command line: NewsApiServer <data dir> [port]; prints the base URL.
 */
package newsapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class NewsApiServer {

    private static final String API = "/newsapi/2.0.0/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    // Newest first by date_created.
    private final List<JsonObject> documents = new ArrayList<>();

    private NewsApiServer(File dataDir, int port) throws IOException {
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + dataDir);
        }
        for (File file : files) {
            documents.add(JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject());
        }
        documents.sort(Comparator.comparing((JsonObject d) -> str(d, "date_created")).reversed());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static NewsApiServer start(File dataDir) throws IOException {
        return start(dataDir, 0);
    }

    public static NewsApiServer start(File dataDir, int port) throws IOException {
        return new NewsApiServer(dataDir, port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        NewsApiServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int rows = query.containsKey("rows") ? Integer.parseInt(query.get("rows")) : Integer.MAX_VALUE;
        JsonObject answer = new JsonObject();
        if (path.equals(API + "document/")) {
            answer.add("documents", array(select(d -> str(d, "id").equals(query.get("id")), 1), false));
        } else if (path.equals(API + "list/")) {
            List<JsonObject> found = query.containsKey("author")
                    ? select(d -> byAuthor(d, query.get("author")), rows)
                    : select(d -> inCategory(d, query.getOrDefault("category", "")), rows);
            answer.add("documents", array(found, false));
        } else if (path.equals(API + "index/") && query.containsKey("panels")) {
            JsonArray panels = new JsonArray();
            for (String category : query.get("panels").split(",")) {
                JsonObject data = new JsonObject();
                data.addProperty("title", label(category));
                data.addProperty("category", category);
                data.add("documents", array(select(d -> inCategory(d, category), rows), true));
                JsonObject panel = new JsonObject();
                panel.addProperty("name", category);
                panel.add("data", data);
                panels.add(panel);
            }
            answer.add("panels", panels);
            answer.addProperty("ad_unit", slug(query.get("panels").split(",")[0]));
        } else if (path.equals(API + "index/") && query.containsKey("category")) {
            String category = query.get("category");
            List<JsonObject> found = bySection(select(d -> inCategory(d, category), rows));
            String html = renderedIndex(category, found);
            if ("html".equals(query.get("format"))) {
                send(exchange, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>"
                        + escape(label(category)) + "</title></head><body onload=\"location.href='rtejsbridge://domReady'\">"
                        + html + "</body></html>");
                return;
            }
            answer.addProperty("category", category);
            answer.addProperty("ad_unit", slug(category));
            answer.addProperty("rendered_index", html);
            answer.add("documents", array(found, true));
        } else if (path.equals(API + "tracker/")) {
            List<JsonObject> found = select(d -> str(d, "id").equals(query.get("id")), 1);
            answer.addProperty("posts", found.isEmpty() || !found.get(0).has("posts")
                    ? 0 : found.get(0).getAsJsonArray("posts").size());
        } else if (path.equals(API + "mostread/")) {
            List<JsonObject> byScore = new ArrayList<>(documents);
            byScore.sort(Comparator.comparingDouble((JsonObject d) -> d.has("score") ? d.get("score").getAsDouble() : 0).reversed());
            answer.add("documents", array(byScore.subList(0, Math.min(rows, byScore.size())), false));
        } else {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        send(exchange, 200, "application/json", GSON.toJson(answer));
    }

    private List<JsonObject> select(Predicate<JsonObject> match, int rows) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject document : documents) {
            if (found.size() < rows && match.test(document)) {
                found.add(document);
            }
        }
        return found;
    }

    /** True when one of the comma-separated names is among the document's categories or indexes. */
    private static boolean inCategory(JsonObject document, String names) {
        List<String> labels = new ArrayList<>();
        for (String label : (str(document, "categories") + "," + str(document, "indexes")).split(",")) {
            labels.add(slug(label));
        }
        for (String name : names.split(",")) {
            if (!slug(name).isEmpty() && labels.contains(slug(name))) {
                return true;
            }
        }
        return false;
    }

    private static boolean byAuthor(JsonObject document, String id) {
        List<JsonElement> people = new ArrayList<>();
        if (document.has("author")) {
            people.add(document.get("author"));
        }
        if (document.has("byline")) {
            document.getAsJsonArray("byline").forEach(people::add);
        }
        for (JsonElement person : people) {
            if (str(person.getAsJsonObject(), "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps each section's stories together, sections in the order of their newest story. */
    private static List<JsonObject> bySection(List<JsonObject> found) {
        List<String> sections = new ArrayList<>();
        for (JsonObject document : found) {
            if (!sections.contains(str(document, "section"))) {
                sections.add(str(document, "section"));
            }
        }
        List<JsonObject> sorted = new ArrayList<>(found);
        sorted.sort(Comparator.comparingInt(d -> sections.indexOf(str(d, "section"))));
        return sorted;
    }

    /** Copies of the documents; "related" ids become the related documents in feed indexes, else are dropped. */
    private JsonArray array(List<JsonObject> found, boolean withRelated) {
        JsonArray out = new JsonArray();
        for (JsonObject document : found) {
            JsonObject copy = document.deepCopy();
            JsonElement relatedIds = copy.remove("related");
            if (withRelated && relatedIds != null) {
                List<JsonObject> related = new ArrayList<>();
                for (JsonElement id : relatedIds.getAsJsonArray()) {
                    related.addAll(select(d -> str(d, "id").equals(id.getAsString()), 1));
                }
                copy.add("related", array(related, false));
            }
            out.add(copy);
        }
        return out;
    }

    private String renderedIndex(String category, List<JsonObject> found) {
        StringBuilder html = new StringBuilder("<h1>").append(escape(label(category))).append("</h1><ul>");
        for (JsonObject document : found) {
            String id = str(document, "id");
            html.append("<li><a href=\"https://www.news.example/news/").append(id).append('-')
                    .append(slug(str(document, "title")).replaceAll("[^a-z0-9-]", "")).append("/?id=").append(id)
                    .append("\">").append(escape(str(document, "title"))).append("</a></li>");
        }
        return html.append("</ul>").toString();
    }

    /** The category's name as the documents spell it, capitalised, e.g. "Ireland News" for "ireland-news". */
    private String label(String category) {
        for (JsonObject document : documents) {
            for (String label : (str(document, "categories") + "," + str(document, "indexes")).split(",")) {
                if (!label.isBlank() && slug(label).equals(slug(category))) {
                    return label.trim().substring(0, 1).toUpperCase(Locale.ROOT) + label.trim().substring(1);
                }
            }
        }
        return category;
    }

    private static String slug(String name) {
        return name.trim().toLowerCase(Locale.ROOT).replaceAll("[\\s-]+", "-");
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in for the content server behind WebService (the app's BuildConfig.BASE_URL, set by the
// system property zollapp.baseUrl). JDK only. It answers
// GET /SiteGlobals/Functions/Apps/retrieve/{contentId}?view=renderJson[App]&lastModifiedDate=...&client=...
// with {"data": {"last_modified_date", "inserted", "updated", "deleted"}}: the rows created,
// changed or deleted after lastModifiedDate (all rows when it is empty or no date).
//
// Its data: the app's bundled rows (src/main/assets/web-api-importer/json, each dated by its
// file's last_modified_date) with the changes in stubs/data/content-changes.json applied on top,
// each change dated by its "date". Paths are relative to the project root, the working directory.
package de.belvonia.zollapp.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads all seven tables once at start, each from its bundled file with the dated changes replayed
 * over it, and then answers a request for a table by comparing each row's created, changed and
 * deleted dates with the request's lastModifiedDate. A table's date ends as the latest of its
 * file's date and its change dates; with no usable date, every row not deleted is sent as
 * inserted.
 */
public final class ContentServer {

    static final String BUNDLED_DIR = "src/main/assets/web-api-importer/json";
    static final String CHANGES_FILE = "stubs/data/content-changes.json";
    private static final String PATH = "/SiteGlobals/Functions/Apps/retrieve/";
    private static final String[][] CONTENT_FILES = {
            {"kategorien", "Category"}, {"produktgruppen", "ProductGroup"}, {"produkttypen", "ProductType"},
            {"produkteinheiten", "ProductUnit"}, {"produkte", "Product"}, {"slider", "Slider"}, {"laender", "Country"}};

    private ContentServer() {
    }

    /**
     * Reads the data and serves it on 127.0.0.1:port (0 = any free port).
     */
    public static StubServer start(int port) throws IOException {
        Map<String, Table> tables = load();
        return StubServer.start(port, PATH, exchange -> answer(exchange, tables));
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Content server at " + server.getUrl());
    }

    private static final class Row {
        final Instant created;
        Instant changed;
        Instant deleted;
        Object values;

        Row(Instant created, Object values) {
            this.created = created;
            this.changed = created;
            this.values = values;
        }
    }

    private static final class Table {
        final Map<String, Row> rows = new LinkedHashMap<>();
        Instant lastModified;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Table> load() throws IOException {
        Map<String, Object> changes = (Map<String, Object>) Json.parse(Files.readString(Paths.get(CHANGES_FILE)));
        Map<String, Table> tables = new HashMap<>();
        for (String[] contentFile : CONTENT_FILES) {
            Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) Json.parse(
                    Files.readString(Paths.get(BUNDLED_DIR, contentFile[1] + ".json")))).get("data");
            Table table = new Table();
            table.lastModified = Instant.parse((String) data.get("last_modified_date"));
            for (Object row : (List<Object>) data.get("inserted")) {
                table.rows.put(String.valueOf(((Map<String, Object>) row).get("id")), new Row(table.lastModified, row));
            }
            for (Object item : (List<Object>) changes.getOrDefault(contentFile[0], new ArrayList<>())) {
                Map<String, Object> change = (Map<String, Object>) item;
                Instant date = Instant.parse((String) change.get("date"));
                table.lastModified = date.isAfter(table.lastModified) ? date : table.lastModified;
                if (change.containsKey("deleted")) {
                    Row row = table.rows.get(String.valueOf(change.get("deleted")));
                    if (row == null) {
                        throw new IllegalStateException(CHANGES_FILE + ": no " + contentFile[0] + " row " + change.get("deleted"));
                    }
                    row.deleted = date;
                } else {
                    Object values = change.get("row");
                    Row row = table.rows.computeIfAbsent(String.valueOf(((Map<String, Object>) values).get("id")), id -> new Row(date, values));
                    row.changed = date;
                    row.values = values;
                }
            }
            tables.put(contentFile[0], table);
        }
        return tables;
    }

    private static void answer(HttpExchange exchange, Map<String, Table> tables) throws IOException {
        Table table = tables.get(exchange.getRequestURI().getPath().substring(PATH.length()));
        if (table == null) {
            StubServer.send(exchange, 404, "{}");
            return;
        }
        Instant since = since(exchange.getRequestURI().getRawQuery());
        List<Object> inserted = new ArrayList<>();
        List<Object> updated = new ArrayList<>();
        List<Object> deleted = new ArrayList<>();
        // A row created after since goes to inserted. A row created at or before since goes to
        // updated if changed after since, and to deleted by id if deleted after since. A row
        // deleted at or before since, or created after since and deleted later, is left out.
        for (Map.Entry<String, Row> entry : table.rows.entrySet()) {
            Row row = entry.getValue();
            // The app holds a row it was sent before since, unless it was deleted before since.
            boolean known = since != null && !row.created.isAfter(since);
            if (row.deleted != null) {
                if (known && row.deleted.isAfter(since)) {
                    deleted.add(entry.getKey());
                }
            } else if (!known) {
                inserted.add(row.values);
            } else if (row.changed.isAfter(since)) {
                updated.add(row.values);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("last_modified_date", table.lastModified.toString());
        data.put("inserted", inserted);
        data.put("updated", updated);
        data.put("deleted", deleted);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", data);
        StubServer.send(exchange, 200, Json.write(body));
    }

    /**
     * The lastModifiedDate parameter, or null when it is missing, empty or no date.
     */
    private static Instant since(String query) {
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("lastModifiedDate=")) {
                try {
                    return Instant.parse(URLDecoder.decode(parameter.substring(17), StandardCharsets.UTF_8));
                } catch (DateTimeParseException e) {
                    return null;
                }
            }
        }
        return null;
    }
}

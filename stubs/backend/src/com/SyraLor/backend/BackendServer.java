package com.SyraLor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which can't be had here: an HTTP server on 127.0.0.1 that
 * answers the endpoints ApiService declares from the data in stubs/backend/data.json and the
 * request. Tokens are issued by GetToken and checked on every other call. With maintenance on,
 * GetToken answers "fail" with reason code "1001".
 */
public class BackendServer {
    public static final Path DATA = Paths.get("stubs", "backend", "data.json");

    private final HttpServer server;
    private final JsonObject data;
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
    private volatile boolean maintenance;

    public BackendServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Service/", this::handle);
        server.start();
    }

    /** Starts a server on the default data file, in maintenance when the property "maintenance" is true. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(DATA);
        backend.setMaintenance(Boolean.getBoolean("maintenance"));
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Service/";
    }

    public void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int code = 200;
        try {
            String endpoint = exchange.getRequestURI().getPath().substring("/Service/".length());
            JsonElement body = readBody(exchange.getRequestBody());
            if (endpoint.equals("GetToken")) {
                reply = token();
            } else if (!tokens.contains(exchange.getRequestHeaders().getFirst("token"))) {
                reply = fail("Invalid token");
                code = 401;
            } else {
                reply = answer(endpoint, exchange.getRequestURI(), body);
                if (reply == null) {
                    reply = fail("Unknown endpoint " + endpoint);
                    code = 404;
                }
            }
        } catch (RuntimeException e) {
            reply = fail(String.valueOf(e));
            code = 400;
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String endpoint, URI uri, JsonElement body) {
        switch (endpoint) {
            case "GetActNowTrans":
                return actNow(body.getAsJsonObject());
            case "GetSipStpResponse":
                return sipReport(body.getAsJsonObject());
            default:
                return null;
        }
    }

    /** The requested client's SIPs and those of each member of his family. */
    private JsonObject sipReport(JsonObject request) {
        JsonObject client = person(request.get("clientPartyId").getAsInt());
        if (client == null) {
            return fail("No record found");
        }
        JsonObject clientReply = sipsOf(client);
        clientReply.addProperty("lastSyncDateTime", System.currentTimeMillis());
        JsonArray family = new JsonArray();
        for (JsonObject member : familyOf(client)) {
            family.add(sipsOf(member));
        }
        JsonObject responseObject = new JsonObject();
        responseObject.add("client", clientReply);
        responseObject.add("familyData", family);
        JsonObject reply = success();
        reply.add("responseObject", responseObject);
        return reply;
    }

    /** The transactions waiting for the requested contact's action. */
    private JsonObject actNow(JsonObject request) {
        JsonObject contact = person(request.get("contactId").getAsInt());
        if (contact == null) {
            return fail("Invalid contact id");
        }
        JsonArray transactions = new JsonArray();
        if (contact.has("pending")) {
            for (JsonElement element : contact.getAsJsonArray("pending")) {
                JsonObject transaction = element.getAsJsonObject().deepCopy();
                long dueDays = transaction.remove("dueDays").getAsLong();
                transaction.addProperty("trxnDate", LocalDate.now().plusDays(dueDays).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
                transactions.add(transaction);
            }
        }
        JsonObject reply = success();
        reply.add("responseListObject", transactions);
        return reply;
    }

    private JsonObject sipsOf(JsonObject person) {
        JsonArray sips = new JsonArray();
        for (JsonElement element : person.getAsJsonArray("sips")) {
            JsonObject stored = element.getAsJsonObject();
            JsonObject sip = new JsonObject();
            for (String key : new String[]{"schemeName", "sipamount", "clientFreq", "debitDay", "foliono", "manufactureriD"}) {
                sip.add(key, stored.get(key));
            }
            sip.addProperty("averageSIPAmount", stored.get("sipamount").getAsString());
            sip.addProperty("registrationDate", reportDate(stored.get("registeredDays")));
            sip.addProperty("startDate", reportDate(stored.get("startDays")));
            sip.addProperty("debitDate", reportDate(stored.get("startDays")));
            sip.addProperty("endDate", reportDate(stored.get("endDays")));
            sip.addProperty("ceasedDate", reportDate(stored.get("ceasedDays")));
            sip.addProperty("partyid", person.get("partyId").getAsInt());
            sips.add(sip);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("partyid", person.get("partyId").getAsInt());
        reply.addProperty("investorName", person.get("firstName").getAsString() + " " + person.get("lastName").getAsString());
        reply.add("sipData", sips);
        return reply;
    }

    /** The date that many days from the server's today, as the report writes dates; "" for none. */
    private static String reportDate(JsonElement days) {
        return days == null || days.isJsonNull() ? "" : LocalDate.now().plusDays(days.getAsLong()) + " 00:00:00.0";
    }

    private JsonObject person(int contactId) {
        for (JsonElement element : data.getAsJsonArray("people")) {
            if (element.getAsJsonObject().get("contactId").getAsInt() == contactId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The members whose family head is the given person, himself left out. */
    private List<JsonObject> familyOf(JsonObject head) {
        List<JsonObject> family = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("people")) {
            JsonObject member = element.getAsJsonObject();
            if (member != head && member.get("familyHead").getAsInt() == head.get("contactId").getAsInt()) {
                family.add(member);
            }
        }
        return family;
    }

    private JsonObject token() {
        if (maintenance) {
            return fail("1001");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject reply = success();
        reply.addProperty("responseObject", token);
        return reply;
    }

    private static JsonElement readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
    }

    static JsonObject success() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "Success");
        reply.addProperty("reasonCode", "");
        return reply;
    }

    static JsonObject fail(String reasonCode) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "fail");
        reply.addProperty("reasonCode", reasonCode);
        return reply;
    }
}

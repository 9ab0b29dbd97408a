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
import java.time.format.DateTimeParseException;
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
    private static final Path PHOTOS = Paths.get("stubs", "backend", "photos");
    private static final String[] PROFILE_FIELDS = {"contactId", "partyId", "salutation", "firstName", "lastName", "mobileNo",
            "email", "dob", "panNo", "taxStatus", "maritalStatus", "anniversaryDate", "address1", "address2", "address3",
            "iin", "ucc", "allowedTxnAccess", "allowedPlatform", "defaultTxnEngine", "clientPhoto"};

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
        String endpoint = exchange.getRequestURI().getPath().substring("/Service/".length());
        if (endpoint.startsWith("Photos/")) {
            photo(exchange, endpoint.substring("Photos/".length()));
            return;
        }
        JsonObject reply;
        int code = 200;
        try {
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
            case "GetTermsAndCondition":
                return termsAndCondition();
            case "GetProfile":
                return profiles(body.getAsJsonObject());
            case "UpdateProfile":
                return updateProfile(body.getAsJsonObject());
            case "GetMFCornerList":
                return recommendations(body.getAsJsonObject());
            case "GetMFCornerDetail":
                return productDetail(body.getAsJsonObject());
            case "GetSchemeDetail":
                return schemeDetail(body.getAsJsonObject());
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

    /** Its first value is the base URL of the clients' photos. */
    private JsonObject termsAndCondition() {
        JsonObject photoBase = new JsonObject();
        photoBase.addProperty("value", baseUrl());
        JsonArray values = new JsonArray();
        values.add(photoBase);
        JsonObject reply = success();
        reply.add("responseListObject", values);
        return reply;
    }

    private void photo(HttpExchange exchange, String name) throws IOException {
        Path file = PHOTOS.resolve(name).normalize();
        boolean found = file.startsWith(PHOTOS) && Files.isRegularFile(file);
        byte[] bytes = found ? Files.readAllBytes(file) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The profiles of the requested contact's family, his own first. */
    private JsonObject profiles(JsonObject request) {
        JsonObject client = person(request.get("contactId").getAsInt());
        if (client == null) {
            return fail("Invalid contact id");
        }
        JsonArray profiles = new JsonArray();
        profiles.add(profileOf(client));
        for (JsonObject member : familyOf(client)) {
            profiles.add(profileOf(member));
        }
        JsonObject reply = success();
        reply.add("responseListObject", profiles);
        return reply;
    }

    private static JsonObject profileOf(JsonObject person) {
        JsonObject profile = new JsonObject();
        for (String field : PROFILE_FIELDS) {
            if (person.has(field)) {
                profile.add(field, person.get(field));
            }
        }
        return profile;
    }

    /** Keeps the new values of a contact of a known family for the next profile fetch. */
    private JsonObject updateProfile(JsonObject request) {
        JsonObject contact = request.has("contactId") ? person(request.get("contactId").getAsInt()) : null;
        if (contact == null || person(contact.get("familyHead").getAsInt()) == null) {
            return fail("Invalid contact id");
        }
        String dob = storedDob(request.get("dob").getAsString());
        if (dob == null) {
            return fail("Invalid date of birth");
        }
        contact.addProperty("dob", dob);
        for (String field : new String[]{"email", "address1", "address2", "address3", "anniversaryDate", "maritalStatus"}) {
            if (request.has(field)) {
                contact.add(field, request.get(field));
            }
        }
        JsonObject message = new JsonObject();
        message.addProperty("message", "Profile updated successfully");
        JsonObject reply = success();
        reply.add("responseObject", message);
        return reply;
    }

    /** A date of birth as the profile keeps it, from the dd/MM/yyyy form the app sends; null when it doesn't fit. */
    private static String storedDob(String dob) {
        try {
            LocalDate.parse(dob, DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH));
            return dob + " 00:00:00";
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The products recommended to the requested contact. */
    private JsonObject recommendations(JsonObject request) {
        JsonObject contact = person(request.get("contactId").getAsInt());
        if (contact == null) {
            return fail("Invalid contact id");
        }
        JsonObject reply = success();
        reply.add("responseListObject", contact.has("recommendations") ? contact.get("recommendations") : new JsonArray());
        return reply;
    }

    /** A known product's details: its value, gain and units from the NAV and the units held. */
    private JsonObject productDetail(JsonObject request) {
        String productId = request.get("productId").getAsString();
        JsonObject stored = data.getAsJsonObject("productDetails").getAsJsonObject(productId);
        if (stored == null) {
            return fail("No details for product " + productId);
        }
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"schemeCode", "fundManager", "plan", "schemeOption", "risk", "fundSize", "exitLoad", "investmentStrategy", "ofaRationale"}) {
            detail.add(field, stored.get(field));
        }
        for (JsonElement element : data.getAsJsonArray("people")) {
            for (JsonElement recommendation : element.getAsJsonObject().has("recommendations") ? element.getAsJsonObject().getAsJsonArray("recommendations") : new JsonArray()) {
                if (recommendation.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                    detail.add("productName", recommendation.getAsJsonObject().get("productName"));
                }
            }
        }
        double nav = stored.get("nav").getAsDouble(), units = stored.get("units").getAsDouble(), invested = stored.get("investValue").getAsDouble();
        double current = nav * units;
        detail.addProperty("nav", String.format(Locale.ENGLISH, "%.4f", nav));
        detail.addProperty("navAsOnDate", LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
        detail.addProperty("unit", String.format(Locale.ENGLISH, "%.3f", units));
        detail.addProperty("investValue", String.format(Locale.ENGLISH, "%.2f", invested));
        detail.addProperty("currentValue", String.format(Locale.ENGLISH, "%.2f", current));
        detail.addProperty("gainLoss", String.format(Locale.ENGLISH, "%.2f", current - invested));
        detail.addProperty("gainLossPercentage", String.format(Locale.ENGLISH, "%.2f", (current - invested) * 100 / invested));
        String[] years = {"1", "3", "5"};
        for (int i = 0; i < years.length; i++) {
            detail.add("scheme" + years[i] + "yrReturn", stored.getAsJsonArray("returns").get(i));
            detail.add("benchMark" + years[i] + "yrReturn", stored.getAsJsonArray("benchmarkReturns").get(i));
        }
        JsonObject reply = success();
        reply.add("responseObject", detail);
        return reply;
    }

    /**
     * A scheme's facts, its NAVs today and 6 months, 1, 3 and 5 years ago, and its and its
     * benchmark's returns, from the histories kept in the data: absolute up to a year, yearly
     * compounded beyond; "NA" before the scheme began.
     */
    private JsonObject schemeDetail(JsonObject request) {
        String name = request.get("schemeName").getAsString();
        JsonObject scheme = data.getAsJsonObject("schemes").getAsJsonObject(name);
        if (scheme == null) {
            return fail("Unknown scheme " + name);
        }
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"amcName", "fundManagers", "category", "fundType", "investmentOption", "aum", "minInvestment", "exitLoad"}) {
            detail.add(field, scheme.get(field));
        }
        int inception = scheme.get("inceptionDays").getAsInt();
        detail.addProperty("inceptionDate", LocalDate.now().minusDays(inception).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
        JsonArray navs = scheme.getAsJsonArray("navHistory"), benchmark = scheme.getAsJsonArray("benchmarkHistory");
        String[] navNames = {"currentNAV", "sixMonthOldNAV", "oneYearOldNAV", "threeYearOldNAV", "fiveYearOldNAV"};
        int[] navDays = {0, 182, 365, 1095, 1825};
        for (int i = 0; i < navNames.length; i++) {
            Double nav = valueAt(navs, navDays[i]);
            detail.addProperty(navNames[i], nav == null ? "NA" : String.format(Locale.ENGLISH, "%.4f", nav));
        }
        String[] periods = {"oneMonthOld", "threeMonthOld", "sixMonthOld", "oneYearOld", "threeYearOld", "fiveYearOld", "sinceInception"};
        int[] periodDays = {30, 91, 182, 365, 1095, 1825, inception};
        for (int i = 0; i < periods.length; i++) {
            detail.addProperty(periods[i] + "SchemeRet", periodReturn(navs, periodDays[i]));
            detail.addProperty(periods[i] + "BenchmarkRet", periodReturn(benchmark, periodDays[i]));
        }
        detail.add("companyWiseAssetAlloc", allocations(scheme.getAsJsonArray("companyAlloc")));
        detail.add("sectorWiseAssetAlloc", allocations(scheme.getAsJsonArray("sectorAlloc")));
        JsonObject reply = success();
        reply.add("responseObject", detail);
        return reply;
    }

    /** The value of the history's point that many days ago, or null when it has none. */
    private static Double valueAt(JsonArray history, int daysAgo) {
        for (JsonElement point : history) {
            if (point.getAsJsonArray().get(0).getAsInt() == daysAgo) {
                return point.getAsJsonArray().get(1).getAsDouble();
            }
        }
        return null;
    }

    private static String periodReturn(JsonArray history, int days) {
        Double now = valueAt(history, 0), then = valueAt(history, days);
        if (now == null || then == null) {
            return "NA";
        }
        double growth = now / then;
        double percent = days <= 365 ? (growth - 1) * 100 : (Math.pow(growth, 365.0 / days) - 1) * 100;
        return String.format(Locale.ENGLISH, "%.2f", percent);
    }

    private static JsonArray allocations(JsonArray stored) {
        JsonArray allocations = new JsonArray();
        for (JsonElement element : stored) {
            JsonObject allocation = new JsonObject();
            allocation.add("name", element.getAsJsonArray().get(0));
            allocation.add("percentage", element.getAsJsonArray().get(1));
            allocations.add(allocation);
        }
        return allocations;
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

/*
 * Stand-in for the app's web API (the PHP scripts under APIConfig.BASE_URL), which can't be had here:
 * a small HTTP server on 127.0.0.1 that answers the URL-encoded form posts of APIInterface from an
 * in-memory store. Each start loads stubs/server/seed.json (system property "stub.seed" overrides the
 * path) for the brands, car models, services and sub-services; accounts, catalogs, bookings,
 * reviews, chats and custom jobs are then kept from what the app posts. A script picks its action by
 * which selecting field is present, whatever that field's value. GET /img/... answers a one-colour
 * PNG, so every image URL in an answer loads.
 */
package com.dalnorix.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves one request at a time, since handle is synchronized, so the maps of the store and
 * imageBase are read and changed by one action at a time. The last segment of the request path
 * picks a script's routes, and the first selector registered for that script that the form
 * contains picks the Action, whose map Gson writes back as JSON. A path that is not known, or any
 * method but POST, gets 404, and a RuntimeException thrown by an action gets 500, both with status
 * 0. Ids come from a counter per kind that starts at 1. A booking stays open, and collects items
 * for one owner and one mechanic, until a payment form is stored on it; after that only deliver
 * changes it.
 */
public class ApiStubServer {

    // ---- the store; the catalog classes double as the seed file's shape ----

    static class Brand { String id, name; List<Model> models = new ArrayList<>(); }
    static class Model { String id, name, fuel_type, service_period_bymonth, service_period_bykm; }
    static class Service { String id, name, description; List<Sub> sub_services = new ArrayList<>(); }
    static class Sub { String id, serviceId, name, description; }
    static class Seed { List<Brand> brands = new ArrayList<>(); List<Service> services = new ArrayList<>(); }

    static class Mechanic {
        /** the registration form as posted */
        Map<String, String> info;
        /** service id to "catalog complete", in the order chosen */
        Map<String, Boolean> services = new LinkedHashMap<>();
        /** sub-service id to {description, price} */
        Map<String, String[]> described = new HashMap<>();
    }

    static class Item { String subId, price; }

    static class Booking {
        String id, number, ownerId, mechanicId, date;
        List<Item> items = new ArrayList<>();
        /** the transaction form as posted (payment and pickup details); null while unpaid */
        Map<String, String> payment;
        boolean delivered;
    }

    static class CustomJob {
        /** the creation form as posted */
        Map<String, String> info;
        String id, takenBy;
        Set<String> rejectedBy = new HashSet<>();
    }

    private final Map<String, Brand> brands = new LinkedHashMap<>();
    private final Map<String, Service> services = new LinkedHashMap<>();
    private final Map<String, Sub> subs = new HashMap<>();
    /** car owners' registration forms as posted (updated by ChangeCarModel), by id */
    private final Map<String, Map<String, String>> owners = new LinkedHashMap<>();
    private final Map<String, Mechanic> mechanics = new LinkedHashMap<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    /** review forms as posted */
    private final List<Map<String, String>> reviews = new ArrayList<>();
    /** chat forms as posted, plus message_time */
    private final List<Map<String, String>> messages = new ArrayList<>();
    private final Map<String, CustomJob> jobs = new LinkedHashMap<>();
    private final Map<String, Integer> sequences = new HashMap<>();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Map<String, Action>> routes = new HashMap<>();
    private HttpServer server;
    /** "http://host:port/img/" of the request being answered */
    private String imageBase;

    private interface Action { Map<String, Object> run(Map<String, String> form); }

    private ApiStubServer(Seed seed) {
        for (Brand b : seed.brands) {
            brands.put(b.id = nextId("brand"), b);
            for (Model m : b.models) m.id = nextId("model");
        }
        for (Service s : seed.services) {
            services.put(s.id = nextId("service"), s);
            for (Sub sub : s.sub_services) {
                subs.put(sub.id = nextId("sub"), sub);
                sub.serviceId = s.id;
            }
        }
        route("api.php", "brand", this::brands);
        route("api.php", "car_model", this::carModels);
        route("api.php", "get_service", f -> reply(1, "Services", "service", serviceList(services.values())));
        route("api.php", "get_Selectedservice_mechanic", this::selectedServices);
        route("api.php", "Sub_activity_get", this::subServices);
        route("api.php", "get_mechanicList", this::mechanicList);
        route("api.php", "mechanicRegistration", this::registerMechanic);
        route("api.php", "carowner_Registration", this::registerOwner);
        route("api.php", "Login", this::login);
        route("api.php", "ChangeCarModel", this::changeCar);
        route("api.php", "Register_SubService_Description", this::describeSubService);
        route("catlog_api.php", "Get_mechanicServiceList", this::mechanicServices);
        route("catlog_api.php", "SubServiceList", this::mechanicSubServices);
        route("catlog_api.php", "updateCatalogStatus", this::completeCatalog);
        route("catlog_api.php", "General_catlog", this::subServices);
        route("bookingController.php", "insertBookService", this::addToBooking);
        route("bookingController.php", "deleteBookService", this::removeFromBooking);
        route("bookingController.php", "getBookingDetails", this::bookingDetails);
        route("bookingController.php", "transaction_booking", this::payBooking);
        route("bookingController.php", "ServiceBook", this::ownerBookings);
        route("bookingController.php", "getPickupDetails", this::pickups);
        route("bookingController.php", "DeliverCar", this::deliver);
        route("reviewController.php", "insertReview", this::addReview);
        route("reviewController.php", "GetMechanicReview", this::mechanicReviews);
        route("chatController.php", "chatMsgMec", this::sendMessage);
        route("chatController.php", "chatView", this::conversation);
        route("chatController.php", "mechanicList", this::chatMechanics);
        route("chatController.php", "carOwnerList", this::chatOwners);
        route("customjob.php", "CustomJobCreate", this::createJob);
        route("customjob.php", "getallcustomjobs", this::openJobs);
        route("customjob.php", "acceptJob", this::acceptJob);
        route("customjob.php", "rejectJob", this::rejectJob);
    }

    // ---- lifecycle ----

    /** Starts a server with a fresh store from the seed, on 127.0.0.1:port (0 picks a free port). */
    public static ApiStubServer start(int port) throws IOException {
        String seedPath = System.getProperty("stub.seed", "stubs/server/seed.json");
        Seed seed;
        try (Reader in = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        ApiStubServer stub = new ApiStubServer(seed);
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: port (default 8080), then optionally the seed file's path. */
    public static void main(String[] args) throws IOException {
        if (args.length > 1) System.setProperty("stub.seed", args[1]);
        ApiStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(stub.baseUrl());
    }

    // ---- HTTP ----

    private void route(String script, String selector, Action action) {
        Map<String, Action> actions = routes.get(script);
        if (actions == null) routes.put(script, actions = new LinkedHashMap<>());
        actions.put(selector, action);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            imageBase = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + getPort() : host) + "/img/";
            if (path.contains("/img/")) {
                send(ex, 200, "image/png", png(0x808080 | (path.hashCode() & 0x7f7f7f)));
                return;
            }
            Map<String, Action> actions = routes.get(path.substring(path.lastIndexOf('/') + 1));
            if (actions == null || !"POST".equals(ex.getRequestMethod())) {
                sendJson(ex, 404, reply(0, "No such script"));
                return;
            }
            Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
            for (Map.Entry<String, Action> action : actions.entrySet()) {
                if (form.containsKey(action.getKey())) {
                    sendJson(ex, 200, action.getValue().run(form));
                    return;
                }
            }
            sendJson(ex, 200, reply(0, "Unknown action"));
        } catch (RuntimeException e) {
            sendJson(ex, 500, reply(0, "Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void sendJson(HttpExchange ex, int code, Map<String, Object> body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 PNG of one colour, written by hand: IHDR, one zlib IDAT, IEND. */
    static byte[] png(int rgb) throws IOException {
        int size = 16;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) packed.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[] {8, 2, 0, 0, 0});
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(file);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return file.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---- helpers ----

    private String nextId(String kind) {
        Integer last = sequences.get(kind);
        int id = last == null ? 1 : last + 1;
        sequences.put(kind, id);
        return String.valueOf(id);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Map<String, Object> reply(int status, String message, Object... more) {
        Map<String, Object> map = obj("status", status, "message", message);
        map.putAll(obj(more));
        return map;
    }

    /** A posted (or stored) field, trimmed; "" when absent. */
    private static String field(Map<String, String> form, String key) {
        String value = form == null ? null : form.get(key);
        return value == null ? "" : value.trim();
    }

    private static List<String> idList(String text) {
        List<String> ids = new ArrayList<>();
        for (String id : text.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.replace("$", "").trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String moneyText(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }

    private static BigDecimal total(Booking booking) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Item item : booking.items) sum = sum.add(money(item.price));
        return sum;
    }

    private static String fullName(Map<String, String> account) {
        return account == null ? "" : (field(account, "first_name") + " " + field(account, "last_name")).trim();
    }

    private String image(String kind, String id) {
        return imageBase + kind + "/" + id + ".png";
    }

    private String brandImage(String brandName) {
        for (Brand b : brands.values()) if (b.name.equalsIgnoreCase(brandName)) return image("brand", b.id);
        return image("brand", "0");
    }

    private String subName(String subId) {
        return subs.containsKey(subId) ? subs.get(subId).name : "";
    }

    private List<Object> serviceList(Iterable<Service> list) {
        List<Object> out = new ArrayList<>();
        for (Service s : list) {
            out.add(obj("service_id", s.id, "service_name", s.name, "service_img", image("service", s.id),
                    "service_description", s.description));
        }
        return out;
    }

    /** The mechanic's offered services, complete or not as asked (null: all). */
    private List<Service> servicesOf(Mechanic m, Boolean complete) {
        List<Service> list = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : m.services.entrySet()) {
            if (complete == null || complete.equals(e.getValue())) list.add(services.get(e.getKey()));
        }
        return list;
    }

    /** The average of the mechanic's review rates to one decimal, or null when there are none. */
    private Double averageRate(String mechanicId) {
        double sum = 0;
        int count = 0;
        for (Map<String, String> r : reviews) {
            if (field(r, "mechanic_id").equals(mechanicId)) {
                sum += money(field(r, "review_rate")).doubleValue();
                count++;
            }
        }
        return count == 0 ? null : Math.round(sum / count * 10) / 10.0;
    }

    // ---- api.php ----

    private Map<String, Object> brands(Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        for (Brand b : brands.values()) list.add(obj("brand_id", b.id, "brand_name", b.name, "brand_image", image("brand", b.id)));
        return reply(1, "Brands", "brands", list);
    }

    private Map<String, Object> carModels(Map<String, String> f) {
        Brand brand = brands.get(field(f, "brand_id"));
        List<Object> list = new ArrayList<>();
        if (brand == null) return reply(0, "Unknown brand", "car_modal", list);
        for (Model m : brand.models) {
            list.add(obj("car_modal_id", m.id, "modal_name", m.name, "fuel_type", m.fuel_type,
                    "service_period_bymonth", m.service_period_bymonth, "service_period_bykm", m.service_period_bykm));
        }
        return reply(1, "Car models", "car_modal", list);
    }

    private Map<String, Object> selectedServices(Map<String, String> f) {
        Mechanic m = mechanics.get(field(f, "mechanic_id"));
        if (m == null) return reply(0, "Unknown mechanic", "service", new ArrayList<>());
        List<Service> open = servicesOf(m, false);
        return reply(1, open.isEmpty() ? "Catalog complete" : "Services to describe", "service", serviceList(open));
    }

    /** Sub_activity_get and General_catlog: the service's sub-services with their general descriptions. */
    private Map<String, Object> subServices(Map<String, String> f) {
        Service s = services.get(field(f, "service_id"));
        List<Object> list = new ArrayList<>();
        if (s == null) return reply(0, "Unknown service", "sub_services", list);
        for (Sub sub : s.sub_services) {
            list.add(obj("sub_service_name", sub.name, "sub_service_img", image("sub_service", sub.id),
                    "sub_service_id", sub.id, "sub_service_desc", sub.description));
        }
        return reply(1, "Sub-services", "sub_services", list);
    }

    private Map<String, Object> mechanicList(Map<String, String> f) {
        List<String> wanted = idList(field(f, "serviceList"));
        List<Object> list = new ArrayList<>();
        for (Mechanic m : mechanics.values()) {
            if (!m.services.keySet().containsAll(wanted)) continue;
            Double average = averageRate(field(m.info, "id"));
            Object rate = average == null ? (Object) 0 : average == Math.floor(average) ? (Object) average.intValue() : average;
            list.add(obj("mechanic_id", field(m.info, "id"), "first_name", field(m.info, "first_name"),
                    "last_name", field(m.info, "last_name"), "mobile_number", field(m.info, "mobile_number"),
                    "select_serviceList", String.join(",", m.services.keySet()), "avrg_rate", rate));
        }
        return reply(1, list.isEmpty() ? "No mechanic offers these services" : "Mechanics", "mechanic", list);
    }

    /** The account of accounts whose mobile or email (compared without case) is the key; null if none. */
    private static Map<String, String> account(Iterable<Map<String, String>> accounts, String mobileKey, String key) {
        if (key.isEmpty()) return null;
        for (Map<String, String> a : accounts) {
            if (field(a, mobileKey).equals(key) || field(a, "email").equalsIgnoreCase(key)) return a;
        }
        return null;
    }

    private List<Map<String, String>> mechanicInfos() {
        List<Map<String, String>> infos = new ArrayList<>();
        for (Mechanic m : mechanics.values()) infos.add(m.info);
        return infos;
    }

    private Map<String, Object> registerMechanic(Map<String, String> f) {
        if (account(mechanicInfos(), "mobile_number", field(f, "mobile_number")) != null
                || account(mechanicInfos(), "mobile_number", field(f, "email")) != null) {
            return reply(0, "Mobile number or email already registered");
        }
        Mechanic m = new Mechanic();
        m.info = new HashMap<>(f);
        m.info.put("id", nextId("mechanic"));
        for (String id : idList(field(f, "serviceList"))) if (services.containsKey(id)) m.services.put(id, false);
        mechanics.put(m.info.get("id"), m);
        return reply(1, "Mechanic registered");
    }

    private Map<String, Object> registerOwner(Map<String, String> f) {
        if (account(owners.values(), "mobile", field(f, "mobile")) != null
                || account(owners.values(), "mobile", field(f, "email")) != null) {
            return reply(0, "Mobile number or email already registered");
        }
        Map<String, String> o = new HashMap<>(f);
        o.put("id", nextId("owner"));
        owners.put(o.get("id"), o);
        return reply(1, "Car owner registered");
    }

    private Map<String, Object> login(Map<String, String> f) {
        boolean mechanic = "1".equals(field(f, "role"));
        Map<String, String> a = mechanic ? account(mechanicInfos(), "mobile_number", field(f, "Key"))
                : account(owners.values(), "mobile", field(f, "Key"));
        if (a == null || !field(a, "password").equals(field(f, "password"))) return reply(0, "Invalid credentials");
        a.put("fcm_token", field(f, "fcm_token"));
        Map<String, Object> answer = reply(1, "Login successful", "role", mechanic ? "1" : "0", "user_id", a.get("id"),
                "email", field(a, "email"), "mobile", field(a, mechanic ? "mobile_number" : "mobile"),
                "full_name", fullName(a), "company_name", field(a, "shop_name"));
        if (!mechanic) {
            answer.putAll(obj("car_last_service_kms", field(a, "car_last_service_kms"),
                    "car_last_service_date", field(a, "car_last_service_date"),
                    "service_period_bymonth", field(a, "service_period_bymonth"),
                    "service_period_bykm", field(a, "service_period_bykm"), "model_name", field(a, "car_model_reg"),
                    "car_number", field(a, "car_number"), "brand_image", brandImage(field(a, "car_brand_name")),
                    "brand_name", field(a, "car_brand_name")));
        }
        return answer;
    }

    private Map<String, Object> changeCar(Map<String, String> f) {
        Map<String, String> o = owners.get(field(f, "carowner_id"));
        if (o == null) return reply(0, "Unknown car owner");
        o.put("car_brand_name", field(f, "car_brand_name_update"));
        o.put("car_model_reg", field(f, "car_model_update"));
        return reply(1, "Car updated");
    }

    private Map<String, Object> describeSubService(Map<String, String> f) {
        Mechanic m = mechanics.get(field(f, "mechanic_id"));
        Sub sub = subs.get(field(f, "sub_service_id"));
        if (m == null || sub == null) return reply(0, "Unknown mechanic or sub-service");
        if (!m.services.containsKey(sub.serviceId)) return reply(0, "The mechanic does not offer this service");
        m.described.put(sub.id, new String[] {field(f, "sub_service_desc"), field(f, "sub_service_price")});
        return reply(1, "Description saved");
    }

    // ---- catlog_api.php ----

    private Map<String, Object> mechanicServices(Map<String, String> f) {
        Mechanic m = mechanics.get(field(f, "mechanic_id"));
        return obj("status", m == null ? 0 : 1, "services", serviceList(m == null ? new ArrayList<Service>() : servicesOf(m, null)));
    }

    private Map<String, Object> mechanicSubServices(Map<String, String> f) {
        Mechanic m = mechanics.get(field(f, "mechanic_id"));
        Service s = services.get(field(f, "service_id"));
        Booking booking = bookings.get(field(f, "booking_id"));
        if (booking != null && (booking.payment != null || !booking.mechanicId.equals(field(f, "mechanic_id")))) booking = null;
        List<Object> list = new ArrayList<>();
        for (Sub sub : s == null || m == null ? new ArrayList<Sub>() : s.sub_services) {
            String[] described = m.described.get(sub.id);
            if (described == null) continue;
            boolean booked = false;
            if (booking != null) for (Item item : booking.items) booked |= item.subId.equals(sub.id);
            list.add(obj("sub_service_id", sub.id, "sub_service_name", sub.name,
                    "sub_service_img", image("sub_service", sub.id), "sub_service_desc", described[0],
                    "sub_service_price", described[1], "status_sub_service", booked ? "1" : "0"));
        }
        return obj("status", list.isEmpty() ? 0 : 1, "total_amount", booking == null ? "0" : moneyText(total(booking)),
                "selected_mechanic_services", list);
    }

    private Map<String, Object> completeCatalog(Map<String, String> f) {
        Mechanic m = mechanics.get(field(f, "mechanic_id"));
        String serviceId = field(f, "service_id");
        if (m == null || !m.services.containsKey(serviceId)) return reply(0, "The mechanic does not offer this service");
        m.services.put(serviceId, true);
        return reply(1, "Catalog of this service complete");
    }

    // ---- bookingController.php ----

    private Map<String, Object> addToBooking(Map<String, String> f) {
        Mechanic m = mechanics.get(field(f, "mechanic_id"));
        String ownerId = field(f, "carowner_id");
        Sub sub = subs.get(field(f, "sub_service_id"));
        if (m == null || !owners.containsKey(ownerId) || sub == null) {
            return obj("status", 0, "booking_id", "", "booking_total_amount", "0");
        }
        Booking booking = null;
        for (Booking b : bookings.values()) {
            if (b.payment == null && b.ownerId.equals(ownerId) && b.mechanicId.equals(field(m.info, "id"))) booking = b;
        }
        if (booking == null) {
            booking = new Booking();
            booking.id = nextId("booking");
            booking.number = "BK" + (1000 + Integer.parseInt(booking.id));
            booking.ownerId = ownerId;
            booking.mechanicId = field(m.info, "id");
            booking.date = field(f, "booking_date");
            bookings.put(booking.id, booking);
        }
        for (Iterator<Item> it = booking.items.iterator(); it.hasNext(); ) if (it.next().subId.equals(sub.id)) it.remove();
        Item item = new Item();
        item.subId = sub.id;
        String[] described = m.described.get(sub.id);
        item.price = field(f, "sub_service_price").isEmpty() && described != null ? described[1] : field(f, "sub_service_price");
        booking.items.add(item);
        return obj("status", 1, "booking_id", booking.id, "booking_total_amount", moneyText(total(booking)));
    }

    private Map<String, Object> removeFromBooking(Map<String, String> f) {
        Booking booking = bookings.get(field(f, "booking_id"));
        if (booking == null || booking.payment != null) return reply(0, "No open booking", "total_amount", 0);
        String subId = field(f, "sub_service_id");
        Item found = null;
        for (Item item : booking.items) if (found == null && item.subId.equals(subId)) found = item;
        booking.items.remove(found);
        if (booking.items.isEmpty()) bookings.remove(booking.id);
        return reply(found != null ? 1 : 0, found != null ? "Service removed" : "Service not in this booking",
                "total_amount", total(booking).setScale(0, RoundingMode.CEILING).intValue());
    }

    private Map<String, Object> bookingDetails(Map<String, String> f) {
        Booking booking = bookings.get(field(f, "booking_id"));
        if (booking == null) return reply(0, "Booking not found");
        List<Object> items = new ArrayList<>();
        for (Item item : booking.items) {
            items.add(obj("sub_service_id", item.subId, "sub_service_name", subName(item.subId),
                    "sub_service_img", image("sub_service", item.subId), "sub_service_price", item.price));
        }
        return reply(1, "Booking details", "booking_no", booking.number,
                "booking_total_amount", moneyText(total(booking)), "booking_items", items);
    }

    private Map<String, Object> payBooking(Map<String, String> f) {
        Booking booking = bookings.get(field(f, "booking_id"));
        for (Booking b : bookings.values()) if (booking == null && b.number.equals(field(f, "booking_no"))) booking = b;
        if (booking == null) return reply(0, "Booking not found");
        if (booking.payment != null) return reply(0, "Booking already paid");
        booking.payment = new HashMap<>(f);
        return reply(1, "Payment recorded, pickup scheduled");
    }

    private Map<String, Object> ownerBookings(Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.payment == null || !b.ownerId.equals(field(f, "carowner_id"))) continue;
            list.add(obj("booking_no", b.number, "booking_date", b.date, "booking_total_amount", moneyText(total(b)),
                    "status", b.delivered ? 1 : 0, "status_message", b.delivered ? "Delivered" : "Pending",
                    "mechanic_id", b.mechanicId));
        }
        return reply(list.isEmpty() ? 0 : 1, list.isEmpty() ? "No bookings yet" : "Bookings", "service_book", list);
    }

    private Map<String, Object> pickups(Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.payment == null || b.delivered || !b.mechanicId.equals(field(f, "mechanic_id"))) continue;
            Map<String, String> o = owners.get(b.ownerId);
            Map<String, String> p = b.payment;
            Set<String> names = new LinkedHashSet<>();
            for (Item item : b.items) names.add(subName(item.subId));
            list.add(obj("booking_id", b.id, "carowner_id", b.ownerId, "customer_name", fullName(o),
                    "customer_number", field(o, "mobile"), "brand_name", field(p, "brand_name"),
                    "brand_image", brandImage(field(p, "brand_name")), "model_name", field(p, "model_name"),
                    "car_number", field(p, "car_number"), "pick_up_date", field(p, "pick_up_date"),
                    "pick_up_time", field(p, "pick_up_time"), "pick_up_address", field(p, "pick_up_address"),
                    "service_details", String.join(", ", names)));
        }
        return reply(list.isEmpty() ? 0 : 1, list.isEmpty() ? "No pickups" : "Pickups", "pickup_details", list);
    }

    private Map<String, Object> deliver(Map<String, String> f) {
        Booking booking = bookings.get(field(f, "bookingId"));
        if (booking == null || booking.payment == null) return reply(0, "No paid booking with this id");
        if (booking.delivered) return reply(0, "Car already delivered");
        booking.delivered = true;
        return reply(1, "Car delivered");
    }

    // ---- reviewController.php ----

    private Map<String, Object> addReview(Map<String, String> f) {
        if (!owners.containsKey(field(f, "car_ownerid")) || !mechanics.containsKey(field(f, "mechanic_id"))) {
            return reply(0, "Unknown car owner or mechanic");
        }
        reviews.add(new HashMap<>(f));
        return reply(1, "Thank you for your review");
    }

    private Map<String, Object> mechanicReviews(Map<String, String> f) {
        String mechanicId = field(f, "mechanic_id");
        List<Object> list = new ArrayList<>();
        for (Map<String, String> r : reviews) {
            if (!field(r, "mechanic_id").equals(mechanicId)) continue;
            list.add(obj("first_name", field(owners.get(field(r, "car_ownerid")), "first_name"),
                    "review_message", field(r, "review_message"), "review_rate", field(r, "review_rate")));
        }
        Double average = averageRate(mechanicId);
        return reply(1, list.isEmpty() ? "No reviews yet" : "Reviews", "review", list,
                "avrg_rate", average == null ? "0" : String.format(Locale.US, "%.1f", average));
    }

    // ---- chatController.php ----

    private Map<String, Object> sendMessage(Map<String, String> f) {
        if (!mechanics.containsKey(field(f, "mechanic_id")) || !owners.containsKey(field(f, "carowner_id"))) {
            return reply(0, "Unknown mechanic or car owner");
        }
        Map<String, String> message = new HashMap<>(f);
        message.put("message_time", new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US).format(new Date()));
        messages.add(message);
        return reply(200, "Message sent");
    }

    private Map<String, Object> conversation(Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> c : messages) {
            if (field(c, "mechanic_id").equals(field(f, "mechanic_id")) && field(c, "carowner_id").equals(field(f, "carowner_id"))) {
                list.add(obj("message", c.get("message"), "message_time", c.get("message_time"), "send_by", field(c, "send_by")));
            }
        }
        return obj("success", 200, "message", list.isEmpty() ? "No messages yet" : "Messages", "chat_msg", list);
    }

    /**
     * The ids on the other side of every booking, accepted custom job or message of one mechanic
     * (mechanicId given) or of one car owner (mechanicId null), first contact first.
     */
    private Set<String> chatPartners(String mechanicId, String ownerId) {
        Set<String> ids = new LinkedHashSet<>();
        for (Booking b : bookings.values()) addPartner(ids, mechanicId, ownerId, b.mechanicId, b.ownerId);
        for (CustomJob j : jobs.values()) {
            if (j.takenBy != null) addPartner(ids, mechanicId, ownerId, j.takenBy, field(j.info, "car_owner_id"));
        }
        for (Map<String, String> c : messages) {
            addPartner(ids, mechanicId, ownerId, field(c, "mechanic_id"), field(c, "carowner_id"));
        }
        return ids;
    }

    private static void addPartner(Set<String> ids, String mechanicId, String ownerId, String pairMechanic, String pairOwner) {
        if (mechanicId != null ? mechanicId.equals(pairMechanic) : ownerId.equals(pairOwner)) {
            ids.add(mechanicId != null ? pairOwner : pairMechanic);
        }
    }

    private Map<String, Object> chatMechanics(Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        for (String id : chatPartners(null, field(f, "car_owner_id"))) {
            if (mechanics.containsKey(id)) list.add(obj("mechanic_id", id, "name", fullName(mechanics.get(id).info)));
        }
        return reply(list.isEmpty() ? 0 : 1, list.isEmpty() ? "No mechanics to chat with" : "Mechanics", "mechanics", list);
    }

    private Map<String, Object> chatOwners(Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        for (String id : chatPartners(field(f, "mechanic_id"), null)) {
            if (owners.containsKey(id)) list.add(obj("carowner_id", id, "name", fullName(owners.get(id))));
        }
        return reply(list.isEmpty() ? 0 : 1, list.isEmpty() ? "No car owners to chat with" : "Car owners", "carowners", list);
    }

    // ---- customjob.php ----

    private Map<String, Object> createJob(Map<String, String> f) {
        if (!owners.containsKey(field(f, "car_owner_id"))) return reply(0, "Unknown car owner");
        CustomJob j = new CustomJob();
        j.info = new HashMap<>(f);
        jobs.put(j.id = nextId("job"), j);
        return reply(1, "Custom job posted");
    }

    private Map<String, Object> openJobs(Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        for (CustomJob j : jobs.values()) {
            if (j.takenBy != null || j.rejectedBy.contains(field(f, "mechanic_id"))) continue;
            list.add(obj("custom_job_id", j.id, "car_owner_id", field(j.info, "car_owner_id"),
                    "custom_job_title", field(j.info, "custom_job_title"),
                    "custom_job_discription", field(j.info, "custom_job_discription"),
                    "latitude", field(j.info, "latitude"), "longitude", field(j.info, "longitude")));
        }
        return reply(1, list.isEmpty() ? "No open custom jobs" : "Custom jobs", "custom_jobs", list);
    }

    private Map<String, Object> acceptJob(Map<String, String> f) {
        CustomJob j = jobs.get(field(f, "custom_job_id"));
        if (j == null || !mechanics.containsKey(field(f, "mechanic_id"))) return reply(0, "Unknown job or mechanic");
        if (j.takenBy != null) return reply(0, "This job is already taken");
        j.takenBy = field(f, "mechanic_id");
        return reply(1, "Job accepted");
    }

    private Map<String, Object> rejectJob(Map<String, String> f) {
        CustomJob j = jobs.get(field(f, "custom_job_id"));
        if (j == null || !mechanics.containsKey(field(f, "mechanic_id"))) return reply(0, "Unknown job or mechanic");
        j.rejectedBy.add(field(f, "mechanic_id"));
        return reply(1, "Job removed from your list");
    }
}

/*
 * Stand-in for the app's car-rental server, which can't be had here: it answers every endpoint that
 * zuche.api's services call. Stores, cars, filter options, rules, violation records and the rent settings
 * come from stubs/rent-data.json; orders, real-name records and photos are kept in memory from the requests.
 * Answers are the envelope {code, message, data}: code 0 with the data, or 1 with the reason for a refusal.
 * wxPay, alipayPay and prePay stand in for billing: they answer a pay request and never mark an order paid.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class RentServer {
    private static final List<String> CAR_FILTERS =
            List.of("typeId", "brandId", "displacementId", "transmissionId", "price", "seat", "shopId");
    private static final Pattern PHOTO = Pattern.compile("name=\"photo\"; filename=\"([^\"]*)\".*?\r\n\r\n(.*?)\r\n--", Pattern.DOTALL);

    private final JsonObject data;
    private final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> realNames = new HashMap<>();
    private final Map<String, byte[]> photos = new LinkedHashMap<>();
    private final HttpServer server;

    /** Starts on the loopback address; port 0 takes a free one. */
    public RentServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get("stubs/rent-data.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address for the app's api.host setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        String method = exchange.getRequestURI().getPath().replaceAll(".*/", "");
        JsonObject answer = new JsonObject();
        int status = 200;
        if (method.equals("uploadFile")) {
            // the one bare answer: the photo's stored name, or a 400 when the photo is missing
            Matcher photo = PHOTO.matcher(body);
            if (photo.find() && !photo.group(2).isEmpty()) {
                String name = (photos.size() + 1) + "-" + photo.group(1);
                photos.put(name, photo.group(2).getBytes(ISO_8859_1));
                answer.addProperty("fileName", name);
            } else {
                status = 400;
            }
        } else {
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            params.putAll(params(body)); // a form body is percent-encoded ASCII
            try {
                answer.add("data", answer(method, params));
                answer.addProperty("code", 0);
            } catch (IllegalArgumentException refused) {
                answer.addProperty("code", 1);
                answer.addProperty("message", refused.getMessage());
            }
        }
        byte[] out = answer.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JsonElement answer(String method, Map<String, String> p) {
        switch (method) {
            case "queryRentCar":
                return page(list("cars").filter(car -> CAR_FILTERS.stream()
                        .allMatch(f -> !p.containsKey(f) || p.get(f).equals(car.get(f).getAsString()))),
                        need(p, "page"), need(p, "rows"));
            case "queryRealName":
                return realNames.get(need(p, "customerPhone"));
            case "queryNearShop":
                return nearest(need(p, "cityName"), p).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no store in " + p.get("cityName")));
            case "getRentConfig":
                return data.get("config");
            case "createRentOrder": {
                need(p, "passengerId");
                need(p, "passengerPhone");
                need(p, "shopId");
                long id = orders.size() + 1L;
                JsonObject order = fields(p);
                order.addProperty("id", id);
                order.addProperty("status", "UNPAID");
                orders.put(id, order);
                return order;
            }
            case "queryPhone": {
                String shopId = order(p).get("shopId").getAsString();
                return where("stores", "id", shopId).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no store " + shopId));
            }
            case "cancelRentOrder": {
                JsonObject order = order(p);
                order.addProperty("status", "CANCELLED");
                return order;
            }
            case "queryRentOrders": {
                String phone = need(p, "phone");
                String passengerId = need(p, "passengerId");
                return page(orders.values().stream().filter(o -> o.get("passengerPhone").getAsString().equals(phone)
                        && o.get("passengerId").getAsString().equals(passengerId)), need(p, "current"), need(p, "size"));
            }
            case "queryRentOrderById":
                return order(p);
            case "insertInforMation": {
                need(p, "customerName");
                need(p, "customerIdcard");
                JsonObject record = fields(p);
                realNames.put(need(p, "customerPhone"), record);
                return record;
            }
            case "queryRegulationsRecords":
                return array(where("records", "passengerId", need(p, "passengerId")));
            case "rateRentOrder": {
                JsonObject order = order(p);
                order.addProperty("payed", need(p, "payed"));
                order.addProperty("rate", need(p, "rate"));
                return order;
            }
            case "selectCategoryByPid":
                return array(where("rules", "pid", need(p, "pid")));
            case "queryAllProperty":
                return data.get("properties");
            case "queryRentScreen":
                return array(where("screens", "pid", need(p, "pid")));
            case "queryRentShops":
                return page(nearest(need(p, "city"), p), "1", String.valueOf(Integer.MAX_VALUE));
            case "wxPay":
            case "alipayPay":
            case "prePay": {
                JsonObject request = new JsonObject();
                request.addProperty("orderId", order(p).get("id").getAsLong());
                request.addProperty("payed", Double.parseDouble(need(p, "payed")));
                return request;
            }
            default:
                throw new IllegalArgumentException("unknown endpoint " + method);
        }
    }

    private static String need(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(name + " is required");
        }
        return value;
    }

    private JsonObject order(Map<String, String> p) {
        JsonObject order = orders.get(Long.parseLong(need(p, "orderId")));
        if (order == null) {
            throw new IllegalArgumentException("no order " + p.get("orderId"));
        }
        return order;
    }

    /** The request's fields but the app key. */
    private static JsonObject fields(Map<String, String> p) {
        JsonObject object = new JsonObject();
        p.forEach((name, value) -> object.addProperty(name, value));
        object.remove("key");
        return object;
    }

    private Stream<JsonObject> list(String name) {
        return data.getAsJsonArray(name).asList().stream().map(JsonElement::getAsJsonObject);
    }

    private Stream<JsonObject> where(String name, String field, String value) {
        return list(name).filter(item -> item.get(field).getAsString().equals(value));
    }

    /** The city's stores, nearest to the request's lat and lng first. */
    private Stream<JsonObject> nearest(String city, Map<String, String> p) {
        double lat = Double.parseDouble(need(p, "lat"));
        double lng = Double.parseDouble(need(p, "lng"));
        return where("stores", "city", city).sorted(Comparator.comparingDouble(s ->
                Math.pow(s.get("lat").getAsDouble() - lat, 2) + Math.pow(s.get("lng").getAsDouble() - lng, 2)));
    }

    private static JsonArray array(Stream<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** Page number (from 1) of the given size, with the total of all items. */
    private static JsonObject page(Stream<JsonObject> items, String number, String size) {
        List<JsonObject> all = items.toList();
        int rows = Integer.parseInt(size);
        JsonObject page = new JsonObject();
        page.add("records", array(all.stream().skip((Long.parseLong(number) - 1) * rows).limit(rows)));
        page.addProperty("total", all.size());
        return page;
    }

    private static Map<String, String> params(String text) {
        Map<String, String> params = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return params;
    }
}

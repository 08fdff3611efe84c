/*
 * One synchronized handler serves each call: it merges query and body form fields (a body field
 * wins on a shared name), finds the user whose token matches the Authorization header, and routes
 * on the method plus the path with every numeric segment turned into {id}. Enrolling adds the
 * course id to the user's list in memory and records the fields, with courseId added, in
 * enrollments. A page is cut from the ids that name seeded courses: page 2 with page_size 20 over
 * 95 courses starts at index 20 and returns 20, while count stays 95.
 */
package server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.veltaren.android.helper.Constants;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the course server, which is not here: an HTTP server on the loopback address that
 * answers every call of the app's two API clients from in-memory state loaded from a JSON seed
 * (see the README). API 1 answers in camelCase JSON, API 2.0 (paths under /api-2.0/) in
 * snake_case. A call that needs a user and carries no known bearer token gets 401; an unknown
 * course or user, 404.
 */
public class CourseServer implements HttpHandler {
    static class Course {
        Long   id;
        String title;
        Long   localPriceAmountMicros;
        String localPriceCurrencyCode;
    }

    static class User {
        Long       id;
        String     token;
        List<Long> courses         = new ArrayList<>();
        List<Long> archivedCourses = new ArrayList<>();
    }

    static class Seed {
        String       country;
        List<Course> courses      = new ArrayList<>();
        List<User>   users        = new ArrayList<>();
        List<Long>   fraudUserIds = new ArrayList<>();
    }

    private static final Gson CAMEL = new Gson();
    private static final Gson SNAKE = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final Pattern VISITOR = Pattern.compile(Constants.UDEMY_VISITOR_COOKIE_VALUE + "=([^;]+)");

    private final Seed       seed;
    private final HttpServer http;
    /**
     * The form fields of each device registration and each enrollment, as the app sent them.
     */
    public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> enrollments   = new CopyOnWriteArrayList<>();

    public CourseServer(Reader seed, int port) throws IOException {
        this.seed = CAMEL.fromJson(seed, Seed.class);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        http.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        Long id = parts.length > 2 && parts[2].matches("\\d+") ? Long.valueOf(parts[2]) : null;
        Map<String, String> fields = form(exchange.getRequestURI().getRawQuery());
        fields.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        User user = null;
        for (User each : seed.users) {
            if (("Bearer " + each.token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                user = each;
            }
        }
        String route = exchange.getRequestMethod() + " " + path.replaceAll("/\\d+", "/{id}");
        Object answer = null;
        if (route.equals("GET /visits/me")) {
            answer = visit(exchange.getRequestHeaders().getFirst("Cookie"));
        } else if (route.equals("POST /events")) {
            registrations.add(fields);
            System.out.println("Device registration: " + fields);
            answer = fields;
        } else if (route.equals("GET /users/{id}/fraud")) {
            answer = seed.fraudUserIds.contains(id) ? Collections.singletonMap("id", id) : null;
        } else if (route.equals("GET /courses/{id}")) {
            answer = course(id);
        } else if (user == null) {
            send(exchange, 401, "{}");
            return;
        } else if (route.equals("GET /users/me")) {
            answer = Collections.singletonMap("id", user.id);
        } else if (route.equals("POST /courses/{id}/enrollments")) {
            answer = enroll(user, id, fields);
        } else if (route.equals("GET /api-2.0/users/me/subscribed-courses")) {
            answer = page(user.courses, fields);
        } else if (route.equals("GET /api-2.0/users/me/archived-courses")) {
            answer = page(user.archivedCourses, fields);
        }
        send(exchange, answer == null ? 404 : 200, answer == null ? "{}" : (path.startsWith("/api-2.0/") ? SNAKE : CAMEL).toJson(answer));
    }

    /**
     * A fresh visit, for the visitor that the cookie names or a new one, in the seed's country.
     */
    private Map<String, Object> visit(String cookies) {
        Matcher visitor = VISITOR.matcher(cookies == null ? "" : cookies);
        Map<String, Object> visit = new HashMap<>();
        visit.put("hash", UUID.randomUUID().toString());
        visit.put("visitor", Collections.singletonMap("hash", visitor.find() ? visitor.group(1) : UUID.randomUUID().toString()));
        visit.put("country", Collections.singletonMap("id", seed.country));
        return visit;
    }

    private Course course(Long id) {
        for (Course course : seed.courses) {
            if (course.id.equals(id)) {
                return course;
            }
        }
        return null;
    }

    private Course enroll(User user, Long id, Map<String, String> fields) {
        Course course = course(id);
        if (course != null) {
            if (!user.courses.contains(id)) {
                user.courses.add(id);
            }
            fields.put("courseId", String.valueOf(id));
            enrollments.add(fields);
        }
        return course;
    }

    private Map<String, Object> page(List<Long> ids, Map<String, String> fields) {
        List<Course> courses = new ArrayList<>();
        for (Long id : ids) {
            Course course = course(id);
            if (course != null) {
                courses.add(course);
            }
        }
        int size = Integer.parseInt(fields.get("page_size"));
        int from = Math.min((Integer.parseInt(fields.get("page")) - 1) * size, courses.size());
        Map<String, Object> page = new HashMap<>();
        page.put("count", courses.size());
        page.put("results", courses.subList(from, Math.min(from + size, courses.size())));
        return page;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                    field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}

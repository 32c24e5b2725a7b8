/*
 * Stand-in for the fleet's HTTP API, which can't be had here. It answers every path of NetUrl
 * from its own state: accounts (drivers and dispatchers), cars and orders, held in memory and
 * seeded from api-seed.json. Replies are shaped like the app's beans: {"code":0,"msg":..,"data":..},
 * where code 0 is success and any other code carries the msg that the app shows.
 *
 * Order status: "0" waiting for service, "1" in service, "2" service done; received "0" marks an
 * order that no cooperator has taken yet.
 *
 * Start it alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=apistandin.ApiStandIn [-Dexec.args=PORT]
 */
package apistandin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

public class ApiStandIn extends NanoHTTPD {

	private static final int PAGE_SIZE = 10;
	private static final String[] STATUS_NAMES = {"待服务", "服务中", "已结束"};

	private final Gson gson = new Gson();
	private final File uploadDir;
	private final List<String> requests = new ArrayList<>();
	private final Set<String> failing = new HashSet<>();
	private JsonArray drivers;
	private JsonArray cars;
	private JsonArray orders;
	private int nextId;

	public ApiStandIn(int port) throws IOException {
		super("127.0.0.1", port);
		uploadDir = Files.createTempDirectory("api-uploads").toFile();
		reset();
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		ApiStandIn standIn = new ApiStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		standIn.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
		System.out.println("API stand-in at " + standIn.baseUrl());
		Thread.currentThread().join();
	}

	/** The base URL that the app's setting takes. */
	public String baseUrl() {
		return "http://127.0.0.1:" + getListeningPort() + "/";
	}

	/** Goes back to the seeded state. */
	public synchronized void reset() {
		try (Reader reader = new InputStreamReader(ApiStandIn.class.getResourceAsStream("/api-seed.json"), StandardCharsets.UTF_8)) {
			JsonObject seed = new JsonParser().parse(reader).getAsJsonObject();
			drivers = seed.getAsJsonArray("drivers");
			cars = seed.getAsJsonArray("cars");
			orders = seed.getAsJsonArray("orders");
			nextId = 1000;
			requests.clear();
			failing.clear();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The account with this mobile, or null: what the stand-in holds after a registration. */
	public synchronized JsonObject account(String mobile) {
		return first(drivers, "mobile", mobile);
	}

	/** Every request since the last reset, oldest first, as "METHOD path" with "?query" when the URL has one. */
	public synchronized List<String> requests() {
		return new ArrayList<>(requests);
	}

	/** The next request for this path gets HTTP 500, as from a server in trouble. */
	public synchronized void failOnce(String path) {
		failing.add(path);
	}

	/** The order with this id as the stand-in holds it now, or null. */
	public synchronized JsonObject order(String orderId) {
		return first(orders, "order_id", orderId);
	}

	@Override
	public synchronized Response serve(IHTTPSession session) {
		Response response = answer(session);
		// NanoHTTPD misreads the next request on a connection kept alive after a form POST, so
		// each reply ends its connection.
		response.closeConnection(true);
		return response;
	}

	private Response answer(IHTTPSession session) {
		String path = session.getUri().replaceFirst("^/+", "");
		String query = session.getQueryParameterString();
		requests.add(session.getMethod() + " " + path + (query == null || query.isEmpty() ? "" : "?" + query));
		if (failing.remove(path)) {
			return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "server error");
		}
		Map<String, String> files = new HashMap<>();
		try {
			if (session.getMethod() == Method.POST) {
				session.parseBody(files);
			}
		} catch (IOException | ResponseException e) {
			return reply(fail(e.getMessage()));
		}
		Map<String, String> p = session.getParms();
		switch (path) {
			case "drivers/login":
				return reply(login(p.get("mobile"), p.get("password")));
			case "drivers/phone_verify":
				return reply(account(p.get("mobile")) == null ? ok("") : fail("该手机号已注册"));
			case "drivers/file_upload":
				return reply(upload(files.get("userfile"), p.get("userfile")));
			case "drivers/registration":
				return reply(register(p));
			case "orders/get_new":
				return reply(ok(newOrders()));
			case "orders/receive":
				return reply(receive(p.get("order_id"), p.get("cooperator_id"), p.get("driver_id")));
			case "drivers/all":
				return reply(ok(select(drivers, d -> is(d, "role", "2") && is(d, "verified", "1")
						&& is(d, "cooperator_id", p.get("cooperator_id")), this::driverOut)));
			case "cars/all":
				return reply(ok(select(cars, c -> is(c, "cooperator_id", p.get("cooperator_id")), this::carOut)));
			case "orders/waiting_service":
				return reply(ok(orderList(p, "0")));
			case "orders/in_service":
				return reply(ok(orderList(p, "1")));
			case "orders/service_done":
				return reply(ok(orderList(p, "2")));
			case "orders/details":
				return reply(details(p.get("order_id")));
			case "orders/start_service":
				return reply(moveOn(p.get("order_id"), "0", "1"));
			case "orders/end_service":
				return reply(moveOn(p.get("order_id"), "1", "2"));
			default:
				return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", gson.toJson(fail("no such path: " + path)));
		}
	}

	private JsonObject login(String mobile, String password) {
		JsonObject account = account(mobile);
		if (account == null || !is(account, "password", password)) {
			return fail("手机号或密码错误");
		}
		return ok(copy(account, "driver_id", "cooperator_id", "id", "username", "role", "locked", "verified"));
	}

	private JsonObject upload(String tempFile, String fileName) {
		if (tempFile == null) {
			return fail("没有收到文件");
		}
		File stored = new File(uploadDir, (nextId++) + "_" + (fileName == null ? "upload" : new File(fileName).getName()));
		try {
			Files.copy(new File(tempFile).toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			return fail(e.getMessage());
		}
		return ok(stored.getAbsolutePath());
	}

	/** A registered driver is unverified until the fleet checks the papers; no password is set. */
	private JsonObject register(Map<String, String> form) {
		String mobile = form.get("mobile");
		if (mobile == null || mobile.isEmpty()) {
			return fail("手机号不能为空");
		}
		if (account(mobile) != null) {
			return fail("该手机号已注册");
		}
		JsonObject driver = new JsonObject();
		for (Map.Entry<String, String> field : form.entrySet()) {
			driver.addProperty(field.getKey(), field.getValue());
		}
		String id = String.valueOf(nextId++);
		driver.addProperty("driver_id", id);
		driver.addProperty("id", id);
		driver.addProperty("username", mobile);
		driver.addProperty("password", "");
		driver.addProperty("role", "2");
		driver.addProperty("cooperator_id", "0");
		driver.addProperty("cooperator_name", "");
		driver.addProperty("locked", "0");
		driver.addProperty("verified", "0");
		drivers.add(driver);
		return ok("");
	}

	private JsonArray newOrders() {
		return select(orders, o -> is(o, "received", "0"), o -> copy(o, "order_id", "type", "title", "custom_name",
				"departure", "destination", "start_time", "passenger_number", "minimum_passenger", "maximum_passenger", "price"));
	}

	private JsonObject receive(String orderId, String cooperatorId, String driverId) {
		JsonObject order = order(orderId);
		if (order == null) {
			return fail("订单不存在");
		}
		if (!is(order, "received", "0")) {
			return fail("订单已被接走");
		}
		order.addProperty("received", "1");
		order.addProperty("status", "0");
		order.addProperty("cooperator_id", cooperatorId);
		order.addProperty("driver_id", driverId);
		return ok("");
	}

	/** Role "1" sees its cooperator's orders, roles "2" and "3" their own, one page at a time. */
	private JsonArray orderList(Map<String, String> p, String status) {
		String owner = "1".equals(p.get("role")) ? "cooperator_id" : "driver_id";
		JsonArray all = select(orders, o -> is(o, "received", "1") && is(o, "status", status) && is(o, owner, p.get("role_id")), this::listEntry);
		int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
		JsonArray onPage = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
			onPage.add(all.get(i));
		}
		return onPage;
	}

	private JsonObject listEntry(JsonObject order) {
		JsonObject entry = copy(order, "order_id", "type", "title", "departure", "destination", "latitude", "longitude",
				"start_time", "price", "l_visa");
		JsonObject beginner = first(order.getAsJsonArray("members"), "is_beginner", "1");
		if (beginner != null) {
			entry.addProperty("name", str(beginner, "customer_name"));
			entry.addProperty("sex", str(beginner, "customer_sex"));
			entry.addProperty("mobile", str(beginner, "mobile"));
			entry.addProperty("avatar", str(beginner, "customer_avatar"));
			entry.addProperty("beginner_id", str(beginner, "c_id"));
		}
		entry.addProperty("joined_number", joinedNumber(order));
		return entry;
	}

	private JsonObject details(String orderId) {
		JsonObject order = order(orderId);
		if (order == null) {
			return fail("订单不存在");
		}
		JsonObject info = copy(order, "type", "status", "created_at", "start_time", "departure", "destination", "custom_name",
				"l_visa", "price", "maximum_passenger", "title", "received", "car_type", "car_type_id", "cooperator_id", "driver_id");
		info.addProperty("status_name", STATUS_NAMES[Integer.parseInt(str(order, "status"))]);
		JsonObject driver = first(drivers, "driver_id", str(order, "driver_id"));
		info.addProperty("driver_name", driver == null ? "" : str(driver, "name"));
		JsonObject cooperator = first(drivers, "cooperator_id", str(order, "cooperator_id"));
		info.addProperty("cooperator_name", cooperator == null ? "" : str(cooperator, "cooperator_name"));
		info.addProperty("joined_number", joinedNumber(order));
		JsonObject data = new JsonObject();
		data.add("order", info);
		data.add("join_items", order.getAsJsonArray("members"));
		data.add("order_words", order.getAsJsonArray("messages"));
		return ok(data);
	}

	private JsonObject moveOn(String orderId, String from, String to) {
		JsonObject order = order(orderId);
		if (order == null) {
			return fail("订单不存在");
		}
		if (!is(order, "received", "1") || !is(order, "status", from)) {
			return fail("订单当前状态为" + STATUS_NAMES[Integer.parseInt(str(order, "status"))] + "，无法操作");
		}
		order.addProperty("status", to);
		return ok("");
	}

	private JsonObject driverOut(JsonObject driver) {
		return copy(driver, "driver_id", "name", "license_expire", "english_name", "avatar", "cooperator_id", "cooperator_name",
				"native_place", "mobile");
	}

	private JsonObject carOut(JsonObject car) {
		return copy(car, "car_id", "car_name", "car_license_sz", "car_license_hk");
	}

	private static String joinedNumber(JsonObject order) {
		int joined = 0;
		for (JsonElement member : order.getAsJsonArray("members")) {
			joined += Integer.parseInt(str(member.getAsJsonObject(), "passenger_number"));
		}
		return String.valueOf(joined);
	}

	private static JsonArray select(JsonArray from, Predicate<JsonObject> which, Function<JsonObject, JsonObject> shape) {
		JsonArray out = new JsonArray();
		for (JsonElement e : from) {
			if (which.test(e.getAsJsonObject())) {
				out.add(shape.apply(e.getAsJsonObject()));
			}
		}
		return out;
	}

	private static JsonObject first(JsonArray from, String field, String value) {
		for (JsonElement e : from) {
			if (is(e.getAsJsonObject(), field, value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject copy(JsonObject from, String... fields) {
		JsonObject out = new JsonObject();
		for (String field : fields) {
			if (from.has(field)) {
				out.add(field, from.get(field));
			}
		}
		return out;
	}

	private static boolean is(JsonObject record, String field, String value) {
		return value != null && record.has(field) && value.equals(record.get(field).getAsString());
	}

	private static String str(JsonObject record, String field) {
		return record.has(field) ? record.get(field).getAsString() : "";
	}

	private static JsonObject ok(Object data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", 0);
		reply.addProperty("msg", "ok");
		reply.add("data", data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(data.toString()));
		return reply;
	}

	private static JsonObject fail(String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", 1);
		reply.addProperty("msg", msg);
		return reply;
	}

	private Response reply(JsonObject body) {
		return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(body));
	}
}

package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the push provider's server that the SDK (ie.nordavex.extremepush.network.ConnectionManager)
 * talks to: registers devices, keeps their tags, answers location checks and records location events.
 * Replies carry "code": 200, 901 for a device id it does not know, -14 for location events while
 * it takes them only through FCM upstream.
 * Run: java -cp <classes>:<android-all jar for org.json> pushserver.PushServer [port]
 */
public class PushServer {

	public static class Device {
		public String id;
		public String token;
		public String publicKey;
		public boolean subscription;
		public final List<String> tags = new ArrayList<>();
		public final List<String> events = new ArrayList<>();
	}

	private static class Place {
		String id;
		double latitude;
		double longitude;
		double radius;
	}

	public final Map<String, Device> devices = new LinkedHashMap<>();
	private final List<Place> places = new ArrayList<>();
	private int nextId = 1000;
	/** When set, location events over HTTP are refused with -14. */
	public volatile boolean eventsOverFcm;
	public String senderId = "100000000001";
	public boolean geoEnabled;

	private HttpServer server;

	public PushServer start() throws IOException {
		return start(0);
	}

	public PushServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized Device device(String id) {
		return devices.get(id);
	}

	public synchronized void addLocation(String id, double latitude, double longitude, double radius) {
		Place place = new Place();
		place.id = id;
		place.latitude = latitude;
		place.longitude = longitude;
		place.radius = radius;
		places.add(place);
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		JSONObject reply;
		try (InputStream in = exchange.getRequestBody()) {
			JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			reply = answer(exchange.getRequestURI().getPath(), request);
			int code = reply.getInt("code");
			status = code == 200 ? 200 : code == 404 ? 404 : code == 901 ? 401 : 403;
		} catch (JSONException e) {
			status = 400;
			reply = new JSONObject();
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized JSONObject answer(String path, JSONObject request) throws JSONException {
		String deviceId = request.optString("device_id");
		Device device = devices.get(deviceId);
		if (path.equals("/device/update")) {
			if (deviceId.isEmpty()) {
				device = new Device();
				device.id = String.valueOf(nextId++);
				devices.put(device.id, device);
			} else if (device == null) {
				return code(901);
			}
			device.token = request.optString("token");
			device.publicKey = request.optString("public_key");
			device.subscription = request.optBoolean("subscription");
			return code(200).put("device_id", device.id).put("sender_id", senderId)
					.put("geo_enabled", geoEnabled);
		}
		if (device == null) {
			return code(901);
		}
		switch (path) {
			case "/device/tag":
				device.tags.add(request.getString("tag"));
				return code(200);
			case "/location/check":
				JSONArray near = new JSONArray();
				JSONArray far = new JSONArray();
				for (Place place : places) {
					double distance = metres(place, request.getDouble("latitude"), request.getDouble("longitude"));
					(distance <= request.getDouble("distance") ? near : far).put(new JSONObject()
							.put("id", place.id).put("latitude", place.latitude)
							.put("longitude", place.longitude).put("radius", place.radius));
				}
				return code(200).put("locations", near).put("fallback", far);
			case "/location/hit":
			case "/location/exit":
				if (eventsOverFcm) {
					return code(-14);
				}
				device.events.add(request.getString("event") + ":" + nearest(request.getDouble("latitude"),
						request.getDouble("longitude")));
				return code(200);
			default:
				return code(404);
		}
	}

	/** Id of the location nearest to the point, the one an event at that point belongs to. */
	private String nearest(double latitude, double longitude) {
		String id = "";
		double best = Double.MAX_VALUE;
		for (Place place : places) {
			double distance = metres(place, latitude, longitude);
			if (distance < best) {
				best = distance;
				id = place.id;
			}
		}
		return id;
	}

	private static double metres(Place place, double latitude, double longitude) {
		double dLat = Math.toRadians(latitude - place.latitude);
		double dLon = Math.toRadians(longitude - place.longitude);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(place.latitude))
				* Math.cos(Math.toRadians(latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static JSONObject code(int code) throws JSONException {
		return new JSONObject().put("code", code);
	}

	public static void main(String[] args) throws IOException {
		PushServer server = new PushServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.baseUrl());
	}
}

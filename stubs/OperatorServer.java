/*
 * Stand-in for the operator's server, for runs of the app on this machine; it is not the real server.
 * It answers the app's GET calls from subscribers.txt and offers.json beside it, prints the one-time
 * codes it is asked to send instead of sending an SMS, and its billing records requests and answers
 * unpaid: it charges and activates nothing.
 *
 * Start (from the project's root): java stubs/OperatorServer.java
 * Settings: -Dport=8080 (on 127.0.0.1), -Dversion=16 (older app versions are told to update),
 *           -Ddata=stubs (the folder of the data files)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OperatorServer {

	/// one subscriber of subscribers.txt; each pack is name/remaining/used/total/validity
	static class Subscriber {
		String type;
		double balance;
		List<String[]> packs = new ArrayList<>();
	}

	static final Map<String, Subscriber> subscribers = new ConcurrentHashMap<>();
	static final Map<String, String> complaints = new ConcurrentHashMap<>();
	static int currentVersion;
	static String offerMenu;

	public static void main(String[] args) throws IOException {
		Path data = Paths.get(System.getProperty("data", "stubs"));
		int port = Integer.getInteger("port", 8080);
		currentVersion = Integer.getInteger("version", 16);
		for (String line : Files.readAllLines(data.resolve("subscribers.txt"), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split("\\|", -1);
			Subscriber subscriber = new Subscriber();
			subscriber.type = fields[1].trim();
			subscriber.balance = Double.parseDouble(fields[2].trim());
			for (String pack : fields[3].split(";")) {
				if (!pack.trim().isEmpty()) {
					subscriber.packs.add(pack.trim().split("/"));
				}
			}
			subscribers.put(fields[0].trim(), subscriber);
		}
		offerMenu = new String(Files.readAllBytes(data.resolve("offers.json")), StandardCharsets.UTF_8);

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", OperatorServer::handle);
		server.start();
		System.out.println("Operator stand-in on http://127.0.0.1:" + port + " (" + subscribers.size() + " subscribers)");
	}

	static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
		String path = exchange.getRequestURI().getPath();
		System.out.println("GET " + exchange.getRequestURI());
		String answer;
		switch (path) {
		case "/AndroidApi/OfferMenu":
			answer = offerMenu;
			break;
		case "/AndroidApi/sendotp":
			if (isOldVersion(q)) {
				answer = "please update";
			} else {
				System.out.println("SMS to +" + q.get("msisdn") + ": your verification code is " + q.get("message"));
				answer = "message sent";
			}
			break;
		case "/AndroidApi/SignUp":
			subscribers.putIfAbsent(q.get("MSISDN"), newSubscriber());
			answer = "status : created";
			break;
		case "/AndroidApi/NumberStatus":
			answer = isOldVersion(q) ? "please update" : numberStatus(subscribers.get(q.get("MSISDN")));
			break;
		case "/datapackandroid/DataPackBilling":
			System.out.println("Billing asked for pack '" + q.get("packname") + "' on " + q.get("ANI") + ": not charged");
			answer = "unpaid";
			break;
		case "/AndroidApi/PackSubDetails":
			System.out.println("Subscription report: " + q);
			answer = "received";
			break;
		case "/datapack/CheckCurrentPackWeb":
			answer = currentPacks(subscribers.get(q.get("ANI")));
			break;
		case "/copaandroidcomplain/compbox":
			complaints.put(q.get("msisdn") + "/" + q.get("compid"), "Your complaint has been received and is under review.");
			System.out.println("Complaint " + q.get("compid") + " from " + q.get("msisdn") + ": " + q.get("query"));
			answer = "{\"ErrorCode\":\"0\"}";
			break;
		case "/copaandroidcomplain/compresolve":
			String state = complaints.get(q.get("msisdn") + "/" + q.get("compid"));
			answer = state == null ? "{\"ErrorCode\":\"1\"}" : "{\"ErrorCode\":\"0\",\"responsemsg\":\"" + state + "\"}";
			break;
		default:
			answer = null;
		}
		byte[] body = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static Subscriber newSubscriber() {
		Subscriber subscriber = new Subscriber();
		subscriber.type = "prepaid";
		return subscriber;
	}

	static boolean isOldVersion(Map<String, String> q) {
		String version = q.get("versioncode");
		return version == null || Integer.parseInt(version.trim()) < currentVersion;
	}

	/// "type=<prepaid|postpaid>;balance=<amount with thousands commas>", or "" for an unknown number
	static String numberStatus(Subscriber subscriber) {
		if (subscriber == null) {
			return "";
		}
		return "type=" + subscriber.type + ";balance=" + String.format(Locale.US, "%,.2f", subscriber.balance);
	}

	/// the packs as five bracketed lists: [names][remaining][used][total][validities]; "" when none
	static String currentPacks(Subscriber subscriber) {
		if (subscriber == null || subscriber.packs.isEmpty()) {
			return "";
		}
		StringBuilder answer = new StringBuilder();
		for (int field = 0; field < 5; field++) {
			List<String> values = new ArrayList<>();
			for (String[] pack : subscriber.packs) {
				values.add(pack[field]);
			}
			answer.append('[').append(String.join(",", values)).append(']');
		}
		return answer.toString();
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}
}

// Stand-in for the platform's HTTP server, which can't be had here: login, pay check, order and role
// on a free loopback port, routed by the path's last part.
package com._65.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PlatformServer {
	private final HttpServer server;
	private final Map<String, String> uids = new HashMap<String, String>();
	private final Set<String> orders = new HashSet<String>();

	public PlatformServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url(String path) {
		return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/" + path;
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized String answer(String name, Map<String, String> f) throws Exception {
		switch (name) {
		case "login.php":
			JSONObject data = new JSONObject(f.get("data"));
			String uin = data.optString("loginUin");
			if (uin.isEmpty() || data.optString("loginToken").isEmpty())
				return null;
			if (!uids.containsKey(uin))
				uids.put(uin, String.valueOf(10000 + uids.size()));
			return ",\"s_uid\":\"" + uids.get(uin) + "\",\"uid\":\"" + uin + "\"";
		case "check_pay.php":
			return uids.containsValue(f.get("s_uid")) ? "" : null;
		case "create_order.php":
			return !f.get("orderId").isEmpty() && Float.parseFloat(f.get("price")) > 0 && orders.add(f.get("orderId")) ? "" : null;
		case "role.php":
			return !f.get("roleid").isEmpty() ? "" : null;
		}
		return null;
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> f = new HashMap<String, String>();
		for (String kv : new String(ex.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				f.put(kv.substring(0, i), kv.substring(i + 1));
		}
		String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1), a = null;
		try {
			a = answer(name, f);
		} catch (Exception e) {
		}
		a = a == null ? "{\"code\":\"1\"}" : "{\"code\":\"0\"" + a + "}";
		System.out.println("server: " + name + " " + f + " -> " + a);
		byte[] b = a.getBytes("UTF-8");
		ex.sendResponseHeaders(200, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}
}

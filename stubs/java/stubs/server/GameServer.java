// Stands in for the game's server: the protocol NetClient speaks (POST /iland-en//<call>.do), with players, friends, logs and news.
package stubs.server;

import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.TextFormat;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import info.u250.iland.beans.NetBeans;
import info.u250.iland.beans.NetBeans.NewsItem.NewsType;
import info.u250.iland.beans.RetCode;
import info.u250.iland.beans.RuntimeBeans.FriendsCache;
import info.u250.iland.beans.RuntimeBeans.FriendsCache.FriendItem;
import info.u250.iland.beans.RuntimeBeans.FriendsCache.FriendItem.FriendItemType;
import info.u250.iland.beans.RuntimeBeans.RP;
import info.u250.iland.crypto.CryptoUtil;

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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps players by the client id of the xna header (DES key "YOUR_KEY"); profiles, friends and requests
 * are kept by greeId, as the client names other players. Bodies are Base64 + DES (key "FJZYHLWJ") protobuf
 * through the project's CryptoUtil; plain replies are RetCode strings. News items come from a text file,
 * one a line: {@code <NewsType> <once|always> <content>} (see stubs/news.txt).
 */
public final class GameServer implements HttpHandler {
	static final String KEY = "FJZYHLWJ";
	/** Helper candidates armfriends.do offers at most. */
	static final int HELPERS = 10;

	static final class Player {
		RP profile;
		final Set<String> friends = new LinkedHashSet<String>();
		/** greeIds of the players who asked to befriend this one. */
		final Set<String> requests = new LinkedHashSet<String>();
		final List<NetBeans.NetLandLog> logs = new ArrayList<NetBeans.NetLandLog>();
		/** Lines of the news file with "once" that this player already got. */
		final Set<Integer> newsSent = new HashSet<Integer>();

		String greeId() {
			return profile.getPlayer().getGreeId();
		}
	}

	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** Per news line: encrypted NewsItem, or null for a line that is no item. */
	private final List<String> news = new ArrayList<String>();
	private final List<Boolean> once = new ArrayList<Boolean>();
	private final HttpServer http;

	public GameServer(int port, Path newsFile) throws IOException {
		for (String line : Files.readAllLines(newsFile, StandardCharsets.UTF_8)) {
			String[] f = line.trim().split(" ", 3);
			if (f.length < 3 || f[0].startsWith("#")) continue;
			NewsType type = NewsType.valueOf(f[0]);
			news.add(seal(NetBeans.NewsItem.newBuilder().setType(type).setContent(content(type, f[2])).build()));
			once.add("once".equals(f[1]));
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/iland-en/", this);
	}

	/** Text items go as they are; the others are protobuf text format of the message the client parses. */
	private static String content(NewsType type, String text) throws IOException {
		Message.Builder b;
		switch (type) {
		case KachaRate: b = NetBeans.KaCha.newBuilder(); break;
		case ExtraTollGates: b = NetBeans.ExtraTollGates.newBuilder(); break;
		case TollGatesActivitys: b = NetBeans.TollGateActivitys.newBuilder(); break;
		case UserActivity: b = NetBeans.ExchageDatas.newBuilder(); break;
		default: return text;
		}
		TextFormat.merge(text, b);
		return seal(b.build());
	}

	public GameServer start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	/** The logs a client has uploaded. */
	public synchronized List<NetBeans.NetLandLog> logs(String clientId) {
		return players.containsKey(clientId) ? players.get(clientId).logs : new ArrayList<NetBeans.NetLandLog>();
	}

	static String seal(Message m) {
		return CryptoUtil.encrypt(m.toByteArray(), KEY).replace(" ", "");
	}

	static <T> T open(Parser<T> parser, String data) {
		byte[] bytes = data == null ? null : CryptoUtil.decrypt(data, KEY);
		try {
			return bytes == null ? null : parser.parseFrom(bytes);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		String xna = ex.getRequestHeaders().getFirst("xna");
		byte[] id = xna == null ? null : CryptoUtil.decrypt(xna, "YOUR_KEY");
		String reply = RetCode.NOT_FIND_THIS_USER;
		if (id != null) {
			String clientId = new String(id, StandardCharsets.UTF_8);
			if (!players.containsKey(clientId)) players.put(clientId, new Player());
			reply = answer(path.substring(path.lastIndexOf('/') + 1), form, players.get(clientId));
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private String answer(String call, Map<String, String> form, Player me) {
		if ("spawnuser.do".equals(call)) return me.profile == null ? RetCode.NEW_USER : seal(me.profile);
		if ("savedata.do".equals(call)) {
			RP rp = open(RP.parser(), form.get("data"));
			if (rp == null) return RetCode.PROTOBUF_PARSER_ERROR;
			me.profile = rp;
			// Queued friend requests reach the players they name.
			for (String greeId : rp.getFriendsList()) {
				Player other = byGreeId(greeId);
				if (other != null && other != me && !other.friends.contains(me.greeId())) other.requests.add(me.greeId());
			}
			return RetCode.NET_OK;
		}
		if ("savelogs.do".equals(call)) {
			NetBeans.NetLandLogs logs = open(NetBeans.NetLandLogs.parser(), form.get("data"));
			if (logs == null) return RetCode.PROTOBUF_PARSER_ERROR;
			me.logs.addAll(logs.getLogsList());
			return RetCode.NET_OK;
		}
		if ("news.do".equals(call)) {
			NetBeans.StringList.Builder list = NetBeans.StringList.newBuilder();
			for (int i = 0; i < news.size(); i++) {
				if (!once.get(i) || me.newsSent.add(i)) list.addList(news.get(i));
			}
			return list.getListCount() == 0 ? "" : seal(list.build());
		}
		FriendsCache.Builder cache = FriendsCache.newBuilder();
		if ("finduser.do".equals(call)) {
			Player found = byGreeId(form.get("data"));
			if (found == null) return RetCode.NOT_FIND_THIS_USER;
			return seal(item(found, me.friends.contains(found.greeId()) ? FriendItemType.SideA : FriendItemType.Normal));
		}
		if ("friends.do".equals(call)) {
			for (String greeId : me.friends) {
				if (byGreeId(greeId) != null) cache.addFriends(item(byGreeId(greeId), FriendItemType.SideA));
			}
			for (String greeId : me.requests) {
				if (byGreeId(greeId) != null) cache.addFriends(item(byGreeId(greeId), FriendItemType.SideB));
			}
			return seal(cache.build());
		}
		if ("armfriends.do".equals(call)) {
			// Strangers: the friends come with friends.do.
			for (Player p : players.values()) {
				if (cache.getFriendsCount() < HELPERS && p != me && p.profile != null && !me.friends.contains(p.greeId())) {
					cache.addFriends(item(p, FriendItemType.Normal));
				}
			}
			return seal(cache.build());
		}
		// Changing friends needs the caller's own greeId.
		if (me.profile == null) return RetCode.NOT_FIND_THIS_USER;
		if ("rmfriend.do".equals(call)) {
			String rid = form.get("rid");
			if ("sideB".equals(form.get("side"))) return me.requests.remove(rid) ? RetCode.NET_OK : RetCode.NOT_FIND_THIS_USER;
			Player other = byGreeId(rid);
			if (other == null || !me.friends.remove(rid)) return RetCode.NOT_FIND_THIS_USER;
			other.friends.remove(me.greeId());
			return RetCode.NET_OK;
		}
		if ("confirmfriend.do".equals(call)) return confirm(me, form.get("cid")) ? RetCode.NET_OK : RetCode.NOT_FIND_THIS_USER;
		if ("confirmfriend_all.do".equals(call)) {
			for (String greeId : new ArrayList<String>(me.requests)) confirm(me, greeId);
			return RetCode.NET_OK;
		}
		return RetCode.NOT_FIND_THIS_USER;
	}

	private boolean confirm(Player me, String greeId) {
		Player other = byGreeId(greeId);
		if (!me.requests.remove(greeId) || other == null) return false;
		me.friends.add(greeId);
		other.friends.add(me.greeId());
		other.requests.remove(me.greeId());
		return true;
	}

	private Player byGreeId(String greeId) {
		for (Player p : players.values()) {
			if (p.profile != null && p.greeId().equals(greeId)) return p;
		}
		return null;
	}

	private static FriendItem item(Player p, FriendItemType type) {
		FriendItem.Builder b = FriendItem.newBuilder().setPlayer(p.profile.getPlayer()).setType(type);
		if (p.profile.hasLeader()) b.setLeader(p.profile.getLeader());
		return b.build();
	}

	/** Arguments: port (8080), news file (stubs/news.txt). */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		new GameServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/news.txt")).start();
		System.out.println("game server stand-in on 127.0.0.1:" + port);
	}
}

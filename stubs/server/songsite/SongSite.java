// Stand-in for the app's server and the song site it reads, neither of which can be had here.
// It listens on this machine at the address that R.string.title_activity_spladh names, hands out
// the settings in stubs/settings.json (or the file the system property songsite.settings names)
// with {site} turned into its own address, and builds every page of the site from
// stubs/catalogue.txt. It also takes the app's push registrations at /gcm/register.php.
package songsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class SongSite {
	/** Rows on one page of a list. */
	static final int PAGE = 4;
	static SongSite running;
	/** The push registrations received, each registration id with the device id sent with it. */
	public static final Map<String, String> registered = Collections.synchronizedMap(new LinkedHashMap<>());

	final String site;
	final int port;
	final List<Song> songs = new ArrayList<>();
	final List<String> tabs, categories, albums;

	static class Song {
		int id;
		String tab, category, album, name, size;
		String[] singers, files;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Song site stand-in at " + start());
	}

	/**
	 * Starts the stand-in once in this JVM, unless one already serves its address, and returns
	 * that address.
	 */
	public static synchronized String start() throws IOException {
		if (running == null) {
			running = new SongSite();
			try {
				HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), running.port), 0);
				server.createContext("/", running::handle);
				server.start();
			} catch (BindException e) {
				System.out.println("Song site stand-in already up at " + running.site);
			}
		}
		return running.site;
	}

	SongSite() throws IOException {
		String strings = read("src/main/res/values/strings.xml");
		Matcher m = Pattern.compile("name=\"title_activity_spladh\">([^<]+)<").matcher(strings);
		m.find();
		URI address = URI.create(m.group(1));
		port = address.getPort();
		site = address.getScheme() + "://" + address.getHost() + ":" + port;
		for (String line : Files.readAllLines(Paths.get("stubs/catalogue.txt"))) {
			if (line.startsWith("#") || line.trim().isEmpty()) {
				continue;
			}
			String[] f = line.split("\\|");
			Song song = new Song();
			song.id = songs.size() + 1;
			song.tab = f[0];
			song.category = f[1];
			song.album = f[2];
			song.name = f[3];
			song.singers = f[4].split(", ");
			song.size = f[5] + " MB";
			song.files = f[6].split(",");
			songs.add(song);
		}
		tabs = distinct(s -> s.tab);
		categories = distinct(s -> s.category);
		albums = distinct(s -> s.album);
	}

	List<String> distinct(Function<Song, String> field) {
		return new ArrayList<>(songs.stream().map(field).collect(Collectors.toCollection(LinkedHashSet::new)));
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceFirst("^/m/", "/site/");
		String query = exchange.getRequestURI().getRawQuery();
		String param = query == null ? "" : URLDecoder.decode(query.replaceFirst("^[a-z]+=", ""), "UTF-8");
		String[] p = path.split("/");
		int page = path.matches(".*/\\d+\\.html") ? Integer.parseInt(p[p.length - 1].replace(".html", "")) : 1;
		String type = "text/html";
		byte[] body;
		if (path.equals("/home/home.php")) {
			type = "application/json";
			body = bytes(read(System.getProperty("songsite.settings", "stubs/settings.json")).replace("{site}", site));
		} else if (path.startsWith("/site/categorylist/t")) {
			String tab = tabs.get(Integer.parseInt(p[3].substring(1)) - 1);
			List<String> rows = new ArrayList<>();
			rows.add(row("http://partner.example/", "Partner site", ""));
			for (String category : categories) {
				if (songs.stream().anyMatch(s -> s.tab.equals(tab) && s.category.equals(category))) {
					rows.add(row(categoryLink(category), category, "/img/c" + categories.indexOf(category) + ".png"));
				}
			}
			body = list(tab, rows, page);
		} else if (path.startsWith("/site/categorylist/c")) {
			String category = categories.get(Integer.parseInt(p[3].substring(1)));
			List<String> rows = new ArrayList<>();
			for (String album : albums) {
				if (songs.stream().anyMatch(s -> s.category.equals(category) && s.album.equals(album))) {
					rows.add(row(albumLink(album), album, "/img/a" + albums.indexOf(album) + ".png"));
				}
			}
			body = list(category, rows, page);
		} else if (path.startsWith("/site/fileList/")) {
			int album = Integer.parseInt(p[3].substring(1));
			List<String> rows = songs.stream().filter(s -> s.album.equals(albums.get(album)))
					.map(this::songRow).collect(Collectors.toList());
			rows.add(0, "<div class=\"fileRow\"><a href=\"/img/album" + album + "_1.jpg\">cover_1.jpg</a><img src=\"/img/album" + album + "_1.jpg\"></div>");
			body = list(albums.get(album), rows, page, page > 1 ? "" : "<p class=\"showimage\"><img src=\"/img/album" + album + "_2.jpg\"></p>");
		} else if (path.startsWith("/site/singer/")) {
			String singer = unslug(p[3]);
			body = list(singer, songs.stream().filter(s -> sings(s, singer)).map(this::songRow)
					.collect(Collectors.toList()), page);
		} else if (path.startsWith("/site/fileDownload/")) {
			body = songPage(songs.get(Integer.parseInt(p[3].substring(1)) - 1));
		} else if (path.equals("/site/search.php")) {
			String q = param.toLowerCase(Locale.ROOT);
			List<String> rows = new ArrayList<>();
			albums.stream().filter(a -> a.toLowerCase(Locale.ROOT).contains(q))
					.forEach(a -> rows.add(row(albumLink(a), a, "")));
			songs.stream().flatMap(s -> java.util.Arrays.stream(s.singers)).distinct()
					.filter(s -> s.toLowerCase(Locale.ROOT).contains(q))
					.forEach(s -> rows.add(row(singerLink(s), s, "")));
			songs.stream().filter(s -> s.name.toLowerCase(Locale.ROOT).contains(q))
					.forEach(s -> rows.add(songRow(s)));
			body = html("Search: " + param, rows.isEmpty() ? "<p>Nothing found</p>" : String.join("\n", rows));
		} else if (path.equals("/gcm/register.php") && exchange.getRequestMethod().equals("POST")) {
			Map<String, String> form = new LinkedHashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			registered.put(form.get("regId"), form.get("imei"));
			System.out.println("Registered device " + form.get("imei") + " as " + form.get("regId"));
			body = html("Registered", "<p>Registered</p>");
		} else if (path.equals("/ads/ads.php")) {
			body = html("Recommended Apps", "<div><a href=\"/files/radio-app.apk\">Radio App</a></div>"
					+ "<div><a href=\"market://details?id=com.example.tunes\">Tunes</a></div>");
		} else if (path.equals("/chat/registerAction.php")) {
			body = html("Chat", "<p>Registered " + esc(param) + "</p>");
		} else if (path.startsWith("/chat/")) {
			body = html(path.contains("live") ? "Live Chat" : "Group Chat", "<p>Device " + esc(param) + "</p>"
					+ "<a href=\"/chat/registerAction.php?id=" + esc(param) + "\">Join the chat</a>"
					+ " <a href=\"/chat/request.php#@songrequestpage\">Request a song</a>");
		} else if (path.startsWith("/error/")) {
			body = html("Service message", "<p>The service is down for maintenance.</p>");
		} else if (path.startsWith("/files/")) {
			type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : path.endsWith(".mp3") ? "audio/mpeg" : "video/" + path.substring(path.lastIndexOf('.') + 1);
			body = silence();
		} else if (path.startsWith("/img/")) {
			type = "image/png";
			body = image(path);
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	byte[] list(String title, List<String> rows, int page) {
		return list(title, rows, page, "");
	}

	/** One page of rows under the pager text the app reads its page count from. */
	byte[] list(String title, List<String> rows, int page, String extra) {
		int pages = Math.max(1, (rows.size() + PAGE - 1) / PAGE);
		List<String> shown = rows.subList(Math.min((page - 1) * PAGE, rows.size()), Math.min(page * PAGE, rows.size()));
		return html(title, extra + String.join("\n", shown) + "<div class=\"pgn\"><div>(Page " + page + "/" + pages + ")</div></div>");
	}

	byte[] songPage(Song song) {
		StringBuilder files = new StringBuilder(), singers = new StringBuilder();
		for (String file : song.files) {
			String name = file.matches("\\d+") ? song.name + " " + file + "kbps.mp3" : song.name + "." + file;
			files.append(link("/files/s" + song.id + "/" + name.replace(' ', '_'), name));
		}
		for (String singer : song.singers) {
			singers.append(link(singerLink(singer), singer));
		}
		return html(song.name, "<div class=\"links\">" + files + "</div>\n<div class=\"links\">" + singers
				+ "</div>\n<div class=\"links\">" + link(categoryLink(song.category), song.category)
				+ link(albumLink(song.album), song.album) + "</div>");
	}

	String songRow(Song s) {
		String ext = s.files[s.files.length - 1].matches("\\d+") ? "mp3" : s.files[s.files.length - 1];
		return "<div class=\"fileRow\"><a href=\"/site/fileDownload/s" + s.id + "/" + slug(s.name) + ".html\">"
				+ esc(s.name) + "." + ext + " <span class=\"singer\">" + esc(String.join(", ", s.singers))
				+ "</span> <span class=\"size\">" + s.size + "</span></a></div>";
	}

	String row(String href, String text, String image) {
		return "<div class=\"catRow\">" + (image.isEmpty() ? "" : "<img src=\"" + image + "\">") + link(href, text) + "</div>";
	}

	String categoryLink(String category) {
		return "/site/categorylist/c" + categories.indexOf(category) + "/" + slug(category) + "/1.html";
	}

	String albumLink(String album) {
		return "/site/fileList/a" + albums.indexOf(album) + "/" + slug(album) + "/1.html";
	}

	String singerLink(String singer) {
		return "/site/singer/" + slug(singer) + "/1.html";
	}

	boolean sings(Song song, String singer) {
		return java.util.Arrays.stream(song.singers).anyMatch(s -> s.equalsIgnoreCase(singer));
	}

	static String link(String href, String text) {
		return "<a href=\"" + href + "\">" + esc(text) + "</a>";
	}

	static String slug(String text) {
		return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_").replaceAll("^_|_$", "");
	}

	static String unslug(String slug) {
		return slug.replace('_', ' ');
	}

	static byte[] html(String title, String body) {
		return bytes("<html><head><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>\n" + body + "\n</body></html>");
	}

	static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	static String read(String file) throws IOException {
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}

	/** About two seconds of silent MPEG-1 Layer III frames (128 kbps, 44.1 kHz). */
	static byte[] silence() {
		byte[] audio = new byte[417 * 80];
		for (int frame = 0; frame < audio.length; frame += 417) {
			audio[frame] = (byte) 0xFF;
			audio[frame + 1] = (byte) 0xFB;
			audio[frame + 2] = (byte) 0x90;
			audio[frame + 3] = (byte) 0x64;
		}
		return audio;
	}

	/** A plain image whose colour comes from its name, so each picture differs. */
	static byte[] image(String name) throws IOException {
		BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 96; x++) {
				image.setRGB(x, y, x < 48 ? rgb : ~rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}

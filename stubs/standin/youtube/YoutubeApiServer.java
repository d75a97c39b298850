// Stands in for the YouTube Data API v3 server (search, videos, channels) over a sample data file.
package standin.youtube;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;

public class YoutubeApiServer {
    private static List<Map> videos, channels;

    public static String start(String sampleDataFile) throws Exception {
        GenericJson data = JacksonFactory.getDefaultInstance().fromInputStream(new FileInputStream(sampleDataFile), GenericJson.class);
        videos = (List<Map>) data.get("videos");
        channels = (List<Map>) data.get("channels");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // computed here: pictures on this server (not found), channel titles, uploads playlists
        List<Map> all = new ArrayList<>(videos);
        all.addAll(channels);
        for (Map item : all) {
            snippet(item).put("thumbnails", json("high", json("url", root + "thumb/" + item.get("id") + ".jpg")));
        }
        for (Map item : channels) {
            item.put("contentDetails", json("relatedPlaylists", json("uploads", "UU" + item.get("id").toString().substring(2))));
            item.put("brandingSettings", json("image", json("bannerMobileExtraHdImageUrl", root + "banner/" + item.get("id") + ".jpg")));
        }
        for (Map item : videos) {
            snippet(item).put("channelTitle", snippet(find(channels, snippet(item).get("channelId"))).get("title"));
        }
        // Every request gets status 200 with whole items, whatever key or part parameter it
        // carries, while the real API checks the key and returns only the requested parts.
        server.createContext("/youtube/v3/", ex -> {
            Map<String, String> p = new HashMap<>();
            for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] body = JacksonFactory.getDefaultInstance().toByteArray(answer(ex.getRequestURI().getPath(), p));
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return root;
    }

    private static GenericJson answer(String path, Map<String, String> p) {
        List items = new ArrayList<>();
        GenericJson out = json("items", items);
        if (path.endsWith("/search")) {
            Map related = find(videos, p.get("relatedToVideoId"));
            List<Map> found = new ArrayList<>(videos);
            found.removeIf(v -> v == related || relevance(v, p, related) == 0);
            found.sort(Comparator.comparingInt(v -> -relevance(v, p, related)));
            // The page token is just a numeric start offset, where the real API hands out opaque
            // tokens; for example, a maxResults of 5 on a first page gives a next token of 5.
            int from = Integer.parseInt("0" + p.getOrDefault("pageToken", ""));
            int to = Math.min(found.size(), from + Integer.parseInt(p.getOrDefault("maxResults", "5")));
            for (Map v : found.subList(from, to)) items.add(json("id", json("videoId", v.get("id")), "snippet", snippet(v)));
            if (to < found.size()) out.put("nextPageToken", String.valueOf(to));
        }
        for (String id : String.valueOf(p.get("id")).split(",")) {
            // Any path other than videos or channels looks up ids in an empty list, so only search
            // fills items.
            Map item = find(path.endsWith("/videos") ? videos : path.endsWith("/channels") ? channels : List.of(), id);
            if (item != null) items.add(item);
        }
        return out;
    }

    // 0: left out; else the tags shared with the related video, +1 for its channel (1 without one)
    private static int relevance(Map v, Map<String, String> p, Map related) {
        Map s = snippet(v);
        String text = (s.get("title") + " " + s.getOrDefault("description", "") + s.get("tags")).toLowerCase();
        boolean match = p.getOrDefault("channelId", (String) s.get("channelId")).equals(s.get("channelId"));
        for (String word : p.getOrDefault("q", "").toLowerCase().trim().split("\\s+")) {
            match &= text.contains(word);
        }
        if (!match || related == null) return match ? 1 : 0;
        int shared = s.get("channelId").equals(snippet(related).get("channelId")) ? 1 : 0;
        for (Object tag : (List) s.get("tags")) shared += ((List) snippet(related).get("tags")).contains(tag) ? 1 : 0;
        return shared;
    }

    private static Map snippet(Map item) {
        return (Map) item.get("snippet");
    }

    private static Map find(List<Map> list, Object id) {
        return list.stream().filter(item -> item.get("id").equals(id)).findFirst().orElse(null);
    }

    private static GenericJson json(Object... kv) {
        GenericJson json = new GenericJson();
        for (int i = 0; i < kv.length; i += 2) json.put((String) kv[i], kv[i + 1]);
        return json;
    }
}

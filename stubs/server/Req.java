package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request as the replacement server reads it (part of the stand-in server, see
 * ReplacementServer): query and body merged (url-encoded or multipart), uploaded files, the bearer
 * token and the base URL the client used.
 */
final class Req {

    final String method, rawPath, path, base, token;
    final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    Store.User user;

    /** A request made on the socket: no HTTP parameters, only the base URL for links. */
    Req(String base) {
        method = "RPC";
        rawPath = path = "";
        this.base = base;
        token = null;
    }

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        rawPath = ex.getRequestURI().getRawPath();
        path = decode(rawPath.replace("+", "%2B"));
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type);
        } else if (body.length > 0) {
            parseForm(new String(body, "UTF-8"));
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void add(String name, String value) {
        List<String> l = params.get(name);
        if (l == null) params.put(name, l = new ArrayList<String>());
        l.add(value);
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(byte[] body, String type) throws UnsupportedEncodingException {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes("ISO-8859-1");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, "UTF-8");
            int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the next delimiter
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name != null) {
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                if (fileName != null) {
                    files.put(name, data);
                    add(name, fileName);
                } else {
                    add(name, new String(data, "UTF-8"));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String marker = key + "=\"";
        int i = -1;
        do {
            i = head.indexOf(marker, i + 1);
        } while (i > 0 && Character.isLetter(head.charAt(i - 1)));
        if (i < 0) return null;
        int end = head.indexOf('"', i + marker.length());
        return end < 0 ? null : head.substring(i + marker.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** First value of a parameter, trimmed; null when absent or empty. */
    String p(String name) {
        List<String> l = params.get(name);
        if (l == null || l.isEmpty() || l.get(0) == null) return null;
        String v = l.get(0).trim();
        return v.isEmpty() ? null : v;
    }

    int i(String name, int def) {
        try {
            return p(name) == null ? def : Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    List<String> all(String name) {
        List<String> l = params.get(name);
        return l == null ? new ArrayList<String>() : l;
    }

    /** The values of keys written as name[k], e.g. userIds[0], race[2]. */
    Map<String, String> indexed(String name) {
        Map<String, String> r = new LinkedHashMap<String, String>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            String k = e.getKey();
            if (k.startsWith(name + "[") && k.endsWith("]") && !e.getValue().isEmpty()) {
                r.put(k.substring(name.length() + 1, k.length() - 1), e.getValue().get(0));
            }
        }
        return r;
    }

    /** A parameter holding JSON (the actions' "data" parameter); an empty object when absent or malformed. */
    JsonObject json(String name) {
        try {
            JsonElement e = new JsonParser().parse(p(name) == null ? "{}" : p(name));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    Map<String, String> flat() {
        Map<String, String> r = new LinkedHashMap<String, String>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) r.put(e.getKey(), e.getValue().isEmpty() ? null : e.getValue().get(0));
        return r;
    }
}

/*
 * Stand-in for the app's backend server (every host the app names, see shared/SERVER.md), which
 * can't be had here: a plain HTTP/1.1 server on loopback with per-device state in memory, no
 * persistence. Routes by path alone (runs of slashes count as one); the rules are in Game.
 * Start it with start(port) (0 = any free port) and point the OkGo stand-in at it with the system
 * property "azs.server" = url(); main starts it alone.
 * A plain socket server rather than com.sun.net.httpserver, which reads a request for
 * "//getToken" as one for host "getToken" with an empty path and answers 404 itself.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class BackendServer {
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json;charset=utf-8";
    private final Game game = new Game();
    private final ServerSocket serverSocket;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Set<Socket> sockets = Collections.synchronizedSet(new HashSet<Socket>());

    private BackendServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts a server on loopback at the port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        final BackendServer backend = new BackendServer(port);
        new Thread(backend::accept, "backend-" + backend.serverSocket.getLocalPort()).start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (sockets) {
            for (Socket socket : sockets) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        executor.shutdownNow();
    }

    /** Sets the latest app version that appVersionInfo compares with (default "1.0", the app's own). */
    public synchronized void setLatestVersion(String version) {
        game.latestVersion = version;
    }

    /** Makes appVersionInfo answer isUpdate 2 (forced) instead of 1 for an older version. */
    public synchronized void setForceUpdate(boolean force) {
        game.forceUpdate = force;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                sockets.add(socket);
                executor.execute(() -> serve(socket));
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Answers the requests of one connection until the client closes it or asks to. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                String[] request = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String header; (header = readLine(in)) != null && !header.isEmpty(); ) {
                    int colon = header.indexOf(':');
                    if (colon > 0) {
                        headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
                    }
                }
                byte[] body = new byte[headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0];
                for (int read = 0, n; read < body.length; read += n) {
                    if ((n = in.read(body, read, body.length - read)) < 0) {
                        throw new IOException("body cut short");
                    }
                }
                answer(request[0], request.length > 1 ? request[1] : "/", headers, body, out);
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    break;
                }
            }
        } catch (IOException | RuntimeException e) {
            if (!serverSocket.isClosed()) {
                e.printStackTrace();
            }
        } finally {
            sockets.remove(socket);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString("UTF-8");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("UTF-8");
    }

    private void answer(String method, String target, Map<String, String> headers, byte[] body, OutputStream out) throws IOException {
        int question = target.indexOf('?');
        String path = (question < 0 ? target : target.substring(0, question)).replaceAll("/+", "/");
        if (path.startsWith("/download/")) {
            download(path, out);
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            parseForm(question < 0 ? null : target.substring(question + 1), params);
            if ("POST".equals(method)) {
                parseBody(headers.get("content-type"), body, params);
            }
            Object answer;
            synchronized (this) {
                game.baseUrl = headers.containsKey("host") ? "http://" + headers.get("host") : url();
                answer = game.answer(path, new Game.Params(params), headers.get("access_token"), headers.get("device_code"));
            }
            send(out, answer == null ? 404 : 200, JSON, gson.toJson(answer == null ? Game.refuse("no such path: " + path) : answer));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(out, 500, JSON, gson.toJson(Game.refuse(String.valueOf(e))));
        }
    }

    private void download(String path, OutputStream out) throws IOException {
        String file;
        synchronized (this) {
            file = game.downloadPath();
        }
        if (path.equals(file)) {
            send(out, 200, "application/vnd.android.package-archive", "update package " + file + "\n");
        } else {
            send(out, 404, "text/plain;charset=utf-8", "no such file\n");
        }
    }

    private static void send(OutputStream out, int code, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        String reason = code == 200 ? "OK" : code == 404 ? "Not Found" : "Internal Server Error";
        out.write(("HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static void parseForm(String raw, Map<String, String> params) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Reads a urlencoded or multipart/form-data body into params. */
    private static void parseBody(String type, byte[] bytes, Map<String, String> params) throws UnsupportedEncodingException {
        if (type == null || !type.startsWith("multipart/form-data")) {
            parseForm(new String(bytes, StandardCharsets.UTF_8), params);
            return;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            params.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}

package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's own servers (api.example and app.example), which cannot be had: serves
 * at /index.php the notice JSON that it is given, serves the files of a folder for the notice's
 * image URL, and keeps each regId POSTed to /gcm/register.php. Run alone with
 * {@code java server.StandInServer PORT NOTICE_FILE IMAGE_FOLDER}.
 */
public class StandInServer {
    private final HttpServer http;
    private final File imageFolder;
    private final List<String> regIds = Collections.synchronizedList(new ArrayList<String>());
    private volatile String notice;

    public StandInServer(int port, String notice, File imageFolder) throws IOException {
        this.notice = notice;
        this.imageFolder = imageFolder;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        String notice = new String(Files.readAllBytes(new File(args[1]).toPath()), "UTF-8");
        new StandInServer(Integer.parseInt(args[0]), notice, new File(args[2])).start();
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The notice served from now on; null answers 404. */
    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<String> regIds() {
        return new ArrayList<String>(regIds);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/index.php")) {
            String current = notice;
            send(exchange, current == null ? 404 : 200, current == null ? new byte[0] : current.getBytes("UTF-8"));
        } else if (path.equals("/gcm/register.php") && exchange.getRequestMethod().equals("POST")) {
            String regId = formValue(readAll(exchange.getRequestBody()), "regId");
            if (regId != null) regIds.add(regId);
            send(exchange, regId == null ? 400 : 200, new byte[0]);
        } else {
            File file = new File(imageFolder, new File(path).getName());
            send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
        }
    }

    private static String formValue(String body, String key) throws UnsupportedEncodingException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        return body.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the game's score server (GET /ihra/score.php?score=S&nick=N&code=C), which can't be
 * had here. It records each score by printing it. Start: java stubs/ScoreServer.java PORT
 */
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class ScoreServer
{
    public static void main(String[] args) throws Exception
    {
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/ihra/score.php", exchange ->
        {
            Map<String, String> query = new HashMap<String, String>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&"))
            {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) query.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String answer;
            if (query.containsKey("nick") && query.containsKey("code") && query.getOrDefault("score", "").matches("\\d+"))
            {
                System.out.println("score: nick=" + query.get("nick") + " score=" + query.get("score") + " code=" + query.get("code"));
                answer = "Score has been successfully sent!";
            }
            else
            {
                answer = "Missing or bad score, nick or code.";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Score server stand-in listening on port " + args[0]);
    }
}

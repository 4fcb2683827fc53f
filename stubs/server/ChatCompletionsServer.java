// Stand-in for the vision model's chat-completions service: on localhost it answers a request with a key and an image with the reply it was started with (cut at the request's max_tokens), or fails when told to.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public final class ChatCompletionsServer implements AutoCloseable {
    public final HttpServer server;
    /** The model's reply text; one character counts as one token. */
    public volatile String reply;
    /** While set, every request is answered with status 500. */
    public volatile boolean failing;

    public ChatCompletionsServer(String reply) throws IOException {
        this.reply = reply;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The address to give the app as QIANFAN_CHAT_ENDPOINT. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/v2/chat/completions";
    }

    void answer(HttpExchange exchange) throws IOException {
        try (exchange) {
            JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String key = exchange.getRequestHeaders().getFirst("Authorization");
            Object body;
            int status = 200;
            if (failing) {
                status = 500;
                body = error("internal_error", "服务内部错误");
            } else if (key == null || !key.startsWith("Bearer ") || key.substring(7).isBlank()) {
                status = 401;
                body = error("invalid_api_key", "缺少 API Key");
            } else if (!hasImage(request)) {
                status = 400;
                body = error("invalid_request", "请求中没有图片");
            } else {
                String text = reply;
                int tokens = text.codePointCount(0, text.length());
                int max = request.has("max_tokens") ? request.get("max_tokens").getAsInt() : tokens;
                boolean cut = tokens > max;
                // prompt_tokens counts the characters of the request JSON rather than real tokens,
                // and the id is a fixed value, unlike the service.
                body = Map.of("id", "as-local", "object", "chat.completion", "created", System.currentTimeMillis() / 1000,
                        "model", request.has("model") ? request.get("model").getAsString() : "",
                        "choices", List.of(Map.of("index", 0, "message", Map.of("role", "assistant", "content", cut ? text.substring(0, text.offsetByCodePoints(0, max)) : text),
                                "finish_reason", cut ? "length" : "stop", "flag", 0)),
                        "usage", Map.of("prompt_tokens", request.toString().length(), "completion_tokens", Math.min(tokens, max),
                                "total_tokens", request.toString().length() + Math.min(tokens, max)));
            }
            byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static Map<String, Object> error(String code, String message) {
        return Map.of("error", Map.of("code", code, "message", message));
    }

    /** An image_url part of a user message whose data Uri holds a JPEG or PNG. */
    static boolean hasImage(JsonObject request) {
        if (!request.has("messages")) {
            return false;
        }
        for (JsonElement message : request.getAsJsonArray("messages")) {
            JsonElement content = message.getAsJsonObject().get("content");
            for (JsonElement part : content != null && content.isJsonArray() ? content.getAsJsonArray() : new com.google.gson.JsonArray()) {
                JsonObject image = part.getAsJsonObject().getAsJsonObject("image_url");
                String url = image == null ? "" : image.get("url").getAsString();
                int comma = url.indexOf(";base64,");
                if (url.startsWith("data:image/") && comma > 0) {
                    try {
                        byte[] data = Base64.getDecoder().decode(url.substring(comma + 8));
                        // Only the first two bytes are checked, for a JPEG or PNG signature,
                        // whereas the service decodes the whole image.
                        if (data.length > 3 && ((data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 || (data[0] & 0xff) == 0x89 && data[1] == 'P')) {
                            return true;
                        }
                    } catch (IllegalArgumentException e) {
                        // Not Base64: no image.
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

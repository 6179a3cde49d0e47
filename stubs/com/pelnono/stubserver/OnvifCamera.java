// Stand-in for an ONVIF camera on the LAN (a device, not rebuilt): answers the device and media SOAP calls of the
// cameras it finds in the store's "onvifCameras" list (information, capabilities, profiles, stream addresses), after checking the request's WS-Security password digest.
package com.pelnono.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class OnvifCamera {
    private final Store store;
    private HttpServer server;

    OnvifCamera(Store store) {
        this.store = store;
    }

    int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/onvif/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/onvif/";
        JsonObject camera = authorised(request);
        String answer;
        if (camera == null) answer = null;
        else if (request.contains("GetDeviceInformation")) answer = "<GetDeviceInformationResponse><Manufacturer>"
                + camera.get("manufacturer").getAsString() + "</Manufacturer><Model>" + camera.get("model").getAsString()
                + "</Model><SerialNumber>" + camera.get("serialNumber").getAsString() + "</SerialNumber></GetDeviceInformationResponse>";
        else if (request.contains("GetCapabilities")) answer = "<GetCapabilitiesResponse><Capabilities><Media><XAddr>" + base
                + "media_service</XAddr></Media></Capabilities></GetCapabilitiesResponse>";
        else if (request.contains("GetProfiles")) {
            StringBuilder profiles = new StringBuilder("<GetProfilesResponse>");
            for (JsonElement e : camera.getAsJsonArray("profiles")) {
                JsonObject p = e.getAsJsonObject();
                profiles.append("<Profiles token=\"").append(p.get("token").getAsString()).append("\"><Name>").append(p.get("name").getAsString())
                        .append("</Name><VideoEncoderConfiguration token=\"v_").append(p.get("token").getAsString()).append("\"><Encoding>")
                        .append(p.get("encoding").getAsString()).append("</Encoding><Resolution><Width>").append(p.get("width").getAsInt())
                        .append("</Width><Height>").append(p.get("height").getAsInt()).append("</Height></Resolution></VideoEncoderConfiguration></Profiles>");
            }
            answer = profiles.append("</GetProfilesResponse>").toString();
        } else if (request.contains("GetStreamUri")) {
            // the camera's RTSP address of the asked profile: channel (1 unless the profile names one) and stream index
            String token = tag(request, "ProfileToken");
            JsonArray profiles = camera.getAsJsonArray("profiles");
            int index = 0;
            while (index < profiles.size() && !profiles.get(index).getAsJsonObject().get("token").getAsString().equals(token)) index++;
            if (index == profiles.size()) answer = null;
            else {
                JsonObject p = profiles.get(index).getAsJsonObject();
                String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
                answer = "<GetStreamUriResponse><MediaUri><Uri>rtsp://" + host + ":554/unicast/c" + (p.has("channel") ? p.get("channel").getAsInt() : 1)
                        + "/s" + index + "/live</Uri></MediaUri></GetStreamUriResponse>";
            }
        } else answer = "";
        byte[] bytes = answer == null ? new byte[0]
                : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Envelope><Body>" + answer + "</Body></Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/soap+xml");
        exchange.sendResponseHeaders(answer == null ? 401 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The camera whose user sent the request, when its digest of nonce, time and password matches. */
    private JsonObject authorised(String request) {
        String user = tag(request, "Username"), digest = tag(request, "Password"), nonce = tag(request, "Nonce"), created = tag(request, "Created");
        if (user == null || digest == null || nonce == null || created == null) return null;
        JsonObject camera = store.find("onvifCameras", "user", user);
        if (camera == null) return null;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(Base64.getMimeDecoder().decode(nonce));
            sha1.update(created.getBytes(StandardCharsets.UTF_8));
            sha1.update(camera.get("password").getAsString().getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sha1.digest()).equals(digest) ? camera : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<(\\w+:)?" + name + "(\\s[^>]*)?>([^<]*)</").matcher(xml);
        return m.find() ? m.group(3).trim() : null;
    }
}

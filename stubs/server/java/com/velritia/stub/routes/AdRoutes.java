package com.velritia.stub.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.stub.StubServer;
import com.velritia.stub.StubServer.Req;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.velritia.stub.StubServer.fail;
import static com.velritia.stub.StubServer.list;
import static com.velritia.stub.StubServer.map;
import static com.velritia.stub.StubServer.ok;

/**
 * The stand-in for the feed-ad and tracking service, which the SDK's fixed addresses
 * reach through `rrd.server`: POST /marketing/v2 answers the marketing kept for the key k
 * (store ad_marketing {key: [marketing]}), POST /track records an event (store ad_events
 * [{e: kind, d: record}]), GET /ad/img/{rrggbb}.png draws a picture of that colour.
 */
public class AdRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.seed("seed-ad.json");
        s.post("/marketing/v2", req -> {
            JSONArray marketing = map(req.store, "ad_marketing").getJSONArray(req.param("k", ""));
            return ok(marketing == null ? new JSONArray() : marketing);
        });
        s.post("/track", AdRoutes::track);
        s.get("/ad/img/{name}", AdRoutes::image);
    }

    /** The records (JSON text) of the events of this kind received so far, oldest first. */
    public static List<String> events(String kind) {
        JSONObject store = StubServer.instance().store();
        List<String> records = new ArrayList<>();
        synchronized (store) {
            for (Object o : list(store, "ad_events")) {
                JSONObject event = (JSONObject) o;
                if (kind.equals(event.getString("e"))) {
                    records.add(event.getString("d"));
                }
            }
        }
        return records;
    }

    private static Object track(Req req) {
        String kind = req.param("e", "");
        String record = req.param("d", "");
        if (kind.isEmpty() || record.isEmpty()) {
            return fail(400, "e and d are needed");
        }
        JSONObject event = new JSONObject();
        event.put("e", kind);
        event.put("d", record);
        list(req.store, "ad_events").add(event);
        return ok();
    }

    private static Object image(Req req) throws Exception {
        String name = req.pathParams.get("name");
        if (!name.matches("[0-9a-fA-F]{6}\\.png")) {
            return fail(404, "no image " + name);
        }
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(name.substring(0, 6), 16)));
        g.fillRect(0, 0, 120, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

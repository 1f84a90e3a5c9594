package com.iflytek.stub.server.parts;

import com.google.gson.Gson;
import com.iflytek.printer.blc.pb.nano.CommonProtos$CommonResponse;
import com.iflytek.printer.blc.pb.nano.GetResFileProtos$ResCategory;
import com.iflytek.printer.blc.pb.nano.GetResFileProtos$ResFileRequest;
import com.iflytek.printer.blc.pb.nano.GetResFileProtos$ResFileResponse;
import com.iflytek.printer.blc.pb.nano.GetResFileProtos$ResItem;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.Blc;
import com.iflytek.stub.server.StubPart;
import com.iflytek.stub.server.StubRequest;
import com.iflytek.stub.server.StubResponse;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * STAND-IN server, features-a part (discovery materials). The discovery tab asks the resource
 * service (blc, address key "resDownload") for the materials package; this answers with one item
 * whose link is a zip served here, holding material.json (shop) and sticker.json (stickers).
 * The catalogue is the store's map "discovery" (key "shop" / "sticker": list of categories, each
 * {"name", "images": [{"type", "templateInfo"...}]}; "version"). When a test stores none, a small
 * catalogue of plain pictures stands in. Pictures are drawn here: one solid colour per name.
 */
public class FeaturesAPart implements StubPart {

    private static final String OK = "000000";

    @Override
    public void register(BackendServer server) {
        server.register("/resDownload/", this::resources);
        server.register("/discovery/", this::files);
    }

    private StubResponse resources(StubRequest request) throws Exception {
        Blc.Message message = Blc.decode(request);
        if (message == null) {
            return null;
        }
        GetResFileProtos$ResFileRequest ask;
        try {
            ask = message.parse(new GetResFileProtos$ResFileRequest());
        } catch (Exception e) {
            return null;
        }
        if (ask.type == null || ask.type.isEmpty()) {
            return null;
        }
        String version = version(request);
        GetResFileProtos$ResItem item = new GetResFileProtos$ResItem();
        item.name = "shop_res";
        item.version = version;
        item.upTime = version;
        item.linkUrl = request.server().getBaseUrl() + "/discovery/shop_res.zip";
        GetResFileProtos$ResCategory category = new GetResFileProtos$ResCategory();
        category.res = new GetResFileProtos$ResItem[]{item};
        GetResFileProtos$ResFileResponse response = new GetResFileProtos$ResFileResponse();
        CommonProtos$CommonResponse base = new CommonProtos$CommonResponse();
        base.retCode = OK;
        response.base = base;
        response.type = ask.type;
        response.cat = new GetResFileProtos$ResCategory[]{category};
        return Blc.reply(message, response);
    }

    private StubResponse files(StubRequest request) throws IOException {
        String name = request.subPath;
        if ("shop_res.zip".equals(name)) {
            String base = request.server().getBaseUrl() + "/discovery/img/";
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                put(zip, "material.json", catalogue(request, "shop", base));
                put(zip, "sticker.json", catalogue(request, "sticker", base));
            }
            return StubResponse.bytes("application/zip", out.toByteArray());
        }
        if (name != null && name.startsWith("img/") && name.endsWith(".png")) {
            return StubResponse.bytes("image/png", picture(name.substring(4, name.length() - 4)));
        }
        return null;
    }

    private static String version(StubRequest request) {
        Object v = request.store().map("discovery").get("version");
        return v == null ? "1" : String.valueOf(v);
    }

    @SuppressWarnings("unchecked")
    private static String catalogue(StubRequest request, String kind, String imageBase) {
        Object stored = request.store().map("discovery").get(kind);
        List<Map<String, Object>> categories;
        if (stored instanceof List) {
            categories = (List<Map<String, Object>>) stored;
        } else {
            categories = new ArrayList<>();
            String[] names = "shop".equals(kind)
                    ? new String[]{"Notes", "Timetables"} : new String[]{"Animals", "Plants"};
            for (String n : names) {
                List<Map<String, Object>> images = new ArrayList<>();
                for (int i = 1; i <= 2; i++) {
                    Map<String, Object> image = new LinkedHashMap<>();
                    image.put("type", 0);
                    images.add(image);
                }
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("name", n);
                category.put("images", images);
                categories.add(category);
            }
        }
        // Every image without a link gets a picture served here, named after its place.
        for (Map<String, Object> category : categories) {
            List<Map<String, Object>> images = (List<Map<String, Object>>) category.get("images");
            if (images == null) {
                continue;
            }
            for (int i = 0; i < images.size(); i++) {
                Map<String, Object> image = images.get(i);
                if (!image.containsKey("linkurl")) {
                    image.put("linkurl", imageBase + kind + "_" + category.get("name") + "_" + i + ".png");
                }
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("version", version(request));
        response.put("category", categories);
        return new Gson().toJson(response);
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

package com.iflytek.stub.server.parts;

import com.google.gson.Gson;
import com.iflytek.printer.blc.pb.nano.CommonProtos;
import com.iflytek.printer.blc.pb.nano.GetResFileProtos;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.Blc;
import com.iflytek.stub.server.StubPart;
import com.iflytek.stub.server.StubRequest;
import com.iflytek.stub.server.StubResponse;
import com.iflytek.stub.server.Xxj;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.printer.blc.pb.nano.MathPracticeProtos;
import com.google.protobuf.nano.MessageNano;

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
 * STAND-IN server, features-a part (discovery materials, error book, photo search, Chinese
 * strokes, math practice). The discovery tab asks the resource service (blc, address key
 * "resDownload") for the materials package; this answers with one item
 * whose link is a zip served here, holding material.json (shop) and sticker.json (stickers).
 * The catalogue is the store's map "discovery" (key "shop" / "sticker": list of categories, each
 * {"name", "images": [{"type", "templateInfo"...}]}; "version"). When a test stores none, a small
 * catalogue of plain pictures stands in. Pictures are drawn here: one solid colour per name.
 * <p>Error book (xxjservice thirdPrint/wrongTopic/...): the signed-in user's questions are the
 * store's list "wrongtopics:&lt;user&gt;" (maps shaped like the app's TopicEntity); insert keeps what
 * the app sends (its texts and pictures as the question's search result), the list pages and
 * filters them, the subject list counts them per subject, updates and delete change them.
 * Sources and mistake reasons are the store's lists "wrongtopic.sources" / "wrongtopic.reasons";
 * the app's four kept sources (with the source of the photo-search questions joined, and one
 * online source for the changed questions joined, whose insert keeps the bank's question in its
 * structured form) and four plain reasons stand in when none are stored. Each listed question
 * carries the name of its stored reason code from these reasons ("reasonName").
 * <p>Photo search: pictures PUT to the object store ("oss" address) are kept in the store's map
 * "oss" and served back at the URL the answer names. Finding the questions on a page is the
 * vendor's work: the full-page search answers with the plain answer of one frame covering the
 * whole picture it was given; the question search is answered from the question bank
 * ({@link QuestionBankPart}).
 * <p>Chinese strokes (xxjservice cstroke/character/...): the characters are the store's list
 * "strokes" (maps like RecommendBean); a few stand in. The day's recommendation and the history
 * give them all, the detail the one asked for. Each pinyin's sound address ("voice/&lt;pinyin&gt;.mp3"
 * here) answers with a short silent MP3 made here.
 * <p>Math practice (blc "base", files getoutline / getexercises, told apart by their messages
 * since the file name travels under a hidden parameter name): the outline is the store's map
 * "mathpractice" key "outline" (grades -> books -> rules {code, name}); one grade stands in. A
 * rule code is an operator and a limit ("add10", "sub20", "mul9"); the exercises are worked
 * out from it, their numbers drawn anew for each request (seeded by a request count), so that
 * 换一批 brings another batch of the same rule.
 */
public class FeaturesAPart implements StubPart {

    private static final String OK = "000000";

    @Override
    public void register(BackendServer server) {
        server.register("/resDownload/", this::resources);
        server.register("/discovery/", this::files);
        server.register("/xxjservice/thirdPrint/wrongTopic/", this::errorBook);
        server.register("/xxjservice/cstroke/character/", this::strokes);
        server.register("/base/", this::mathPractice);
        server.register("/oss/", this::oss);
        server.register("/xxjservice/thirdPrint/search/", this::search);
    }

    private StubResponse resources(StubRequest request) throws Exception {
        Blc.Message message = Blc.decode(request);
        if (message == null) {
            return null;
        }
        GetResFileProtos.ResFileRequest ask;
        try {
            ask = message.parse(new GetResFileProtos.ResFileRequest());
        } catch (Exception e) {
            return null;
        }
        if (ask.type == null || ask.type.isEmpty()) {
            return null;
        }
        String version = version(request);
        GetResFileProtos.ResItem item = new GetResFileProtos.ResItem();
        item.name = "shop_res";
        item.version = version;
        item.upTime = version;
        item.linkUrl = request.server().getBaseUrl() + "/discovery/shop_res.zip";
        GetResFileProtos.ResCategory category = new GetResFileProtos.ResCategory();
        category.res = new GetResFileProtos.ResItem[]{item};
        GetResFileProtos.ResFileResponse response = new GetResFileProtos.ResFileResponse();
        CommonProtos.CommonResponse base = new CommonProtos.CommonResponse();
        base.retCode = OK;
        response.base = base;
        response.type = ask.type;
        response.cat = new GetResFileProtos.ResCategory[]{category};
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
        if (name != null && name.startsWith("voice/") && name.endsWith(".mp3")) {
            return StubResponse.bytes("audio/mpeg", silence());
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
                    ? new String[]{"便签", "课程表"} : new String[]{"动物", "植物"};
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

    /**
     * Half a second of silence, as MPEG-1 Layer III: 19 frames (128 kbit/s, 44.1 kHz, mono) of
     * 1152 samples each, whose side information and main data are all zero.
     */
    private static byte[] silence() {
        int frame = 144 * 128000 / 44100;
        byte[] sound = new byte[frame * 19];
        for (int i = 0; i < sound.length; i += frame) {
            sound[i] = (byte) 0xFF;
            sound[i + 1] = (byte) 0xFB;
            sound[i + 2] = (byte) 0x90;
            sound[i + 3] = (byte) 0xC4;
        }
        return sound;
    }

    // ---------------------------------------------------------------- error book

    /** Source code the app joins photo-search questions with (WrongNoteRepositoryImpl). */
    private static final int PHOTO_SOURCE = 5;

    /** Source code of the online questions joined from the changed questions. */
    private static final int SIMILAR_SOURCE = 7;

    private static final String[][] SUBJECTS = {{"01", "语文"}, {"02", "数学"}, {"03", "英语"}, {"05", "物理"},
            {"06", "化学"}, {"12", "历史"}, {"13", "生物"}, {"14", "地理"}, {"19", "科学"}, {"27", "政治"}};

    @SuppressWarnings("unchecked")
    private StubResponse errorBook(StubRequest request) {
        String user = request.store().userOf(Xxj.token(request));
        List<Object> topics = request.store().list("wrongtopics:" + (user == null ? "" : user));
        switch (request.subPath) {
            case "getWrongTopicSources": {
                List<Object> sources = request.store().list("wrongtopic.sources");
                if (sources.isEmpty()) {
                    String[] names = {"作业", "练习", "小考", "大考"};
                    for (int i = 0; i < names.length; i++) {
                        Map<String, Object> source = new LinkedHashMap<>();
                        source.put("sourceCode", i + 1);
                        source.put("sourceName", names[i]);
                        source.put("sourceType", 0);
                        sources.add(source);
                    }
                    // the source the app joins photo-search questions with (kept as search results)
                    Map<String, Object> photo = new LinkedHashMap<>();
                    photo.put("sourceCode", PHOTO_SOURCE);
                    photo.put("sourceName", "拍照搜题");
                    photo.put("sourceType", 0);
                    sources.add(photo);
                    // the online source: questions of the bank joined from the changed questions
                    Map<String, Object> online = new LinkedHashMap<>();
                    online.put("sourceCode", SIMILAR_SOURCE);
                    online.put("sourceName", "同类题");
                    online.put("sourceType", 1);
                    sources.add(online);
                }
                return Xxj.ok(sources);
            }
            case "getSubjectWrongReasons":
                return Xxj.ok(reasons(request));
            case "insertWrongTopic": {
                JsonObject in = Xxj.json(request);
                Map<String, Object> found = new LinkedHashMap<>();
                found.put("topicContentImg", text(in, "topicContentImg"));
                found.put("analysisImg", text(in, "analysisImg"));
                found.put("title", text(in, "title"));
                found.put("aftTopicContent", text(in, "aftTopicContent"));
                found.put("aftTopicAnalysis", text(in, "aftTopicAnalysis"));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("isResult", in.has("isResult") ? in.get("isResult").getAsInt() : 0);
                result.put("aftResult", found);
                result.put("noResult", found);
                // the found question's detail travels as the JSON of its search result
                try {
                    JsonObject bean = com.google.gson.JsonParser.parseString(text(in, "aftTopicAnalysis")).getAsJsonObject();
                    result.put("aftDetailResult", bean.getAsJsonObject("data").get("aftResult"));
                } catch (RuntimeException e) {
                    result.put("aftDetailResult", java.util.Collections.singletonMap("content", text(in, "aftTopicContent")));
                }
                Map<String, Object> topic = new LinkedHashMap<>();
                topic.put("id", String.valueOf(request.store().nextId()));
                topic.put("userId", user);
                topic.put("phaseCode", text(in, "phaseCode"));
                topic.put("gradeCode", or(text(in, "gradeCode"), text(in, "gradecode")));
                topic.put("subjectCode", or(text(in, "subjectCode"), text(in, "subjectcode")));
                topic.put("reasonCode", Math.max(number(in, "reasonCode"), number(in, "reasoncode")));
                topic.put("sourceCode", number(in, "sourceCode"));
                topic.put("reviseStatus", "0");
                topic.put("colorMark", 0);
                topic.put("answerTime", System.currentTimeMillis());
                topic.put("searchResult", result);
                topics.add(0, topic);
                return Xxj.ok(java.util.Collections.singletonMap("id", topic.get("id")));
            }
            case "insertSimilarWrongTopic": {
                // a question of the bank, kept as an online question (its structured form)
                JsonObject in = Xxj.json(request);
                JsonObject record = in.has("addedRecords") && in.get("addedRecords").isJsonObject()
                        ? in.getAsJsonObject("addedRecords") : new JsonObject();
                Map<String, Object> q = QuestionBankPart.find(request, text(record, "topicId"));
                if (q == null) {
                    return Xxj.fail(1, "no question " + text(record, "topicId"));
                }
                Map<String, Object> found = new LinkedHashMap<>();
                found.put("aftTopicContent", q.get("content"));
                found.put("topicContentImg", "");
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("isResult", 1);
                result.put("aftResult", found);
                result.put("noResult", found);
                result.put("aftDetailResult", QuestionBankPart.dataBean(q).get("aftResult"));
                Map<String, Object> topic = new LinkedHashMap<>();
                topic.put("id", String.valueOf(request.store().nextId()));
                topic.put("userId", user);
                topic.put("topicId", q.get("id"));
                topic.put("phaseCode", text(record, "phaseCode"));
                topic.put("gradeCode", text(record, "gradeCode"));
                topic.put("subjectCode", text(in, "subjectCode"));
                topic.put("reasonCode", number(record, "reasonCode"));
                topic.put("sourceCode", SIMILAR_SOURCE);
                topic.put("reviseStatus", "0");
                topic.put("colorMark", 0);
                topic.put("answerTime", System.currentTimeMillis());
                topic.put("searchResult", result);
                topic.put("appQuestionV2", QuestionBankPart.question(q));
                topics.add(0, topic);
                return Xxj.ok(java.util.Collections.singletonMap("id", topic.get("id")));
            }
            case "getUserSubjectWrongTopic": {
                JsonObject in = Xxj.json(request);
                List<Object> subjects = new ArrayList<>();
                for (String[] subject : SUBJECTS) {
                    int total = 0;
                    int unrevised = 0;
                    synchronized (topics) {
                        for (Object o : topics) {
                            Map<String, Object> t = (Map<String, Object>) o;
                            if (subject[0].equals(t.get("subjectCode")) && inGrades(t, text(in, "gradeCode"))) {
                                total++;
                                unrevised += "1".equals(t.get("reviseStatus")) ? 0 : 1;
                            }
                        }
                    }
                    if (total > 0) {
                        Map<String, Object> entity = new LinkedHashMap<>();
                        entity.put("subjectCode", subject[0]);
                        entity.put("subjectName", subject[1]);
                        entity.put("unReviewCount", unrevised);
                        entity.put("totalReviewCount", total);
                        subjects.add(entity);
                    }
                }
                return Xxj.ok(subjects);
            }
            case "getUserWrongTopics": {
                JsonObject in = Xxj.json(request);
                List<Object> found = new ArrayList<>();
                long start = in.has("periodStartTime") ? in.get("periodStartTime").getAsLong() : 0;
                long end = in.has("periodEndTime") ? in.get("periodEndTime").getAsLong() : 0;
                int status = in.has("reviseStatus") ? in.get("reviseStatus").getAsInt() : -1;
                synchronized (topics) {
                    for (Object o : topics) {
                        Map<String, Object> t = (Map<String, Object>) o;
                        long time = ((Number) t.get("answerTime")).longValue();
                        if ((text(in, "subjectCode").isEmpty() || text(in, "subjectCode").equals(t.get("subjectCode")))
                                && inGrades(t, text(in, "gradeCode"))
                                && (status < 0 || String.valueOf(status).equals(t.get("reviseStatus")))
                                && listed(in, "wrongReasonCode", t.get("reasonCode"))
                                && (start <= 0 || time >= start) && (end <= 0 || time <= end)) {
                            // the row names its stored reason from the reasons list
                            Map<String, Object> row = new LinkedHashMap<>(t);
                            row.put("reasonName", reasonName(request, t));
                            found.add(row);
                        }
                    }
                }
                int size = Math.max(1, number(in, "pageSize"));
                int page = Math.max(1, (int) parse(text(in, "currentPage")));
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("wrongTopicThisParamBean", found.subList(Math.min(found.size(), (page - 1) * size),
                        Math.min(found.size(), page * size)));
                bean.put("totalSize", found.size());
                return Xxj.ok(bean);
            }
            case "deleteWrongTopic":
            case "updateWrongTopicStatus":
            case "updateColorMark":
            case "updateWrongTopicReasonCode": {
                JsonObject in = Xxj.json(request);
                String id = text(in, "id");
                synchronized (topics) {
                    for (Object o : topics) {
                        Map<String, Object> t = (Map<String, Object>) o;
                        if (!id.equals(t.get("id"))) {
                            continue;
                        }
                        if (request.subPath.equals("deleteWrongTopic")) {
                            topics.remove(o);
                        } else if (request.subPath.equals("updateWrongTopicStatus")) {
                            t.put("reviseStatus", text(in, "reviseStatus"));
                        } else if (request.subPath.equals("updateColorMark")) {
                            t.put("colorMark", number(in, "colorMark"));
                        } else {
                            t.put("reasonCode", number(in, "wrongReasonCode"));
                            t.put("subjectCode", or(text(in, "subjectCode"), (String) t.get("subjectCode")));
                            t.put("gradeCode", or(text(in, "gradeCode"), (String) t.get("gradeCode")));
                            t.put("sourceCode", in.has("sourceCode") ? number(in, "sourceCode") : t.get("sourceCode"));
                        }
                        return Xxj.ok(null);
                    }
                }
                return Xxj.fail(1, "no question " + id);
            }
            default:
                return null;
        }
    }

    /**
     * The mistake reasons by subject: the store's list "wrongtopic.reasons" ({subjectCode,
     * wrongReasons: [{code, name}]}), four plain reasons for each subject and "default" when none
     * are stored.
     */
    private static List<Object> reasons(StubRequest request) {
        List<Object> reasons = request.store().list("wrongtopic.reasons");
        synchronized (reasons) {
            if (reasons.isEmpty()) {
                String[] names = {"概念不清", "粗心大意", "方法不对", "其他"};
                // "default": the list for a subject that has none of its own
                List<String[]> keys = new ArrayList<>(java.util.Arrays.asList(SUBJECTS));
                keys.add(new String[]{"default", ""});
                for (String[] subject : keys) {
                    List<Object> list = new ArrayList<>();
                    for (int i = 0; i < names.length; i++) {
                        Map<String, Object> reason = new LinkedHashMap<>();
                        reason.put("code", i + 1);
                        reason.put("name", names[i]);
                        list.add(reason);
                    }
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("subjectCode", subject[0]);
                    bean.put("wrongReasons", list);
                    reasons.add(bean);
                }
            }
            return reasons;
        }
    }

    /**
     * The name of a question's stored reason code in its subject's reasons (the "default" list
     * for a subject without its own, as the app looks them up); empty when no reason has the code.
     */
    @SuppressWarnings("unchecked")
    private static String reasonName(StubRequest request, Map<String, Object> topic) {
        Object code = topic.get("reasonCode");
        List<Object> reasons = reasons(request);
        List<Object> subjectList = null;
        List<Object> defaultList = null;
        synchronized (reasons) {
            for (Object o : reasons) {
                Map<String, Object> bean = (Map<String, Object>) o;
                if (String.valueOf(topic.get("subjectCode")).equals(bean.get("subjectCode"))) {
                    subjectList = (List<Object>) bean.get("wrongReasons");
                } else if ("default".equals(bean.get("subjectCode"))) {
                    defaultList = (List<Object>) bean.get("wrongReasons");
                }
            }
        }
        List<Object> list = subjectList != null ? subjectList : defaultList;
        for (Object o : list == null ? new ArrayList<>() : list) {
            Map<String, Object> reason = (Map<String, Object>) o;
            if (code instanceof Number && reason.get("code") instanceof Number
                    && ((Number) code).intValue() == ((Number) reason.get("code")).intValue()) {
                return String.valueOf(reason.get("name"));
            }
        }
        return "";
    }

    /** True when the grade filter (comma-joined codes) is empty or names the question's grade. */
    private static boolean inGrades(Map<String, Object> topic, String grades) {
        return grades.isEmpty() || java.util.Arrays.asList(grades.split(",")).contains(String.valueOf(topic.get("gradeCode")));
    }

    /** True when the request's list under key is missing or empty, or holds value. */
    private static boolean listed(JsonObject in, String key, Object value) {
        if (!in.has(key) || !in.get(key).isJsonArray() || in.getAsJsonArray(key).size() == 0) {
            return true;
        }
        for (JsonElement e : in.getAsJsonArray(key)) {
            if (e.getAsLong() == ((Number) value).longValue()) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- photo search

    private StubResponse oss(StubRequest request) {
        Map<String, Object> kept = request.store().map("oss");
        if ("PUT".equals(request.method)) {
            kept.put(request.subPath, request.body);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", java.util.Collections.singletonMap("url",
                    request.server().getBaseUrl() + "/oss/" + request.subPath));
            return StubResponse.json(answer);
        }
        Object bytes = kept.get(request.subPath);
        return bytes == null ? null : StubResponse.bytes("image/jpeg", (byte[]) bytes);
    }

    private StubResponse search(StubRequest request) throws IOException {
        if (!"fullPageSearch".equals(request.subPath)) {
            return null;
        }
        String path = Xxj.form(request).get("imagePath");
        String prefix = request.server().getBaseUrl() + "/oss/";
        Object bytes = path != null && path.startsWith(prefix)
                ? request.store().map("oss").get(path.substring(prefix.length())) : null;
        BufferedImage image = bytes == null ? null : ImageIO.read(new java.io.ByteArrayInputStream((byte[]) bytes));
        if (image == null) {
            return Xxj.fail(1, "no picture at " + path);
        }
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("x", 0);
        frame.put("y", 0);
        frame.put("w", image.getWidth());
        frame.put("h", image.getHeight());
        frame.put("score", 1.0);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("width", image.getWidth());
        page.put("height", image.getHeight());
        page.put("fgsResultList", java.util.Collections.singletonList(frame));
        return Xxj.ok(page);
    }

    // ---------------------------------------------------------------- Chinese strokes

    @SuppressWarnings("unchecked")
    private StubResponse strokes(StubRequest request) {
        List<Map<String, Object>> characters = new ArrayList<>();
        List<Object> stored = request.store().list("strokes");
        synchronized (stored) {
            for (Object o : stored) {
                characters.add((Map<String, Object>) o);
            }
        }
        String base = request.server().getBaseUrl() + "/discovery/";
        if (characters.isEmpty()) {
            characters.add(character("人", "人", "rén", new String[]{"撇", "捺"}, "独体字", new String[]{"人们", "大人"}, base));
            characters.add(character("口", "口", "kǒu", new String[]{"竖", "横折", "横"}, "独体字", new String[]{"门口", "口水"}, base));
            characters.add(character("大", "大", "dà", new String[]{"横", "撇", "捺"}, "独体字", new String[]{"大小", "大人"}, base));
        }
        switch (request.subPath) {
            case "getRecommend":
            case "getRecommendHistory":
                return Xxj.ok(characters);
            case "getCharacterDetail": {
                String asked = text(Xxj.json(request), "character");
                for (Map<String, Object> c : characters) {
                    if (asked.equals(c.get("character"))) {
                        return Xxj.ok(c);
                    }
                }
                return Xxj.fail(1, "no character " + asked);
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> character(String character, String radical, String pinyin, String[] strokes,
                                                 String structure, String[] words, String base) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("character", character);
        c.put("radical", radical);
        c.put("strokeCount", strokes.length);
        c.put("structure", structure);
        Map<String, Object> sound = new LinkedHashMap<>();
        sound.put("pinyin", pinyin);
        sound.put("symbol", pinyin);
        sound.put("url", base + "voice/" + pinyin + ".mp3");
        c.put("pronunciation", java.util.Collections.singletonList(sound));
        c.put("mean", java.util.Collections.singletonList(character));
        c.put("groupWord", java.util.Arrays.asList(words));
        c.put("idioms", new ArrayList<>());
        c.put("synonym", new ArrayList<>());
        c.put("antonym", new ArrayList<>());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < strokes.length; i++) {
            Map<String, Object> stroke = new LinkedHashMap<>();
            stroke.put("name", strokes[i]);
            stroke.put("image", "stroke_" + (int) character.charAt(0) + "_" + i + ".png");
            list.add(stroke);
        }
        c.put("stroke", list);
        c.put("strokeUrlPrefix", base + "img/");
        return c;
    }

    // ---------------------------------------------------------------- math practice

    /** Counts the exercise requests: each seeds its own batch. */
    private final java.util.concurrent.atomic.AtomicLong batches = new java.util.concurrent.atomic.AtomicLong();

    @SuppressWarnings("unchecked")
    private StubResponse mathPractice(StubRequest request) throws Exception {
        Blc.Message message = Blc.decode(request);
        if (message == null) {
            return null;
        }
        // The file name (getoutline / getexercises) travels under a name the code hides: the two
        // requests are told apart by their messages. An exercises request names its rule; the
        // outline request is the common header alone, without extras (as parsing it again gives
        // the same bytes).
        MathPracticeProtos.GetExercisesRequest ask;
        MathPracticeProtos.GetOutlineRequest plain;
        try {
            ask = message.parse(new MathPracticeProtos.GetExercisesRequest());
            plain = message.parse(new MathPracticeProtos.GetOutlineRequest());
        } catch (Exception e) {
            return null;
        }
        boolean outline = ask.ruleCode == null || ask.ruleCode.isEmpty();
        if (outline && (plain.base == null || (plain.extra != null && plain.extra.length > 0) || MessageNano.toByteArray(plain).length != message.protobuf.length)) {
            return null;
        }
        CommonProtos.CommonResponse base = new CommonProtos.CommonResponse();
        base.retCode = OK;
        if (outline) {
            MathPracticeProtos.OutlineResponse response = new MathPracticeProtos.OutlineResponse();
            response.base = base;
            Object stored = request.store().map("mathpractice").get("outline");
            List<Map<String, Object>> grades = stored instanceof List ? (List<Map<String, Object>>) stored
                    : java.util.Collections.singletonList(grade("一年级", "上册",
                    new String[][]{{"add10", "10以内加法"}, {"sub10", "10以内减法"}}));
            response.grades = new MathPracticeProtos.Grade[grades.size()];
            for (int g = 0; g < grades.size(); g++) {
                MathPracticeProtos.Grade grade = new MathPracticeProtos.Grade();
                grade.name = String.valueOf(grades.get(g).get("name"));
                List<Map<String, Object>> books = (List<Map<String, Object>>) grades.get(g).get("books");
                grade.books = new MathPracticeProtos.Book[books.size()];
                for (int b = 0; b < books.size(); b++) {
                    MathPracticeProtos.Book book = new MathPracticeProtos.Book();
                    book.name = String.valueOf(books.get(b).get("name"));
                    List<Map<String, Object>> rules = (List<Map<String, Object>>) books.get(b).get("rules");
                    book.rules = new MathPracticeProtos.Rule[rules.size()];
                    for (int r = 0; r < rules.size(); r++) {
                        book.rules[r] = new MathPracticeProtos.Rule();
                        book.rules[r].code = String.valueOf(rules.get(r).get("code"));
                        book.rules[r].name = String.valueOf(rules.get(r).get("name"));
                    }
                    grade.books[b] = book;
                }
                response.grades[g] = grade;
            }
            return Blc.reply(message, response);
        }
        String code = ask.ruleCode == null ? "" : ask.ruleCode;
        String op = code.replaceAll("[0-9]", "");
        int limit = Math.max(2, (int) parse(code.replaceAll("[^0-9]", "")));
        MathPracticeProtos.ExerciseResponse response = new MathPracticeProtos.ExerciseResponse();
        response.base = base;
        response.exercises = new String[Math.max(0, ask.count)];
        java.util.Random numbers = new java.util.Random(batches.incrementAndGet());
        for (int i = 0; i < response.exercises.length; i++) {
            int a = numbers.nextInt(limit + 1);
            int b = numbers.nextInt(limit + 1);
            switch (op) {
                case "sub":
                    response.exercises[i] = Math.max(a, b) + "-" + Math.min(a, b) + "=";
                    break;
                case "mul":
                    response.exercises[i] = a + "\\times " + b + "=";
                    break;
                default:
                    response.exercises[i] = Math.min(a, limit - b) + "+" + b + "=";
            }
        }
        return Blc.reply(message, response);
    }

    private static Map<String, Object> grade(String gradeName, String bookName, String[][] rules) {
        List<Object> ruleList = new ArrayList<>();
        for (String[] r : rules) {
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("code", r[0]);
            rule.put("name", r[1]);
            ruleList.add(rule);
        }
        Map<String, Object> book = new LinkedHashMap<>();
        book.put("name", bookName);
        book.put("rules", ruleList);
        Map<String, Object> grade = new LinkedHashMap<>();
        grade.put("name", gradeName);
        grade.put("books", java.util.Collections.singletonList(book));
        return grade;
    }

    // ---------------------------------------------------------------- helpers

    private static String text(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }

    private static int number(JsonObject in, String key) {
        return (int) parse(text(in, key));
    }

    private static String or(String a, String b) {
        return a == null || a.isEmpty() ? b : a;
    }

    private static long parse(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : (long) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

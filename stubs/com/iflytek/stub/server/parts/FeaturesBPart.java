/*
 * Serves poetry, new-word, knowledge-card and AI-ability requests on a backend server. register
 * binds each path prefix to one handler, which switches on the request's sub-path and returns null
 * for any sub-path it does not know. Handlers read the shared store through the request, copying
 * stored lists while holding their lock. They fall back to built-in sample poems, words, catalog
 * or cards when the stored list is empty or the keyed entry is missing. Each answer is built from
 * insertion-ordered maps and then passed to Xxj.ok or StubResponse.json.
 */
package com.iflytek.stub.server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.StubPart;
import com.iflytek.stub.server.StubRequest;
import com.iflytek.stub.server.StubResponse;
import com.iflytek.stub.server.Xxj;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * STAND-IN server, features-b part.
 * <ul>
 * <li>Poetry world (xxjservice poem/learning/...): the poems are the store's list "poems" (maps
 * with poemId, title, poet, dynasty, grade, type, tag, content, appreciate, poetInfo,
 * explains[{sentence, explain, word_explain}]); when a test stores none, a few classical poems
 * stand in. Types are gathered from the poems, lists are filtered by the asked field ("grade",
 * "poet", "type", "dynasty", "tag") and paged, the search matches title, poet and content.</li>
 * <li>New words (xxjservice midrecitewords/newWord/...): the dictionary is the store's list
 * "dictionary" (maps like WordDetail: wordId, wordName, wordPronunciation, wordMeaning, example);
 * a small one stands in. The word book is kept per signed-in user in the map "newwords"; insert
 * gives each entry a new yytId, list pages newest first, delete removes by yytId.</li>
 * <li>Knowledge cards of math and the sciences (xxjservice midtsp/common/getBookContents and
 * getKnowledgeCard): the catalog is the store's map "knowledge" under the subject code (a map like
 * the catalog answer: junior/senior lists of publishers with their books, each book's "units"
 * being the JSON text of [{code, name, courses:[{code, name}]}]); the cards are the store's map
 * "knowledgecards" under the chapter code that the app asks for (version_book_unit_course, a list
 * of {knowledgeId, name, content}). When a test stores none, one junior publisher with one book of
 * two units stands in, its cards being the course names with a line of text.</li>
 * <li>AI ability (fixed hosts of the aiability library, moved onto the backend): tokens at
 * /&lt;host&gt;/auth/v2/token (kept in the map "aiability.tokens"; a token stored in the map
 * "aiability.overdue" is answered with code 700001), handwriting and picture recognition, and
 * the math correction. Recognition is the vendor's own work, so the answers are plain ones
 * computed from the request: handwriting gives "strokes:N" for N strokes, a picture gives
 * "image WxH"; the correction scores nothing and marks each question as not corrected.</li>
 * </ul>
 */
public class FeaturesBPart implements StubPart {

    private static final String AI_OK = "000000";

    @Override
    public void register(BackendServer server) {
        server.register("/xxjservice/poem/learning/", this::poetry);
        server.register("/xxjservice/midrecitewords/newWord/", this::newWords);
        server.register("/xxjservice/midtsp/common/", this::knowledgeCards);
        for (String host : new String[]{"release-api.example", "pre-api.example", "ocr-api.example",
                "pre-aiplat.example", "correction-service.example"}) {
            server.register("/" + host + "/", this::aiAbility);
        }
    }

    // ---------------------------------------------------------------- poetry

    private StubResponse poetry(StubRequest request) {
        List<Map<String, Object>> poems = poems(request);
        switch (request.subPath) {
            case "getPoemTypes": {
                Map<String, Object> types = new LinkedHashMap<>();
                types.put("grades", distinct(poems, "grade"));
                types.put("dynasties", distinct(poems, "dynasty"));
                types.put("poets", distinct(poems, "poet"));
                types.put("types", distinct(poems, "type"));
                types.put("tags", distinct(poems, "tag"));
                return Xxj.ok(returnValue(types));
            }
            case "getPoemInfos": {
                JsonObject body = Xxj.json(request);
                String field = string(body, "searchType");
                String word = string(body, "searchWord");
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> poem : poems) {
                    if (field.isEmpty() || word.isEmpty() || word.equals(String.valueOf(poem.get(field)))) {
                        found.add(poem);
                    }
                }
                return Xxj.ok(page(found, body));
            }
            case "searchPoemInfo": {
                JsonObject body = Xxj.json(request);
                String word = string(body, "search");
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> poem : poems) {
                    if (!word.isEmpty() && (contains(poem, "title", word) || contains(poem, "poet", word)
                            || contains(poem, "content", word))) {
                        found.add(poem);
                    }
                }
                return Xxj.ok(page(found, body));
            }
            case "getPoemDetail": {
                int poemId = Xxj.json(request).has("poemId") ? Xxj.json(request).get("poemId").getAsInt() : -1;
                for (Map<String, Object> poem : poems) {
                    if (number(poem.get("poemId")) == poemId) {
                        Map<String, Object> detail = new LinkedHashMap<>(poem);
                        String content = String.valueOf(poem.get("content"));
                        detail.putIfAbsent("ttsTitle", poem.get("title"));
                        detail.putIfAbsent("ttsPoet", poem.get("poet"));
                        detail.putIfAbsent("ttsContent", content);
                        detail.putIfAbsent("poemDetailResource", lines(content));
                        return Xxj.ok(returnValue(detail));
                    }
                }
                Map<String, Object> none = new LinkedHashMap<>();
                none.put("result", false);
                none.put("message", "no poem " + poemId);
                return Xxj.ok(none);
            }
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> poems(StubRequest request) {
        List<Object> stored = request.store().list("poems");
        List<Map<String, Object>> poems = new ArrayList<>();
        synchronized (stored) {
            for (Object o : stored) {
                poems.add((Map<String, Object>) o);
            }
        }
        if (poems.isEmpty()) {
            poems.add(poem(1, "静夜思", "李白", "唐", "一年级下册", "诗", "思乡",
                    "床前明月光，疑是地上霜。\n举头望明月，低头思故乡。"));
            poems.add(poem(2, "春晓", "孟浩然", "唐", "一年级下册", "诗", "写景",
                    "春眠不觉晓，处处闻啼鸟。\n夜来风雨声，花落知多少。"));
            poems.add(poem(3, "咏鹅", "骆宾王", "唐", "一年级上册", "诗", "咏物",
                    "鹅，鹅，鹅，曲项向天歌。\n白毛浮绿水，红掌拨清波。"));
            poems.add(poem(4, "登鹳雀楼", "王之涣", "唐", "二年级上册", "诗", "写景",
                    "白日依山尽，黄河入海流。\n欲穷千里目，更上一层楼。"));
            poems.add(poem(5, "绝句", "杜甫", "唐", "二年级下册", "诗", "写景",
                    "两个黄鹂鸣翠柳，一行白鹭上青天。\n窗含西岭千秋雪，门泊东吴万里船。"));
            poems.add(poem(6, "赋得古原草送别", "白居易", "唐", "二年级下册", "诗", "咏物",
                    "离离原上草，一岁一枯荣。\n野火烧不尽，春风吹又生。"));
        }
        return poems;
    }

    private static Map<String, Object> poem(int id, String title, String poet, String dynasty, String grade,
                                            String type, String tag, String content) {
        Map<String, Object> poem = new LinkedHashMap<>();
        poem.put("poemId", id);
        poem.put("title", title);
        poem.put("poet", poet);
        poem.put("dynasty", dynasty);
        poem.put("grade", grade);
        poem.put("type", type);
        poem.put("tag", tag);
        poem.put("content", content);
        return poem;
    }

    private static Map<String, Object> page(List<Map<String, Object>> found, JsonObject body) {
        int page = Math.max(1, body.has("page") ? body.get("page").getAsInt() : 1);
        int size = body.has("size") && body.get("size").getAsInt() > 0 ? body.get("size").getAsInt() : 10;
        List<Map<String, Object>> previews = new ArrayList<>();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            Map<String, Object> poem = found.get(i);
            Map<String, Object> preview = new LinkedHashMap<>();
            preview.put("poemId", poem.get("poemId"));
            preview.put("title", poem.get("title"));
            preview.put("dynasty", poem.get("dynasty"));
            preview.put("poet", poem.get("poet"));
            previews.add(preview);
        }
        Map<String, Object> data = returnValue(previews);
        data.put("totalNumber", found.size());
        data.put("studyNumber", 0);
        return data;
    }

    private static Map<String, Object> returnValue(Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", true);
        data.put("message", "success");
        data.put("returnValue", value);
        return data;
    }

    private static List<String> distinct(List<Map<String, Object>> poems, String field) {
        LinkedHashSet<String> values = new LinkedHashSet<>();
        for (Map<String, Object> poem : poems) {
            Object v = poem.get(field);
            if (v != null && !String.valueOf(v).isEmpty()) {
                values.add(String.valueOf(v));
            }
        }
        return new ArrayList<>(values);
    }

    private static List<String> lines(String content) {
        List<String> lines = new ArrayList<>();
        for (String line : content.split("\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    private static boolean contains(Map<String, Object> poem, String field, String word) {
        Object v = poem.get(field);
        return v != null && String.valueOf(v).contains(word);
    }

    // ---------------------------------------------------------------- knowledge cards

    @SuppressWarnings("unchecked")
    private StubResponse knowledgeCards(StubRequest request) {
        switch (request.subPath) {
            case "getBookContents": {
                String subject = Xxj.form(request).getOrDefault("subjectCode", "");
                Object stored = request.store().map("knowledge").get(subject);
                return Xxj.ok(stored != null ? stored : defaultCatalog(subject));
            }
            case "getKnowledgeCard": {
                String chapter = string(Xxj.json(request), "chapterCode");
                Object cards = request.store().map("knowledgecards").get(chapter);
                if (cards == null) {
                    cards = defaultCards(chapter);
                }
                return Xxj.ok(java.util.Collections.singletonMap("cards", cards));
            }
            default:
                return null;
        }
    }

    private static final String[][] DEFAULT_COURSES = {
            {"c1", "有理数的概念"}, {"c2", "有理数的加法"}, {"c3", "整式的概念"}, {"c4", "整式的加减"}};

    private static Map<String, Object> defaultCatalog(String subject) {
        String units = "[{\"code\":\"u1\",\"name\":\"第一章 有理数\",\"courses\":[{\"code\":\"c1\",\"name\":\"有理数的概念\"},"
                + "{\"code\":\"c2\",\"name\":\"有理数的加法\"}]},{\"code\":\"u2\",\"name\":\"第二章 整式\",\"courses\":["
                + "{\"code\":\"c3\",\"name\":\"整式的概念\"},{\"code\":\"c4\",\"name\":\"整式的加减\"}]}]";
        Map<String, Object> book = new LinkedHashMap<>();
        book.put("bookId", subject + "-7a");
        book.put("gradeCode", "07");
        book.put("gradeName", "七年级");
        book.put("volumeCode", "01");
        book.put("volumeName", "上册");
        book.put("units", units);
        Map<String, Object> publisher = new LinkedHashMap<>();
        publisher.put("publisherCode", "p1");
        publisher.put("publisherName", "人民教育出版社");
        publisher.put("versionCode", "v1");
        publisher.put("versionName", "人教版");
        publisher.put("phaseCode", "04");
        publisher.put("bookList", java.util.Collections.singletonList(book));
        Map<String, Object> catalog = new LinkedHashMap<>();
        catalog.put("junior", java.util.Collections.singletonList(publisher));
        catalog.put("senior", new ArrayList<>());
        return catalog;
    }

    private static List<Object> defaultCards(String chapter) {
        List<Object> cards = new ArrayList<>();
        for (String[] course : DEFAULT_COURSES) {
            // the app asks by version_book_unit_course (e.g. "v1_02-7a_u1_c1")
            if (course[0].equals(chapter) || chapter.endsWith("_" + course[0])) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("knowledgeId", chapter + "-1");
                card.put("name", course[1]);
                card.put("content", "<p>" + course[1] + "</p>");
                card.put("watchCount", 0);
                cards.add(card);
            }
        }
        return cards;
    }

    // ---------------------------------------------------------------- new words

    private StubResponse newWords(StubRequest request) {
        Map<String, String> form = Xxj.form(request);
        List<Object> book = book(request);
        switch (request.subPath) {
            case "getWordInfo": {
                String name = form.getOrDefault("wordName", "").trim();
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> word : dictionary(request)) {
                    if (name.equalsIgnoreCase(String.valueOf(word.get("wordName")))) {
                        Map<String, Object> detail = new LinkedHashMap<>(word);
                        Map<String, Object> entry = find(book, "wordId", number(word.get("wordId")));
                        detail.put("addToWordBook", entry != null);
                        if (entry != null) {
                            detail.put("yytId", entry.get("yytId"));
                        }
                        found.add(detail);
                    }
                }
                return Xxj.ok(found);
            }
            case "insertWord": {
                long wordId = parse(form.get("wordId"));
                Map<String, Object> word = find(dictionary(request), "wordId", wordId);
                if (word == null) {
                    return Xxj.fail(1, "no word " + wordId);
                }
                Map<String, Object> entry = find(book, "wordId", wordId);
                if (entry == null) {
                    entry = new LinkedHashMap<>(word);
                    entry.put("yytId", (int) request.store().nextId());
                    entry.put("addToWordBook", true);
                    book.add(0, entry);
                }
                return Xxj.ok(entry.get("yytId"));
            }
            case "getWordList": {
                int offset = (int) parse(form.get("offset"));
                int count = form.containsKey("count") ? (int) parse(form.get("count")) : 20;
                List<Object> words = new ArrayList<>();
                synchronized (book) {
                    for (int i = offset; i < book.size() && i < offset + count; i++) {
                        words.add(book.get(i));
                    }
                }
                Map<String, Object> plan = new LinkedHashMap<>();
                plan.put("offset", offset + words.size());
                plan.put("total", book.size());
                plan.put("wordDetailList", words);
                return Xxj.ok(plan);
            }
            case "deleteWord": {
                JsonObject body = Xxj.json(request);
                List<Long> ids = new ArrayList<>();
                if (body.has("yytIdList")) {
                    for (JsonElement e : body.getAsJsonArray("yytIdList")) {
                        ids.add(e.getAsLong());
                    }
                }
                synchronized (book) {
                    book.removeIf(o -> ids.contains(number(((Map<?, ?>) o).get("yytId"))));
                }
                return Xxj.ok(null);
            }
            default:
                return null;
        }
    }

    /** The signed-in user's word book, newest first. */
    @SuppressWarnings("unchecked")
    private static List<Object> book(StubRequest request) {
        String user = request.store().userOf(Xxj.token(request));
        return request.store().list("newwords:" + (user == null ? "" : user));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> dictionary(StubRequest request) {
        List<Object> stored = request.store().list("dictionary");
        List<Map<String, Object>> words = new ArrayList<>();
        synchronized (stored) {
            for (Object o : stored) {
                words.add((Map<String, Object>) o);
            }
        }
        if (words.isEmpty()) {
            words.add(word(101, "apple", "ˈæpl", "n. 苹果", "I eat an apple every day.", "我每天吃一个苹果。"));
            words.add(word(102, "book", "bʊk", "n. 书", "This is my book.", "这是我的书。"));
            words.add(word(103, "happy", "ˈhæpi", "adj. 快乐的", "We are happy.", "我们很快乐。"));
        }
        return words;
    }

    private static Map<String, Object> word(int id, String name, String phonetic, String meaning, String en, String cn) {
        Map<String, Object> word = new LinkedHashMap<>();
        word.put("wordId", id);
        word.put("yytId", 0);
        word.put("wordName", name);
        word.put("wordPronunciation", phonetic);
        word.put("wordUkPronunciation", phonetic);
        word.put("wordMeaning", meaning);
        List<Map<String, String>> examples = new ArrayList<>();
        Map<String, String> example = new LinkedHashMap<>();
        example.put("en", en);
        example.put("cn", cn);
        examples.add(example);
        word.put("example", examples);
        return word;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(List<?> list, String field, long value) {
        synchronized (list) {
            for (Object o : list) {
                Map<String, Object> m = (Map<String, Object>) o;
                if (number(m.get(field)) == value) {
                    return m;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- AI ability

    private StubResponse aiAbility(StubRequest request) {
        String path = request.subPath;
        if (path.equals("auth/v2/token")) {
            String token = "ai-" + request.store().nextId();
            request.store().map("aiability.tokens").put(token, System.currentTimeMillis());
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("retCode", AI_OK);
            answer.put("accessToken", token);
            return StubResponse.json(answer);
        }
        if (!path.startsWith("v2/")) {
            return null;
        }
        String token = request.header("token");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("traceId", "trace-" + request.store().nextId());
        if (token == null || !request.store().map("aiability.tokens").containsKey(token)
                || request.store().map("aiability.overdue").containsKey(token)) {
            answer.put("code", "700001");
            return StubResponse.json(answer);
        }
        JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
        answer.put("code", AI_OK);
        switch (path) {
            case "v2/recognition/handwrite":
            case "v2/recognition/page": {
                int strokes = body.has("content") && body.get("content").isJsonArray()
                        ? body.getAsJsonArray("content").size() : 0;
                Map<String, Object> doc = new LinkedHashMap<>();
                doc.put("content", "strokes:" + strokes);
                doc.put("candidates", new ArrayList<>());
                answer.put("data", single("doc", doc));
                return StubResponse.json(answer);
            }
            case "v2/recognition/ocr": {
                String text = "image";
                try {
                    byte[] bytes = Base64.getMimeDecoder().decode(string(body, "image"));
                    BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                    text = image == null ? "image" : "image " + image.getWidth() + "x" + image.getHeight();
                } catch (Exception e) {
                    // not a picture: the plain answer stays "image"
                }
                Map<String, Object> doc = new LinkedHashMap<>();
                doc.put("content", text);
                List<String> words = new ArrayList<>();
                for (String w : text.split(" ")) {
                    words.add(w);
                }
                doc.put("wordContent", words);
                Map<String, Object> data = single("doc", doc);
                Map<String, Object> region = new LinkedHashMap<>();
                region.put("recog", java.util.Collections.singletonMap("content", text));
                region.put("impAttributes", java.util.Collections.singletonMap("paragraphType", 1));
                List<Object> regions = new ArrayList<>();
                regions.add(region);
                data.put("region", regions);
                answer.put("data", data);
                return StubResponse.json(answer);
            }
            case "v2/correct/math": {
                List<Object> results = new ArrayList<>();
                JsonArray topics = body.has("topicList") ? body.getAsJsonArray("topicList") : new JsonArray();
                for (JsonElement topic : topics) {
                    Map<String, Object> result = new LinkedHashMap<>();
                    result.put("topicId", string(topic.getAsJsonObject(), "topicId"));
                    result.put("wholeScore", 0.0);
                    result.put("exceptFlag", true);
                    result.put("review_type", "");
                    results.add(result);
                }
                answer.put("data", java.util.Collections.singletonMap("result", results));
                return StubResponse.json(answer);
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> single(String key, Object item) {
        List<Object> list = new ArrayList<>();
        list.add(item);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, list);
        return data;
    }

    // ---------------------------------------------------------------- helpers

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null ? -1 : parse(String.valueOf(value));
    }

    private static long parse(String text) {
        try {
            return text == null ? -1 : (long) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

package com.iflytek.stub.server.parts;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.StubPart;
import com.iflytek.stub.server.StubRequest;
import com.iflytek.stub.server.StubResponse;
import com.iflytek.stub.server.Xxj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN server part: the English knowledge cards (the knowledge-card screen's English tab).
 * <ul>
 * <li>xxjservice recitewords/book/getUnifyCatalogList (form phaseCode): the presses of the store's
 * map "english.catalog" under the phase code (a list of {code, name, publishList:[{code, name,
 * version, gradeList:[{code, name, volumeCode, bookId}]}]}).</li>
 * <li>recitewords/book/getUnifyBookUnitList (form bookId): the store's map "english.units" under
 * the book id ({unitList:[{unitId, name, title}], book:{bookId, bookName, gradeInfo:{code, name}}}).</li>
 * <li>xxj/midengtsp/section/getUnitChapter (JSON unitId, unifyBookId): the store's map
 * "english.chapters" under "&lt;book&gt;_&lt;unit&gt;" (a list of {chapterTitle, chapterCode}).</li>
 * <li>xxj/midengtsp/common/getKnowledgeCard (JSON chapterCode): the store's map "english.cards"
 * under the chapter code (a list of {anchorId, anchorName, cards:[{knowledgeId, name, content,
 * cardType}]}; a card's content is the JSON text of its parts, e.g. {name,
 * card2ExampleAndUsageNotices:[{content, example:[..]}]} for type 1).</li>
 * </ul>
 * When a test stores none, one junior book (人教版 七年级上册) of two units with one section each
 * stands in; each section has one usage card on the unit's title sentence. A phase, book, unit or chapter
 * that the store does not know gives an empty list.
 */
public class EnglishCardsPart implements StubPart {

    private static final String BOOK = "en-07-01";
    private static final String[][] UNITS = {{"1", "Unit 1", "My name's Gina."}, {"2", "Unit 2", "This is my sister."}};

    @Override
    public void register(BackendServer server) {
        server.register("/xxjservice/recitewords/book/", this::books);
        server.register("/xxjservice/xxj/midengtsp/", this::cards);
    }

    private StubResponse books(StubRequest request) {
        Map<String, String> form = Xxj.form(request);
        switch (request.subPath) {
            case "getUnifyCatalogList": {
                String phase = form.getOrDefault("phaseCode", "");
                Object stored = request.store().map("english.catalog").get(phase);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("catalogList", stored != null ? stored : "04".equals(phase) ? defaultCatalog() : new ArrayList<>());
                return Xxj.ok(data);
            }
            case "getUnifyBookUnitList": {
                String bookId = form.getOrDefault("bookId", "");
                Object stored = request.store().map("english.units").get(bookId);
                return Xxj.ok(stored != null ? stored : BOOK.equals(bookId) ? defaultUnits() : Collections.emptyMap());
            }
            default:
                return null;
        }
    }

    private StubResponse cards(StubRequest request) {
        JsonObject body = Xxj.json(request);
        switch (request.subPath) {
            case "section/getUnitChapter": {
                String book = text(body, "unifyBookId");
                String unit = text(body, "unitId");
                Object stored = request.store().map("english.chapters").get(book + "_" + unit);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("unifyBookId", book);
                data.put("unitId", unit.isEmpty() ? 0 : Integer.parseInt(unit));
                data.put("chapterList", stored != null ? stored : BOOK.equals(book) ? defaultChapters(unit) : new ArrayList<>());
                return Xxj.ok(data);
            }
            case "common/getKnowledgeCard": {
                String chapter = text(body, "chapterCode");
                Object stored = request.store().map("english.cards").get(chapter);
                return Xxj.ok(stored != null ? stored : defaultCards(chapter));
            }
            default:
                return null;
        }
    }

    private static List<Object> defaultCatalog() {
        Map<String, Object> grade = new LinkedHashMap<>();
        grade.put("code", "07");
        grade.put("name", "七年级");
        grade.put("volumeCode", "01");
        grade.put("bookId", BOOK);
        Map<String, Object> publish = new LinkedHashMap<>();
        publish.put("code", "75");
        publish.put("name", "人教版");
        publish.put("version", "go-for-it");
        publish.put("gradeList", Collections.singletonList(grade));
        Map<String, Object> press = new LinkedHashMap<>();
        press.put("code", "p1");
        press.put("name", "人民教育出版社");
        press.put("publishList", Collections.singletonList(publish));
        return new ArrayList<>(Collections.singletonList(press));
    }

    private static Map<String, Object> defaultUnits() {
        List<Object> units = new ArrayList<>();
        for (String[] u : UNITS) {
            Map<String, Object> unit = new LinkedHashMap<>();
            unit.put("unitId", Integer.parseInt(u[0]));
            unit.put("name", u[1]);
            unit.put("title", u[2]);
            units.add(unit);
        }
        Map<String, Object> gradeInfo = new LinkedHashMap<>();
        gradeInfo.put("code", "07");
        gradeInfo.put("name", "七年级");
        Map<String, Object> book = new LinkedHashMap<>();
        book.put("bookId", BOOK);
        book.put("bookName", "人教版 七年级上册");
        book.put("gradeInfo", gradeInfo);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unitList", units);
        data.put("book", book);
        return data;
    }

    private static List<Object> defaultChapters(String unit) {
        List<Object> chapters = new ArrayList<>();
        for (String[] u : UNITS) {
            if (u[0].equals(unit)) {
                Map<String, Object> chapter = new LinkedHashMap<>();
                chapter.put("chapterTitle", "Section A " + u[2]);
                chapter.put("chapterCode", BOOK + "_" + u[0] + "_a");
                chapters.add(chapter);
            }
        }
        return chapters;
    }

    private static List<Object> defaultCards(String chapter) {
        List<Object> anchors = new ArrayList<>();
        for (String[] u : UNITS) {
            if ((BOOK + "_" + u[0] + "_a").equals(chapter)) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("knowledgeId", chapter + "-1");
                card.put("name", u[2]);
                // a usage card (type 1): its content is the JSON text of name and usages
                Map<String, Object> usage = new LinkedHashMap<>();
                usage.put("content", "自我介绍和介绍他人时的句型。");
                usage.put("example", Collections.singletonList(u[2]));
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("name", u[2]);
                content.put("card2ExampleAndUsageNotices", Collections.singletonList(usage));
                card.put("content", new Gson().toJson(content));
                card.put("cardType", 1);
                card.put("watchCount", 0);
                Map<String, Object> anchor = new LinkedHashMap<>();
                anchor.put("anchorId", chapter);
                anchor.put("anchorName", u[1] + " 重点句型");
                anchor.put("cards", Collections.singletonList(card));
                anchors.add(anchor);
            }
        }
        return anchors;
    }

    private static String text(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }
}

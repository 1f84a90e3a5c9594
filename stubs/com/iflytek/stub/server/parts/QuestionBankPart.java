package com.iflytek.stub.server.parts;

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
 * STAND-IN server, question bank part (photo search, questions by id, similar and changed
 * questions). Recognising a photographed question is the vendor's own work; here the bank is the
 * store's list "questionbank" (maps {id, subjectCode, subjectName, phaseCode, section, content,
 * answer, analysis, knowledge, comment}; texts are HTML fragments) and every answer comes plainly
 * from it:
 * <ul>
 * <li>thirdPrint/search/getQuestionByImage: the bank's questions of the asker's phase (a question
 * without a phase is of every phase); with none stored, the photo matches none.</li>
 * <li>thirdPrint/search/getQuestionById: the bank's question of that id.</li>
 * <li>ask/search/searchSimilarQuestions: the ids of the bank's other questions of the asked
 * question's subject, at most the asked size.</li>
 * <li>midwtb/practice/getStrongerTopics: the question of that id and the bank's other questions of
 * its subject and section, as the app's structured questions.</li>
 * </ul>
 */
public class QuestionBankPart implements StubPart {

    @Override
    public void register(BackendServer server) {
        server.register("/xxjservice/thirdPrint/search/", this::search);
        server.register("/xxjservice/ask/search/", this::similar);
        server.register("/xxjservice/midwtb/practice/", this::stronger);
    }

    private StubResponse search(StubRequest request) {
        switch (request.subPath) {
            case "getQuestionByImage": {
                String phase = text(Xxj.json(request), "phaseCode");
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> q : bank(request)) {
                    String p = str(q.get("phaseCode"));
                    if (p.isEmpty() || p.equals(phase)) {
                        found.add(dataBean(q));
                    }
                }
                Map<String, Object> output = new LinkedHashMap<>();
                output.put("resType", 0);
                output.put("quesFrom", "questionbank");
                output.put("searchQuesList", new ArrayList<>());
                output.put("quesData", found);
                return Xxj.ok(output);
            }
            case "getQuestionById": {
                String id = text(Xxj.json(request), "topicId");
                Map<String, Object> q = find(request, id);
                return q == null ? Xxj.fail(1, "no question " + id) : Xxj.ok(dataBean(q));
            }
            default:
                return null;
        }
    }

    private StubResponse similar(StubRequest request) {
        if (!"searchSimilarQuestions".equals(request.subPath)) {
            return null;
        }
        JsonObject in = Xxj.json(request);
        String id = in.has("resultBean") && in.getAsJsonObject("resultBean").has("data")
                ? text(in.getAsJsonObject("resultBean").getAsJsonObject("data"), "topicId") : "";
        Map<String, Object> asked = find(request, id);
        int size = in.has("size") ? in.get("size").getAsInt() : 3;
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> q : bank(request)) {
            if (asked != null && ids.size() < size && !id.equals(str(q.get("id")))
                    && str(asked.get("subjectCode")).equals(str(q.get("subjectCode")))) {
                ids.add(str(q.get("id")));
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 0);
        body.put("msg", "success");
        body.put("data", Collections.singletonMap("ids", ids));
        return Xxj.reply(body);
    }

    private StubResponse stronger(StubRequest request) {
        if (!"getStrongerTopics".equals(request.subPath)) {
            return null;
        }
        String id = Xxj.form(request).getOrDefault("topicId", "");
        Map<String, Object> asked = find(request, id);
        List<Object> questions = new ArrayList<>();
        if (asked != null) {
            questions.add(question(asked));
            for (Map<String, Object> q : bank(request)) {
                if (!id.equals(str(q.get("id")))
                        && str(asked.get("subjectCode")).equals(str(q.get("subjectCode")))
                        && str(asked.get("section")).equals(str(q.get("section")))) {
                    questions.add(question(q));
                }
            }
        }
        return Xxj.ok(questions);
    }

    /** A bank question as a search result (ResultBean.DataBean). */
    static Map<String, Object> dataBean(Map<String, Object> q) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("content", q.get("content"));
        detail.put("answer", q.get("answer"));
        detail.put("analysis", q.get("analysis"));
        detail.put("knowledge", q.get("knowledge"));
        detail.put("comment", q.get("comment"));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("subject", q.get("subjectName"));
        page.put("answer_html_content", answerPage(q));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("topicId", str(q.get("id")));
        bean.put("aftResult", detail);
        bean.put("search_result", page);
        return bean;
    }

    /** The answer page: one titled block per part, as the search engine's pages are laid out. */
    private static String answerPage(Map<String, Object> q) {
        StringBuilder html = new StringBuilder("<html><body>");
        String[][] parts = {{"题目", "content"}, {"解析", "analysis"}, {"答案", "answer"}, {"点评", "comment"}};
        for (String[] part : parts) {
            if (q.get(part[1]) != null) {
                html.append("<div class=\"Green_line\"><span>").append(part[0]).append("</span></div>")
                        .append("<div class=\"content clearfix\">").append(q.get(part[1])).append("</div>");
            }
        }
        return html.append("</body></html>").toString();
    }

    /** A bank question as the app's structured question (QuestionInfoV2). */
    static Map<String, Object> question(Map<String, Object> q) {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("code", str(q.get("section")));
        section.put("name", str(q.get("section")));
        Map<String, Object> subject = new LinkedHashMap<>();
        subject.put("code", q.get("subjectCode"));
        subject.put("name", q.get("subjectName"));
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("id", str(q.get("id")));
        question.put("content", q.get("content"));
        question.put("answer", q.get("answer"));
        question.put("analysis", q.get("analysis"));
        question.put("section", section);
        question.put("subject", Collections.singletonList(subject));
        List<Object> knowledge = new ArrayList<>();
        if (q.get("knowledge") != null) {
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("knowledgeCode", str(q.get("id")) + "-k");
            point.put("knowledgeName", q.get("knowledge"));
            knowledge.add(point);
        }
        question.put("knowledge", knowledge);
        // the structured form: one sub-question holding the question, its section and answer
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("answer", q.get("answer"));
        answer.put("showAnswer", q.get("answer"));
        Map<String, Object> sub = new LinkedHashMap<>();
        sub.put("id", str(q.get("id")) + "-1");
        sub.put("content", q.get("content"));
        sub.put("showContent", q.get("content"));
        sub.put("section", section);
        sub.put("answers", Collections.singletonList(answer));
        Map<String, Object> struct = new LinkedHashMap<>();
        struct.put("mainContent", q.get("content"));
        struct.put("showContent", q.get("content"));
        struct.put("subQuestions", Collections.singletonList(sub));
        question.put("isV2", true);
        question.put("subQuesStruct", struct);
        return question;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> bank(StubRequest request) {
        List<Object> stored = request.store().list("questionbank");
        List<Map<String, Object>> questions = new ArrayList<>();
        synchronized (stored) {
            for (Object o : stored) {
                questions.add((Map<String, Object>) o);
            }
        }
        return questions;
    }

    static Map<String, Object> find(StubRequest request, String id) {
        for (Map<String, Object> q : bank(request)) {
            if (str(q.get("id")).equals(id)) {
                return q;
            }
        }
        return null;
    }

    private static String text(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}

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

import java.util.Map;

/**
 * STAND-IN server part: the practice service that a caller of the cbg practice screens talks to
 * (their models' doQueryList, doSubmitAnswers, doPrepare, doQueryQuestion, doInsertQuestionRecord
 * and the report's doQuery). It hands out the questions of a paper that it keeps, stores the
 * answer records it is sent and computes the report from them, comparing each answered choice
 * with the answer of the question it handed out.
 * <ul>
 * <li>store map "cbgPapers": paperId -> JSON array of questions (QuestionInfoV2 JSON)</li>
 * <li>store map "cbgAnswers": paperId + "/" + questionId -> the last answer record (JSON)</li>
 * <li>store map "cbgAnswerTimes": paperId -> answer time in ms</li>
 * </ul>
 * Paths under xxjservice {@code aipractice/}: {@code getQuestions} (form paperId -> {questions}),
 * {@code getQuestionIds} (form paperId -> {ids}), {@code getQuestion} (form paperId, questionId
 * -> {question}), {@code submitAnswers} (JSON paperId, answerTime, answers [{questionId, record}]),
 * {@code insertRecord} (JSON paperId, questionId, record -> {checkStatus}), {@code submitEnglishRecords}
 * (JSON paperId, records: the English answer screen's records, kept in list
 * "cbgEnglishRecords:" + paperId) and {@code getReport} (form paperId -> {questions [{question,
 * record, collected: whether the question is kept collected}], answerTime, rightCount, wrongCount,
 * skipCount, unansweredCount}). An unknown paper answers status 10008 "试卷不存在".
 * <p>The common question services that the practice and report screens call (QComHttpService),
 * each answering success with what it was sent kept:
 * <ul>
 * <li>{@code errorQuestion/question/analysisFeedBack} (form topicId, analysisResult 1 useful / 0
 * not, the codes of the common params): list "cbgAnalysisFeedbacks", the forms as sent</li>
 * <li>{@code midwtb/wrongtopic/collectWrongTopic} (JSON topicId, type 1 collect / 0 cancel, ...):
 * map "cbgCollected", topicId -> the request that collected it, removed on cancel</li>
 * <li>{@code wtb/wrongtopic/updateWrongReason} (form topicId, source, wrongReasonCode): map
 * "cbgWrongReasons", topicId -> the reason code</li>
 * <li>{@code midtsp/common/getWtbFeedBack} (form topicId, errorType, moreDetail, ...): list
 * "cbgQuestionFeedbacks"; {@code errorQuestion/question/submitCorrectFeedBack} (JSON): list
 * "cbgCorrectFeedbacks"; {@code errorQuestion/question/insertQuestionnaire} (JSON): list
 * "cbgQuestionnaires"; {@code wordsDictation/upload/handwritingRecord} (JSON): list
 * "cbgHandwritingRecords"</li>
 * </ul>
 */
public class CbgPracticePart implements StubPart {

    @Override
    public void register(BackendServer server) {
        server.register("/xxjservice/aipractice/", this::answer);
        server.register("/xxjservice/errorQuestion/question/", r -> {
            switch (r.subPath) {
                case "analysisFeedBack":
                    return keep(r, "cbgAnalysisFeedbacks", Xxj.form(r));
                case "submitCorrectFeedBack":
                    return keep(r, "cbgCorrectFeedbacks", Xxj.json(r));
                case "insertQuestionnaire":
                    return keep(r, "cbgQuestionnaires", Xxj.json(r));
                default:
                    return null;
            }
        });
        server.register("/xxjservice/midwtb/wrongtopic/", r -> "collectWrongTopic".equals(r.subPath) ? collect(r) : null);
        server.register("/xxjservice/wtb/wrongtopic/", r -> {
            if (!"updateWrongReason".equals(r.subPath)) {
                return null;
            }
            Map<String, String> form = Xxj.form(r);
            r.store().map("cbgWrongReasons").put(form.get("topicId"), Integer.valueOf(form.get("wrongReasonCode")));
            return Xxj.ok(null);
        });
        server.register("/xxjservice/midtsp/common/", r -> "getWtbFeedBack".equals(r.subPath)
                ? keep(r, "cbgQuestionFeedbacks", Xxj.form(r)) : null);
        server.register("/xxjservice/wordsDictation/upload/", r -> "handwritingRecord".equals(r.subPath)
                ? keep(r, "cbgHandwritingRecords", Xxj.json(r)) : null);
    }

    private static StubResponse keep(StubRequest request, String list, Object sent) {
        request.store().list(list).add(sent);
        return Xxj.ok(null);
    }

    /** type 1 keeps the question collected (with the request that collected it), 0 cancels it. */
    private static StubResponse collect(StubRequest request) {
        JsonObject body = Xxj.json(request);
        String topicId = string(body, "topicId");
        if (body.has("type") && body.get("type").getAsInt() == 1) {
            request.store().map("cbgCollected").put(topicId, body);
        } else {
            request.store().map("cbgCollected").remove(topicId);
        }
        return Xxj.ok(null);
    }

    private StubResponse answer(StubRequest request) {
        switch (request.subPath) {
            case "getQuestions": {
                JsonArray paper = paper(request, Xxj.form(request).get("paperId"));
                if (paper == null) {
                    return noPaper();
                }
                JsonObject data = new JsonObject();
                data.add("questions", paper);
                return Xxj.ok(data);
            }
            case "getQuestionIds": {
                JsonArray paper = paper(request, Xxj.form(request).get("paperId"));
                if (paper == null) {
                    return noPaper();
                }
                JsonArray ids = new JsonArray();
                for (JsonElement q : paper) {
                    ids.add(q.getAsJsonObject().get("id"));
                }
                JsonObject data = new JsonObject();
                data.add("ids", ids);
                return Xxj.ok(data);
            }
            case "getQuestion": {
                Map<String, String> form = Xxj.form(request);
                JsonArray paper = paper(request, form.get("paperId"));
                JsonObject question = paper == null ? null : question(paper, form.get("questionId"));
                if (question == null) {
                    return noPaper();
                }
                JsonObject data = new JsonObject();
                data.add("question", question);
                return Xxj.ok(data);
            }
            case "submitAnswers": {
                JsonObject body = Xxj.json(request);
                String paperId = string(body, "paperId");
                if (paper(request, paperId) == null) {
                    return noPaper();
                }
                JsonArray answers = body.has("answers") ? body.getAsJsonArray("answers") : new JsonArray();
                for (JsonElement a : answers) {
                    JsonObject answer = a.getAsJsonObject();
                    keep(request, paperId, string(answer, "questionId"), answer.get("record"));
                }
                request.store().map("cbgAnswerTimes").put(paperId,
                        body.has("answerTime") ? body.get("answerTime").getAsLong() : 0L);
                return Xxj.ok(answers.size());
            }
            case "insertRecord": {
                JsonObject body = Xxj.json(request);
                String paperId = string(body, "paperId");
                JsonArray paper = paper(request, paperId);
                JsonObject question = paper == null ? null : question(paper, string(body, "questionId"));
                if (question == null) {
                    return noPaper();
                }
                keep(request, paperId, string(body, "questionId"), body.get("record"));
                JsonObject data = new JsonObject();
                data.addProperty("checkStatus", check(question, record(request, paperId, question)));
                return Xxj.ok(data);
            }
            case "submitEnglishRecords": {
                JsonObject body = Xxj.json(request);
                String paperId = string(body, "paperId");
                if (paper(request, paperId) == null) {
                    return noPaper();
                }
                JsonArray records = body.has("records") ? body.getAsJsonArray("records") : new JsonArray();
                for (JsonElement r : records) {
                    request.store().list("cbgEnglishRecords:" + paperId).add(r.toString());
                }
                return Xxj.ok(records.size());
            }
            case "getReport":
                return report(request, Xxj.form(request).get("paperId"));
            default:
                return null;
        }
    }

    private StubResponse report(StubRequest request, String paperId) {
        JsonArray paper = paper(request, paperId);
        if (paper == null) {
            return noPaper();
        }
        int right = 0;
        int wrong = 0;
        int skipped = 0;
        int unanswered = 0;
        JsonArray items = new JsonArray();
        for (JsonElement q : paper) {
            JsonObject question = q.getAsJsonObject();
            JsonObject record = record(request, paperId, question);
            int status = record == null || !record.has("answerStatus") ? 0 : record.get("answerStatus").getAsInt();
            if (record == null) {
                record = new JsonObject();
                record.addProperty("answerStatus", 0);
            }
            int check = check(question, record);
            record.addProperty("checkStatus", check);
            if (status == 2) {
                skipped++;
            } else if (status != 1) {
                unanswered++;
            } else if (check == 1) {
                right++;
            } else {
                wrong++;
            }
            JsonObject item = new JsonObject();
            item.add("question", question);
            item.add("record", record);
            item.addProperty("collected", request.store().map("cbgCollected").containsKey(string(question, "id")));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("questions", items);
        Object time = request.store().map("cbgAnswerTimes").get(paperId);
        data.addProperty("answerTime", time == null ? 0L : (Long) time);
        data.addProperty("rightCount", right);
        data.addProperty("wrongCount", wrong);
        data.addProperty("skipCount", skipped);
        data.addProperty("unansweredCount", unanswered);
        return Xxj.ok(data);
    }

    /**
     * 1 when every sub-question's answer equals the question's answer, else 0 (also for a skipped
     * or unanswered question); for an answer written as a picture, the record's own checkStatus.
     */
    private static int check(JsonObject question, JsonObject record) {
        if (record == null || !record.has("answerStatus") || record.get("answerStatus").getAsInt() != 1) {
            return 0;
        }
        JsonObject struct = question.has("subQuesStruct") ? question.getAsJsonObject("subQuesStruct") : null;
        JsonArray subs = struct == null || !struct.has("subQuestions") ? new JsonArray() : struct.getAsJsonArray("subQuestions");
        JsonObject subAnswers = record.has("subAnswers") && record.get("subAnswers").isJsonObject()
                ? record.getAsJsonObject("subAnswers") : new JsonObject();
        if (subs.size() == 0) {
            return 0;
        }
        for (JsonElement s : subs) {
            JsonObject sub = s.getAsJsonObject();
            StringBuilder expected = new StringBuilder();
            if (sub.has("answers")) {
                for (JsonElement a : sub.getAsJsonArray("answers")) {
                    expected.append(java.util.Objects.toString(string(a.getAsJsonObject(), "answer"), ""));
                }
            }
            JsonElement given = subAnswers.get(string(sub, "id"));
            StringBuilder actual = new StringBuilder();
            if (given != null && given.isJsonObject() && given.getAsJsonObject().has("items")) {
                for (JsonElement item : given.getAsJsonObject().getAsJsonArray("items")) {
                    if ("1".equals(string(item.getAsJsonObject(), "type"))) {  // a picture: the student's own check
                        return record.has("checkStatus") ? record.get("checkStatus").getAsInt() : 0;
                    }
                    actual.append(java.util.Objects.toString(string(item.getAsJsonObject(), "content"), ""));
                }
            }
            if (expected.length() == 0 || !expected.toString().trim().equalsIgnoreCase(actual.toString().trim())) {
                return 0;
            }
        }
        return 1;
    }

    private static void keep(StubRequest request, String paperId, String questionId, JsonElement record) {
        if (questionId == null || record == null || record.isJsonNull()) {
            return;
        }
        request.store().map("cbgAnswers").put(paperId + "/" + questionId, record.toString());
    }

    private static JsonObject record(StubRequest request, String paperId, JsonObject question) {
        Object kept = request.store().map("cbgAnswers").get(paperId + "/" + string(question, "id"));
        return kept == null ? null : JsonParser.parseString((String) kept).getAsJsonObject();
    }

    private static JsonArray paper(StubRequest request, String paperId) {
        Object kept = paperId == null ? null : request.store().map("cbgPapers").get(paperId);
        return kept == null ? null : JsonParser.parseString(kept.toString()).getAsJsonArray();
    }

    private static JsonObject question(JsonArray paper, String questionId) {
        for (JsonElement q : paper) {
            if (q.getAsJsonObject().has("id") && q.getAsJsonObject().get("id").getAsString().equals(questionId)) {
                return q.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static StubResponse noPaper() {
        return Xxj.fail(10008, "试卷不存在");
    }
}

/*
 * Retrofit interface for the caller's practice service, paired with the request and response
 * bodies sent to and received from it. Calls that take only ids post them form-encoded, while
 * submissions post a body object. Response types subclass the library's own response types and
 * unwrap their data field through the getters the library reads, returning null when data is
 * missing.
 */
package com.iflytek.cbg.aistudy.bizq.caller;

import com.iflytek.biz.http.BaseResponse;
import com.iflytek.cbg.aistudy.answerrecord.QuestionAnswerRecord;
import com.iflytek.cbg.aistudy.bizq.QuestionListResp;
import com.iflytek.cbg.aistudy.bizq.QuestionResp;
import com.iflytek.cbg.aistudy.bizq.rec.model.QuestionIdsResp;
import com.iflytek.cbg.aistudy.english.model.AnsRecords;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The practice service of a caller of the cbg practice screens, reached through the library's
 * QComHttpServiceHelper (so through BizInterceptor and the business protocol 3.0).
 */
public interface PracticeService {

    /**
     * Loads a whole paper; the answer screens read its questions through PaperResp.getQuestions.
     */
    @FormUrlEncoded
    @POST("aipractice/getQuestions")
    Observable<PaperResp> getQuestions(@Field("paperId") String paperId);

    /**
     * Sends a whole paper's answers in one call, as a body rather than form fields.
     */
    @POST("aipractice/submitAnswers")
    Observable<BaseResponse> submitAnswers(@Body SubmitBody body);

    @FormUrlEncoded
    @POST("aipractice/getReport")
    Observable<ReportResp> getReport(@Field("paperId") String paperId);

    @FormUrlEncoded
    @POST("aipractice/getQuestionIds")
    Observable<IdsResp> getQuestionIds(@Field("paperId") String paperId);

    @FormUrlEncoded
    @POST("aipractice/getQuestion")
    Observable<OneResp> getQuestion(@Field("paperId") String paperId, @Field("questionId") String questionId);

    @POST("aipractice/insertRecord")
    Observable<BaseResponse> insertRecord(@Body RecordBody body);

    @POST("aipractice/submitEnglishRecords")
    Observable<BaseResponse> submitEnglishRecords(@Body EnglishRecords body);

    /**
     * The English screens' records for one paper, with the time spent in seconds.
     */
    class EnglishRecords {
        public String paperId;
        public List<AnsRecords> records;
        public int costSeconds;
    }

    class PaperResp extends QuestionListResp {
        public Paper data;

        /**
         * Unwraps data.questions, so a response without data yields null, not an empty list.
         */
        @Override
        public List<QuestionInfoV2> getQuestions() {
            return data == null ? null : data.questions;
        }
    }

    class Paper {
        public List<QuestionInfoV2> questions;
    }

    class IdsResp extends QuestionIdsResp {
        public Ids data;

        @Override
        public List<String> getQuestionIds() {
            return data == null ? null : data.ids;
        }
    }

    class Ids {
        public List<String> ids;
    }

    class OneResp extends QuestionResp {
        public One data;

        @Override
        public QuestionInfoV2 getQuestion() {
            return data == null ? null : data.question;
        }
    }

    class One {
        public QuestionInfoV2 question;
    }

    /**
     * The paper's report: its totals come with each question's record and whether it is collected.
     */
    class ReportResp extends BaseResponse {
        public Report data;
    }

    class Report {
        /**
         * Starts as an empty list, so a report whose body has no questions can be iterated without
         * a null check.
         */
        public List<Item> questions = new ArrayList<>();
        public long answerTime;
        public int rightCount;
        public int wrongCount;
        public int skipCount;
        public int unansweredCount;
    }

    class Item {
        public QuestionInfoV2 question;
        public QuestionAnswerRecord record;
        public boolean collected;
    }

    /**
     * The body of submitAnswers: one Answer per question, each with its record, plus the total
     * answer time.
     */
    class SubmitBody {
        public String paperId;
        public long answerTime;
        public List<Answer> answers = new ArrayList<>();
    }

    /**
     * Pairs a question id with its record inside SubmitBody.
     */
    class Answer {
        public String questionId;
        public QuestionAnswerRecord record;
    }

    /**
     * The body of insertRecord: a single question's record, tied to its paper and question.
     */
    class RecordBody {
        public String paperId;
        public String questionId;
        public QuestionAnswerRecord record;
    }
}

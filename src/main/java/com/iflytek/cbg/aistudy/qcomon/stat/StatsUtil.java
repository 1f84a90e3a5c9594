/*
 * Builds and sends analytics events for study-page actions. Each public method creates a fresh
 * MapBuilder and lets addBasicInfo add the current user's fields plus the given subject. It then
 * adds any event-specific values under StatsKeys names and hands the map to
 * AIStudyStatsHelper.onOPLogEvent with one StatsCodes code. usePenShortcut is the only method that
 * can skip sending, when its type has no entry in the static name table.
 */
package com.iflytek.cbg.aistudy.qcomon.stat;

import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.cbg.aistudy.biz.grade.GradeHelper;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.biz.user.UserAccountManager;
import com.iflytek.framelib.utils.UIUtils;

public class StatsUtil {

    /**
     * Symbol type ids accepted by usePenShortcut; only these four have names in SMBOLT_TYPE_NAMES,
     * and it is the name, not the number, that gets sent.
     */
    private static final int RIGHT = 8730; //正确
    private static final int FIVE_POINT_START = 9734; //五角星
    private static final int PART_RIGHT = 9083; //部分正确
    private static final int ERROR = 215; //错误

    /**
     * Maps a shortcut type id to the text sent under K_HWSMBOL_TYPE; a key that was never put
     * reads back as null.
     */
    private static final SparseArray<String> SMBOLT_TYPE_NAMES = new SparseArray<>();

    static {
        SMBOLT_TYPE_NAMES.put(RIGHT, "RIGHT");
        SMBOLT_TYPE_NAMES.put(PART_RIGHT, "PART_RIGHT");
        SMBOLT_TYPE_NAMES.put(FIVE_POINT_START, "FIVE_POINT_START");
        SMBOLT_TYPE_NAMES.put(ERROR, "ERROR");
    }

    /**
     * If getUserInfo returns null, nothing is added and the caller still sends its event with only
     * its own fields. A null subjectCode is stored as a null value, since MapBuilder only skips
     * empty keys.
     */
    private static void addBasicInfo(MapBuilder mapBuilder, String subjectCode) {
        UserAccInfo userAccInfo = UserAccountManager.getInstance(UIUtils.getAppContext()).getUserInfo();

        if (null != userAccInfo) {
            String phaseCode = userAccInfo.mPhaseCode;

            // When the account has no phase code, it is derived from the grade: getGradeInfo
            // receives that empty phase and the grade code, and the mPhaseCode of the returned
            // info is used.
            if (TextUtils.isEmpty(phaseCode)) {
                phaseCode = GradeHelper.getGradeInfo(phaseCode, userAccInfo.mGradeCode).mPhaseCode;
            }
            // These keys are non-empty constants, so every put is stored; the keys callers add
            // afterwards have different names and overwrite none of these.
            mapBuilder
                    .put(StatsKeys.K_UC_USER_ID, userAccInfo.mUserId)
                    .put(StatsKeys.K_SUBJECT_CODE, subjectCode)
                    .put(StatsKeys.K_UC_PHASE_CODE, phaseCode)
                    .put(StatsKeys.K_UC_GRADE_CODE, userAccInfo.mGradeCode)
                    .put(StatsKeys.K_UC_AREA_CODE, userAccInfo.mAreaCode)
                    .put(StatsKeys.K_UC_GENDER, userAccInfo.mSex);
        }
    }


    /**
     * Each event method keeps the same order: new builder, basic info first, then its own fields,
     * then send.
     */
    public static void clickPenEraser(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_PEN_ERASER, mapBuilder.getMap());
    }

    /**
     * The type is looked up before the account is read, so an unknown type sends nothing. Example:
     * type 8730 gives "RIGHT" and the event goes out with d_hwsmbol_type=RIGHT; type 0 has no
     * entry, get returns null, TextUtils.isEmpty is true and the method returns.
     */
    public static void usePenShortcut(int type, String subject) {
        String value = SMBOLT_TYPE_NAMES.get(type);
        if (TextUtils.isEmpty(value)) {
            return;
        }

        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        mapBuilder.put(StatsKeys.K_HWSMBOL_TYPE, value);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.USE_PEN_SHORTCUT, mapBuilder.getMap());
    }

    public static void twoFingerSroll(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.TWO_FINGER_SROLL, mapBuilder.getMap());
    }

    public static void useScroller(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.USE_SCROLLER, mapBuilder.getMap());
    }

    public static void clickHanderWriter(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_HANDER_WRITER, mapBuilder.getMap());
    }

    public static void clickTakePhoto(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_TAKE_PHOTO, mapBuilder.getMap());
    }

    public static void clickKeyboard(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_KEYBOARD, mapBuilder.getMap());
    }


    public static void clickClearContent(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_CLEAR_CONTENT, mapBuilder.getMap());
    }

    public static void clickEraser(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_ERASER, mapBuilder.getMap());
    }

    public static void userClickFallback(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.USER_CLICK_FALLBACK, mapBuilder.getMap());
    }

    public static void userClickResume(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.USER_CLICK_RESUME, mapBuilder.getMap());
    }

    /**
     * Carries only the basic info, unlike chooseRecomendResult, which also sends the index and
     * both texts.
     */
    public static void clickRecomendResult(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_RECOMEND_RESULT, mapBuilder.getMap());
    }

    /**
     * index goes through the int overload of put, so 3 is sent as "3"; current and select are sent
     * as given, null included.
     */
    public static void chooseRecomendResult(String subject, int index, String current, String select) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        mapBuilder.put(StatsKeys.K_SELECT_INDEX, index);
        mapBuilder.put(StatsKeys.K_CUREENT_CUTTENT, current);
        mapBuilder.put(StatsKeys.K_SELETED_CONTENT, select);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CHOOSE_RECOMEND_RESULT, mapBuilder.getMap());
    }

    public static void clickAnswerBoardExpand(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_ANSWER_BOARD_EXPAND, mapBuilder.getMap());
    }

    public static void clickAnswerBoardClose(String subject) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subject);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_ANSWER_BOARD_CLOSE, mapBuilder.getMap());
    }

    /**
     * Takes the question type first and the subject second, the reverse of the order used by
     * clickXiaoFeiFei; swapped arguments at a call site would still compile.
     */
    public static void userClickDraft(String questionType, String subjectKey) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subjectKey);
        mapBuilder.put(StatsKeys.K_QUESTION_TYPE, questionType);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.USER_CLICK_DRAFT, mapBuilder.getMap());
    }

    public static void clickDraftEraser(String subjectKey) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subjectKey);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_DRAFT_ERASER, mapBuilder.getMap());
    }

    public static void clickDraftClear(String subjectKey) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subjectKey);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_DRAFT_CLEAR, mapBuilder.getMap());
    }

    /**
     * size is sent under K_AREA_SIZE as given, with the CLICK_DRAFT_EXPAND code.
     */
    public static void draftSizeChange(String subjectKey, String size) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subjectKey);
        mapBuilder.put(StatsKeys.K_AREA_SIZE, size);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_DRAFT_EXPAND, mapBuilder.getMap());
    }

    public static void useClickCollect(String subjectKey) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subjectKey);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.USE_CLICK_COLLECT, mapBuilder.getMap());
    }

    /**
     * type is sent under the same K_QUESTION_TYPE key that userClickDraft uses.
     */
    public static void clickXiaoFeiFei(String subjectKey, String type) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subjectKey);
        mapBuilder.put(StatsKeys.K_QUESTION_TYPE, type);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_XIAOFEIFEI, mapBuilder.getMap());
    }

    /**
     * Same fields as clickXiaoFeiFei; only the event code tells the two apart.
     */
    public static void clickXiaoFeiFeiConfirm(String subjectKey, String type) {
        MapBuilder mapBuilder = MapBuilder.create();
        addBasicInfo(mapBuilder, subjectKey);
        mapBuilder.put(StatsKeys.K_QUESTION_TYPE, type);
        AIStudyStatsHelper.onOPLogEvent(StatsCodes.CLICK_XIAOFEIFEI_CONFIRM, mapBuilder.getMap());
    }


}

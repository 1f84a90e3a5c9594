/*
 * Collects the wrong-question notebook's shared constants in one interface: string keys,
 * stored-preference names, request codes, screen titles, and small integer or string codes for
 * sources, print modes, revise states and download states. Every field sits in an interface, so it
 * is already public, static and final, and the repeated modifiers change nothing. Any class can
 * read a constant as Constant.NAME or by implementing the interface. Several groups reuse the same
 * numbers, so a value only has meaning inside its own group.
 */
package com.iflytek.xxjhttp.wrongnote;

public interface Constant {

    /**
     * The key_ and KEY_ strings are only names. What they label is decided by the code that reads
     * and writes them, so changing a value separates a reader from a writer that still uses the
     * old text.
     */
    static final String KEY_SUBJECT_CODE = "key_subject_code";

    static final String KEY_SUBJECT_NAME = "key_subject_name";

    static final String KEY_PHASE_CODE = "key_phase_code";

    static final String KEY_PHASE_NAME = "key_phase_name";

    static final String KEY_GRADE_CODE = "key_grade_code";

    static final String KEY_GRADE_NAME = "key_grade_name";

    //是否是手动增加的图片
    static final String DEF_PIC_ADD = "DEF_PIC_ADD";

    static final String KEY_TOPIC = "key_topic";

    static final String KEY_PIC_LOCAL_PATH = "KEY_PIC_LOCAL_PATH";
    static final String KEY_PIC_URL = "KEY_PIC_URL";

    static final String KEY_PIC_ANALYSIS = "KEY_PIC_ANALYSIS";
    static final String KEY_PIC_CONTENT = "KEY_PIC_CONTENT";

    static final String KEY_PIC_CURINDEX = "KEY_PIC_CURINDEX";

    static final String KEY_PIC_CURIMG = "KEY_PIC_CURIMG";


    static final String KEY_IS_NET_ERR = "KEY_IS_NET_ERR";

    /**
     * The SP_ group follows the same rule: the string is the lookup name, so two constants should
     * share a value only if they are meant to address the same entry.
     */
    static final String SP_LAST_PHASE_CODE = "sp_last_phase_code";

    static final String SP_LAST_GRADE_CODE = "sp_last_grade_code";

    static final String SP_GRADECODE = "sp_gradecode";

    static final String SP_TOKEN = "sp_token";

    static final String SP_LOCK_STATUS_ANALYSIS = "sp_lock_status_analysis";

    static final String SP_LOCK_STATUS = "sp_lock_status";

    static final String SP_KEY_LOG_SUBJECT_NAME = "SP_KEY_LOG_SUBJECT_NAME";

    static final String SP_KEY_LOG_QUESTION_TYPE = "SP_KEY_LOG_QUESTION_TYPE";

    static final String SP_KEY_LOG_QUESTION_REASON = "SP_KEY_LOG_QUESTION_REASON";

    static final String SP_KEY_LOCAL_PIC_URL = "SP_KEY_LOCAL_PIC_URL";

    public static final String KEY_INDEX = "KEY_INDEX";
    //裁剪图片的POS
    public static final String KEY_FRAGMENT_POS = "KEY_FRAGMENT_POS";
    //裁剪图片的URL
    public static final String KEY_FRAGMENT_URL = "key_fragment_url";
    public static final String KEY_HTML_CONTENT = "KEY_HTML_CONTENT";
    //裁剪图片需要显示的图片
    public static final String KEY_ANALYSIS_PIC = "KEY_ANALYSIS_PIC";
    //裁剪图片原始的图片地址
    public static final String KEY_ORIGINAL_PIC = "KEY_ORIGINAL_PIC";

    public static final String KEY_SEARCH_RESULT = "KEY_SEARCH_RESULT";

    //PHOTO裁剪后的图片路径
    public static final String KEY_RESULT_PIC_PATH = "KEY_RESULT_PIC_PATH";

    public static final String KEY_RESULT_CODE = "KEY_RESULT_CODE";

    //每个fragment多放的图片的路径
    public static final String KEY_UPLOAD_IMAGE_DATA = "KEY_UPLOAD_IMAGE_DATA";

    /**
     * Unlike its neighbours, this value is Chinese display text rather than an upper-case key
     * name.
     */
    public static final String KEY_CHOSE_QUESTION = "选择题";

    //记录选中的时间戳
    public static final String KEY_SYSTEM_TIME = "key_system_time";
    public static final String KEY_START_TIME = "key_startTime";
    public static final String KEY_END_TIME = "key_endTime";

    //记录选中的标签任务的ID
    public static final String KEY_TOPIC_ID = "key_topic_id";

    public static final String KEY_IS_FIND = "KEY_IS_FIND";
    public static final String KEY_SEARCH_IMG_URL = "KEY_SEARCH_IMG_URL";
    public static final String KEY_SEARCH_CONTENT = "KEY_SEARCH_CONTENT";

    public static final String KEY_REASON = "key_reason";
    public static final String KEY_ONLY_TAKE_PIC = "KEY_ONLY_TAKE_PIC";
    public static final String KEY_SOURCE = "KEY_SOURCE";
    public static final String KEY_ADD_TYPE = "KEY_ADD_TYPE";

    /**
     * The three request codes are 0x1001, 0x1002 and 0x1003, that is 4097, 4098 and 4099. They are
     * distinct, so each can be told apart when a returned code is compared.
     */
    public static final int REQUEST_CODE_CHOSE_GRADE = 0x1001;
    public static final int REQUEST_CODE_SELECT_TIME = 0x1002;
    public static final int REQUEST_CODE_CORRECT = 0x1003;

    public static final String KEY_REFRESH = "refresh";

    /**
     * The TITLE_ and STR_ values are display text, so editing them changes what is shown, not any
     * lookup name.
     */
    public static final String TITLE_MAIN = "错题本";
    public static final String TITLE_GRADE = "选择年级";
    public static final String TITLE_SELECTIONTIME = "选择时间段";
    public static final String TITLE_STRENGTHEN_PRACTICE = "巩固练习";
    public static final String TITLE_ADVANCED_TRAIN = "进阶题练习";
    public static final String TITLE_SIMILAR_PROBLEMS_TRAIN = "相似题练习";
    public static final String TITLE_CORRECTION = "订正";
    public static final String TITLE_CONTRAST_ANSER = "答案对比";

    public static final String STR_START_TIME ="开始时间";

    public static final String KEY_LIST = "key_list";

    public static final String UNCLASSIFIED = "未分类";

    //图片处理的方式

    //作为小纸条处理的类型
    public static final int TYPE_NORMAL = 0;
    //作为解析图片处理的类型
    public static final int TYPE_PHOTOHASANSWER = 1;
    //作为PHOTO类型测试
    public static final int TYPE_PHOTONOANSWER = 2;


    //0:原始图 1.黑白图
    public static final int PIC_TYPE_ORIGINAL = 0;
    /**
     * PIC_TYPE_ORIGINAL is 0 and PIC_TYPE_BLACK is 1, the same numbers as SOURCE_QUESTION and
     * SOURCE_ANALYSIS below, so an int alone does not say which group it belongs to.
     */
    public static final int PIC_TYPE_BLACK = 1;

    //附带图片的来源 0:题目 1:解析
    public static final int SOURCE_QUESTION = 0;
    public static final int SOURCE_ANALYSIS = 1;


    //添加的方式与来源
    public static final int ADD_TYPE_ONLY_PIC = 0;
    /**
     * ADD_TYPE_* and ADD_SOURCE_* number differently: the picture-only case is 0 as a type but 2
     * as a source, while the topic case is 1 in both. Turning one into the other needs an explicit
     * mapping, not a copy of the int.
     */
    public static final int ADD_TYPE_TOPIC = 1;
    public static final int ADD_SOURCE_ONLY_PIC = 2;
    public static final int ADD_SOURCE_TOPIC = 1;

    //题目的key
    public static final String KEY_CURRENT_TOPIC = "KEY_CURRENT_TOPIC";

    //错题本的key
    public static final String KEY_WRONG_ITEM = "KEY_WRONG_ITEM";

    //错题来源码
    public static final int CODE_SOURCE_JINGZHUN = 1;

    /**
     * The source codes appear in the order 1, 7, 3, 2, 0, 5, 17, 6, 9, 4, 8, 10. Each is distinct,
     * with a gap from 11 to 16.
     */
    public static final int CODE_SOURCE_SYNC_PRACTICE = 7;

    public static final int CODE_SOURCE_JINGZHUN2 = 3;

    public static final int CODE_SOURCE_SYNC_PRACTICE2 = 2;

    public static final int CODE_SOURCE_XIANSHANG = 0;

    public static final int CODE_SOURCE_XIANXIA = 5;

    public static final int CODE_SOURCE_ONLINE_CLASS = 17;

    public static final int CODE_SOURCE_SIWEIXUNLIAN = 6;

    public static final int CODE_SOURCE_HIGH_FREQUENCY = 9;

    public static final int CODE_SOURCE_PREPARE_FOR_SCHOOL = 4;

    public static final int CODE_SOURCE_SAME = 8;

    //10：巩固加练(小）
    public static final int CODE_SOURCE_STRENGTHENING = 10;

    //学科----小学年级段
    public static final String GRADE_SEGMENT_PRIMARY_SCHOOL = "03";
    //默认小学数学
    public static final String PRIMARY_DEF_SUBJECT_CODE = "02";
    /**
     * PRIMARY_DEF_SUBJECT_CODE "02" is the same text as SUBJECT_CODE_MATH.
     * GRADE_SEGMENT_PRIMARY_SCHOOL "03" is the same text as SUBJECT_CODE_ENGLISH, so a grade
     * segment compared against subject codes would match by accident.
     */
    public static final String PRIMARY_DEF_SUBJECT = "数学";

    //返回错题本主页
    public static final String CMD_BACK_TO_NOTE_BOOK_MAIN_PAGE = "cmd_back_main_page";


    //热敏打印的页面宽度
    public static final int THERMAL_PAGE_WIDTH_INT_PIXEL = 161;
    //每次打印的最大数量
    public static final int PDF_PRINT_MAX_NUMBER = 20;

    /**
     * PDF_PRINT_MAX_NUMBER is 20 and this V2 limit is 200, ten times larger. Each limit has its
     * own key name below.
     */
    public static final int PDF_PRINT_MAX_NUMBER_V2 = 200;
    public static final String KEY_AFT_SUBJECT_NAME = "KEY_AFT_SUBJECT_NAME";


    //PDF和热敏打印配置信息的key
    public static final String EXTRA_PRINT_STAT_CONFIG = "extra_print_stat_config";

    public static final String MSG_PDF_PRINT_AND_SHARE = "msg_pdf_print_and_share";

    public static final String KEY_PDF_PRINT_MAX_NUMBER = "key_pdf_print_max_number";

    public static final String KEY_PDF_PRINT_MAX_NUMBER_V2 = "key_pdf_print_max_number_v2";

    //打印方式 0：A4打印 1：热敏打印
    public static final int PRINT_PAGER_MODE_A4 = 0;
    /**
     * PRINT_PAGER_MODE_A4 is 0 and PRINT_PAGER_MODE_THERMAL is 1, so an int print mode left at its
     * default of 0 means A4.
     */
    public static final int PRINT_PAGER_MODE_THERMAL = 1;

    //无/単/并输出（0无输出 1独立输出 2合并输出）
    public static final int ANALYSIS_PRINT_MODE_NONE = 0;
    /**
     * The analysis print mode has three states (0 none, 1 single, 2 together), so a boolean cannot
     * stand in for it.
     */
    public static final int ANALYSIS_PRINT_MODE_SINGLE = 1;
    public static final int ANALYSIS_PRINT_MODE_TOGETHER = 2;


    //判断来自课程中心的那个错题
    public static final String KEY_IS_PRIMARY= "KEY_IS_PRIMARY";
    public static final String KEY_IS_RESEARCH = "KEY_IS_RESEARCHR";
    public static final String KEY_PRI_INTENT_ITEM = "KEY_PRI_INTENT_ITEM";
    //课程进入是否是第一次启动
    public static final String KEY_ISFIRST = "key_isfirst";

    //筛选错题状态
    public static final int FILTER_STATUS_NOT = 1;
    //已经订正
    public static final int FILTER_STATUS_ALREADY = 2;

    //复习状态码 0:全部未复习 1:已复习对 2:已复习错
    public static final String CODE_REVISE_NOREVISE = "0";
    /**
     * These revise codes are Strings, so they must be compared with equals, not ==.
     */
    public static final String CODE_REVISE_REVISED_RIGHT = "1";
    public static final String CODE_REVISE_REVISED_WRONG = "2";

    //题目状态改变时通知通知监听刷新
    public static final String MSG_TOPIC_CHANGE = "MSG_TOPIC_CHANGE";


    /**
     * Download states run 0 to 3 with no gaps. IDLE is 0, which matches the default of an int
     * field that was never set.
     */
    public static final int DOWNLOAD_STATUS_IDLE = 0;
    public static final int DOWNLOAD_STATUS_DOWNLOADING = 1;
    public static final int DOWNLOAD_STATUS_COMPLETED = 2;
    public static final int DOWNLOAD_STATUS_ERROR = 3;

    public static final String CMD_TOPIC_DATA_CHANGE = "CMD_TOPIC_DATA_CHANGE";

    public static final String CROP_IMG_POST = "_crop";

    /**
     * String.valueOf(800) yields "800", but it is a method call. These two fields are therefore
     * not compile-time constants: they are not inlined into other classes and cannot be case
     * labels in a switch on String.
     */
    public static final String MODULE_ID_ENGLISH = String.valueOf(800);

    public static final String MODULE_ID_ENGLISH_CHILD_ID = String.valueOf(801);

    public static final String SUBJECT_CODE_MATH = "02";
    public static final String SUBJECT_CODE_CHINESE = "01";
    public static final String SUBJECT_CODE_ENGLISH = "03";

    /**
     * REVISE_STATUS_NO and REVISE_STATUS_HAS are ints 1 and 2, as are FILTER_STATUS_NOT and
     * FILTER_STATUS_ALREADY. The string revise codes above use "0" to "2", so compare a value only
     * with constants of its own type and group.
     */
    public static final int REVISE_STATUS_NO = 1;
    public static final int REVISE_STATUS_HAS = 2;

    public static final String CMD_REVISE_STATUS_CHANGE = "CMD_REVISE_STATUS_CHANGE";
}

/*
 * Full-screen activity that plays one analysis video passed in through intent extras and reports
 * study data to the backend. initView creates an AnalysisPlayer, starts the video and sends a
 * resource record at once. finish then reports the watch time and a study-duration record before
 * the activity closes, and onDestroy releases the player. The user's phase and grade codes come
 * from the extras, while the subject, book phase and book grade come from BizCommonParams.
 */
package com.iflytek.cbg.aistudy.bizq.analysisvideo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.base.log.Logger2;
import com.iflytek.biz.http.BaseResponse;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.biz.http.BaseSubscriber;
import com.iflytek.biz.http.HttpCallback;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.model.IntResponse;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.model.InsertVideoStudyInfoRequest;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.model.InsertWeikeRecordRequest;
import com.iflytek.cbg.aistudy.bizq.analysisvideo.player.AnalysisPlayer;
import com.iflytek.cbg.aistudy.http.QComHttpService;
import com.iflytek.cbg.aistudy.http.QComHttpServiceHelper;
import com.iflytek.cbg.aistudy.lib_biz_question.R;
import com.iflytek.cbg.aistudy.lib_biz_question.databinding.ActivityQuestionAnalysisVideoStudyBinding;
import com.iflytek.cbg.common.util.StringUtil;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.ebg.aistudy.qmodel.VideoBean;
import com.iflytek.framelib.base.BaseActivity;
import com.iflytek.framelib.utils.UIUtils;
import com.iflytek.video.player.BizFullPlayer;
import com.iflytek.video.player.bean.PlayItem;

public class QuestionAnalysisVideoStudyActivity extends BaseActivity<ActivityQuestionAnalysisVideoStudyBinding> implements View.OnClickListener {


    private static final String TAG = "AnalysisVideoStudyActivity";
    // ================ Intent argument ================

    public static final String INTENT_VIDEO_PLAY_BEAN = "INTENT_VIDEO_PLAY_BEAN";
    public static final String INTENT_USER_PHASE_CODE = "INTENT_USER_PHASE_CODE";
    public static final String INTENT_USER_GRADE_CODE = "INTENT_USER_GRADE_CODE";
    private VideoBean mVideoBean;

    private BizFullPlayer mPlayer;

    public static final String INTENT_PARAMS = "INTENT_PARAMS";
    private BizCommonParams mParams;

    //用户的学段 年级
    private String mUserPhaseCode;
    private String mUserGradeCode;

    /**
     * Puts the video, the common params and the user's phase and grade codes into the launch
     * intent. getBundleExtras reads them back under the same keys.
     */
    public static void start(Context context, VideoBean videoBean, BizCommonParams commonParams,
                             String userPhaseCode, String userGradeCode) {

        Intent starter = new Intent(context, QuestionAnalysisVideoStudyActivity.class);

        starter.putExtra(INTENT_VIDEO_PLAY_BEAN, videoBean);
        starter.putExtra(INTENT_PARAMS, commonParams);
        starter.putExtra(INTENT_USER_PHASE_CODE, userPhaseCode);
        starter.putExtra(INTENT_USER_GRADE_CODE, userGradeCode);

        context.startActivity(starter);
    }

    /**
     * A null userInfo sends null phase and grade codes, which later makes insertVideoStudyInfo
     * skip its request.
     */
    public static void start(Context context, VideoBean videoBean, BizCommonParams commonParams, UserAccInfo userInfo) {

        Intent starter = new Intent(context, QuestionAnalysisVideoStudyActivity.class);

        starter.putExtra(INTENT_VIDEO_PLAY_BEAN, videoBean);
        starter.putExtra(INTENT_PARAMS, commonParams);
        starter.putExtra(INTENT_USER_PHASE_CODE, userInfo != null ? userInfo.mPhaseCode : null);
        starter.putExtra(INTENT_USER_GRADE_CODE, userInfo != null ? userInfo.mGradeCode : null);

        context.startActivity(starter);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_question_analysis_video_study;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        mVideoBean = (VideoBean) extras.getSerializable(INTENT_VIDEO_PLAY_BEAN);
        mParams = (BizCommonParams) extras.getSerializable(INTENT_PARAMS);
        mUserPhaseCode = extras.getString(INTENT_USER_PHASE_CODE);
        mUserGradeCode = extras.getString(INTENT_USER_GRADE_CODE);
    }

    @Override
    protected void initView() {
        setToolBar();

        mPlayer = new AnalysisPlayer(this);
        mPlayer.attachToFullScreen();

        setPlay();

        mBinding.btnGoKnowledgeCard.setOnClickListener(this);
        mBinding.llReplay.setOnClickListener(this);
        mBinding.llNext.setOnClickListener(this);
        mBinding.rvFloat.setOnClickListener(this);
        mBinding.ivCloseFloat.setOnClickListener(this);

        mBinding.ivCloseFloat.setVisibility(View.GONE);
        mBinding.llNext.setVisibility(View.GONE);

        if (!StringUtil.isEmpty(mVideoBean.name)) {
            mBinding.tvVideoTitle.setText(mVideoBean.name);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        myregister();
    }

    private void myregister() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.toycloud.action.KEY_EVENT");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Playback and the record request start together, so the resource record is sent even if the
     * video never plays.
     */
    private void setPlay() {
        String mUrl = mVideoBean.url;
        mPlayer.setDataSource(new PlayItem(mUrl, mVideoBean.name));
        mPlayer.start();

        pushStudyVideoRecord(mVideoBean.id);

    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Only the close button has an action, and it behaves like the back key. Clicks on the
        // other registered views fall through.
        if (viewId == R.id.iv_close_float) {

            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after finish, which has already read the play time from the player, so releasing it
        // here does not lose the watch data.
        if (null != mPlayer) {
            mPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected String getStatPageName() {
        return "AnalysisVideoStudyActivity";
    }

    /**
     * Builds a record with resource type 1 for this video. Anchor and chapter are empty, and
     * grade, phase and subject come from mParams, so mParams must not be null here.
     */
    private void pushStudyVideoRecord(String videoId) {
        InsertWeikeRecordRequest request = new InsertWeikeRecordRequest();
        request.resourceType = 1;
        request.resourceId = videoId;
        request.anchorId = "";
        request.chapterCode = "";
        request.gradeCode = mParams.mGradeCode;
        request.phaseCode = mParams.mPhaseCode;
        request.subjectCode = mParams.mSubjectCode;
        setRecord(request);
    }

    /**
     * The response is only logged on either outcome. Passing mCompositeDisposable to the
     * subscriber ties the request to the activity's disposables.
     */
    private void setRecord(InsertWeikeRecordRequest request) {
        QComHttpServiceHelper.getInstance().getHttpService(QComHttpService.class)
                .insertWeikeRecord(request)
                .compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber(UIUtils.getContext(), new HttpCallback<IntResponse>() {
                    @Override
                    public void requestSuccess(IntResponse data) {
                        if (data != null) {
                            LogUtils.print(TAG, "data = " + data);
                        }
                    }

                    @Override
                    public void requestError(String errorMsg) {
                        LogUtils.print(TAG, "errorMsg = " + errorMsg);
                    }

                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void requestCompleted() {

                    }
                }, mCompositeDisposable));
    }

    @Override
    public void finish() {
        // Reporting runs before super.finish, while mPlayer still holds this session's play time.
        pushWatchRecord();
        super.finish();
    }

    private void pushWatchRecord() {
        // Does nothing when any input is missing or nothing has played.
        if (mVideoBean == null || mParams == null || mPlayer == null || mPlayer.getPlayTime() <= 0) {
            return;
        }
        try {
            String videoName = mVideoBean.name;
            Long startTime = mPlayer.getPlayStartTime();
            // Integer division by 1000, so 61500 becomes 61 and 999 becomes 0. A value of 0
            // returns without reporting, even though the earlier check passed.
            Long watchTime = mPlayer.getPlayTime() / 1000;
            if (watchTime <= 0) {
                return;
            }
            // Sends the watch data with no callback. getSource maps mParams.mSource to the source
            // code.
            QComHttpServiceHelper.getInstance().getHttpService(QComHttpService.class)
                    .watchVideo(videoName, mParams.mPhaseCode, mParams.mGradeCode,
                            mVideoBean.url, startTime, watchTime, getSource())
                    .compose(new BaseSchedulerTransformer())
                    .subscribe(new BaseSubscriber(UIUtils.getContext(), null, mCompositeDisposable));

            // Must come before resetPlayTime, because insertVideoStudyInfo reads the same play
            // time for studyDuration. The reset means a second finish call finds 0 and reports
            // nothing again.
            insertVideoStudyInfo(mVideoBean.id);
            mPlayer.resetPlayTime();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public void insertVideoStudyInfo(String videoId) {
        // Both user codes from the intent are required, so a launch with null userInfo skips this
        // record.
        if (mParams == null || StringUtil.isEmpty(mUserPhaseCode) || StringUtil.isEmpty(mUserGradeCode)) {
            return;
        }
        InsertVideoStudyInfoRequest request = new InsertVideoStudyInfoRequest();
        request.source = mParams.mSource;
        request.userPhaseCode = mUserPhaseCode;
        request.userGradeCode = mUserGradeCode;
        request.subjectCode = mParams.mSubjectCode;
        request.bookId = "";
        request.bookPhaseCode = mParams.mPhaseCode;
        request.bookGradeCode = mParams.mGradeCode;
        request.chapterId = "";
        request.anchorId = "";
        request.videoId = videoId;
        // Same integer division as the watch report, for example 61500 becomes 61.
        request.studyDuration = mPlayer.getPlayTime() / 1000;
        QComHttpServiceHelper.getInstance().getHttpService(QComHttpService.class)
                .insertVideoStudyInfo(request)
                .compose(new BaseSchedulerTransformer())
                .subscribe(new BaseSubscriber(UIUtils.getContext(), new HttpCallback<BaseResponse>() {
                    @Override
                    public void requestSuccess(BaseResponse data) {
                        Logger2.log(TAG, "insertVideoStudyInfo data = " + data.toString());
                    }

                    @Override
                    public void requestError(String errorMsg) {
                        Logger2.log(TAG, "insertVideoStudyInfo errorMsg = " + errorMsg);
                    }

                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void requestCompleted() {

                    }
                }, mCompositeDisposable));
    }

    /**
     * Source 1 maps to "001", 15 to "002", and any other value to "000". With no params the result
     * is "001", the same as source 1.
     */
    public String getSource() {
        if (mParams == null) {
            return "001";
        }

        if (mParams.mSource == 1) {
            return "001";
        } else if (mParams.mSource == 15) {
            return "002";
        } else {
            return "000";
        }
    }
}

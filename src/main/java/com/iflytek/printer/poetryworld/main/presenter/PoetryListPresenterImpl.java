/*
 * Drives the poetry-world list screen. loadPoetryTypes fetches categories, and its callbacks then
 * fetch page 1 for the chosen grade. loadPoetryList fetches page 1 for an explicit search, and
 * loadMorePoetryInfo fetches the next page. The fields page, total, hasMore, types, lastType and
 * lastData are public so the callback classes can read and update them. Each load resets page to 1
 * and total to 0 before its request. Success callbacks then set total from the response and
 * recompute hasMore.
 */
package com.iflytek.printer.poetryworld.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.poetryworld.main.model.PoetryHttpModel;
import com.iflytek.printer.poetryworld.main.model.PoetryModel;
import com.iflytek.printer.poetryworld.main.view.PoetryWorldMainView;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.utils.XXJCodeConvertUtils;
import com.iflytek.printer.utils.XXJCodeConvertUtils.GradeInfo;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;
import com.iflytek.xxjhttp.poetryworld.PoetryTypesResponse;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class PoetryListPresenterImpl extends BasePresenter<PoetryModel, PoetryWorldMainView> implements PoetryListPresenter {

    public Context context;

    public PoetryHttpModel httpModel;

    /**
     * The 1-based page most recently requested. It is raised before a load-more request and
     * lowered again by LoadMoreErrorCallback on failure.
     */
    public int page;

    public List<String> types;

    /**
     * total is the server's totalNumber from the last first-page load, and hasMore compares it
     * with page * 10.
     */
    public int total;
    public boolean hasMore;

    /**
     * These stay null after loadPoetryTypes, which tells loadMorePoetryInfo to continue a grade
     * list rather than a search.
     */
    private String lastType;
    private String lastData;

    public PoetryListPresenterImpl(Context context, CompositeDisposable baseView) {
        this.context = context;
        // The CompositeDisposable is handed to the model for each subscriber it creates.
        httpModel = new PoetryHttpModel(context, baseView);
    }

    public void loadPoetryTypes() {
        page = 1;
        total = 0;
        lastType = null;
        lastData = null;
        // The shared typesCallback is reused across calls. Its success path goes on to request
        // page 1 for the chosen grade.
        httpModel.requestPoetryTypes(typesCallback);
    }

    public void loadPoetryList(String type, String data) {
        page = 1;
        total = 0;
        lastType = type;
        lastData = data;
        // Passes page 1 directly, matching the reset above.
        httpModel.requestPoetryInfos(new XXJHttpCallback<PoetryInfosListResponse>(new PoetryListSuccessCallback(this), new PoetryListErrorCallback(this), null, null), type, data, 1);
    }

    public void loadMorePoetryInfo() {
        // With total = 25: page 1 gives 25 > 10, so page 2 is requested. Page 2 gives 25 > 20, so
        // page 3 is requested. Page 3 gives 25 > 30 = false, so there is no request.
        if (total > page * 10) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        // page is raised even when hasMore is false, so further calls keep raising it until the
        // next loadPoetryList or loadPoetryTypes resets it.
        page++;
        if (!hasMore) {
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("poetrydebug", "requestPoetryList, has no more, return");
            }
            return;
        } else {
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("poetrydebug", "requestPoetryList, load more");
            }
        }

        // Load-more uses the type and word of the last loadPoetryList call, or the saved grade
        // when the list came from loadPoetryTypes.
        String searchType = lastType != null ? lastType : "grade";
        // For a grade list this reads the grade saved by chooseGrade.
        String searchData = lastType != null ? lastData : RunConfig.getString("poetry_world_select_grade_key", "");
        httpModel.requestPoetryInfos(new XXJHttpCallback<PoetryInfosListResponse>(new LoadMoreSuccessCallback(this), new LoadMoreErrorCallback(this), null, null), searchType, searchData, page);
    }

    /**
     * This is a field initialiser, so it runs before the constructor body. The callbacks only
     * store the presenter reference and read context later, when a response arrives.
     */
    XXJHttpCallback<PoetryTypesResponse> typesCallback = new XXJHttpCallback<PoetryTypesResponse>(new TypesSuccessCallback(this), new TypesErrorCallback(this), null, null);

    // Returns the saved grade; otherwise picks the grade matching the user's account and saves it
    public String chooseGrade(List<String> grades) {
        String gradeName = RunConfig.getString("poetry_world_select_grade_key", "");

        if (!TextUtils.isEmpty(gradeName)) {
            return gradeName;
        }

        // A null GradeInfo means no grade is chosen, and the caller then requests the list with a
        // null grade.
        GradeInfo gradeInfo = XXJCodeConvertUtils.getGradeInfoByCode(AccountManagerImpl.getInstance().getUserInfo().getPhaseCode(), AccountManagerImpl.getInstance().getUserInfo().getGradeCode());
        if (gradeInfo == null) {
            return null;
        }

        String userGradeName = gradeInfo.mGradeName;

        for (String grade : grades) {
            // This check sits inside the loop, so it only fires when grades has at least one
            // element. It then saves and returns a fixed grade without comparing it with the list.
            if ("六年级(五四制)".equals(userGradeName)) {
                RunConfig.putString("poetry_world_select_grade_key", "六年级上册");
                return "六年级上册";
            }
            // The first grade that matches wins and is saved. For example, a user grade of 三年级
            // with grades [三年级上册, 三年级下册] picks 三年级上册. A user grade containing 高 picks the first
            // entry containing 高中.
            if ((userGradeName.contains("年级") && grade.contains(userGradeName)) ||
                    (userGradeName.contains("高") && grade.contains("高中"))) {
                RunConfig.putString("poetry_world_select_grade_key", grade);
                gradeName = grade;
                break;
            }
        }
        // If nothing matched, this returns the value read from RunConfig at the top.
        return gradeName;
    }
}

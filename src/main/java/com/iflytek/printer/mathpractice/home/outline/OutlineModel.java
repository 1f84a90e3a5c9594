/*
 * Loads the practice outline through MathPracticeApi, converts the protobuf response into Grade,
 * MathPracticeBook and ExerciseRule objects, and tracks which grade and book the user has chosen.
 * The constructor restores the stored selection from RunConfig. It discards that selection when
 * the logged-in user id or grade code differs from the one saved with it. loadOutline allows one
 * request at a time, and onResult or onError clears the pending id and reports back to the
 * HomePresenter. After a successful load, pickDefaultSelection reconciles the stored names with
 * the new grade tree, and saveSelection writes the choice to RunConfig so a later constructor call
 * restores it.
 */
package com.iflytek.printer.mathpractice.home.outline;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.blc.pb.nano.*;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.mathpractice.MathPracticeApi;
import com.iflytek.printer.mathpractice.home.outline.model.MathPracticeBook;
import com.iflytek.printer.mathpractice.home.outline.model.ExerciseRule;
import com.iflytek.printer.mathpractice.home.outline.model.Grade;
import com.iflytek.printer.mathpractice.home.presenter.HomePresenter;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.utils.XXJCodeConvertUtils;

public class OutlineModel implements Callback, OutlineData {

    /**
     * Null until the first successful onResult; each later successful load replaces the whole
     * array.
     */
    private Grade[] grades;
    private String selectedGrade;
    private String selectedBook;

    private MathPracticeApi loader;
    /**
     * Id of the in-flight outline request, or 0 when none is pending; loadOutline ignores calls
     * while it is positive.
     */
    private long requestId;
    private HomePresenter presenter;

    public OutlineModel(HomePresenter presenter) {
        this.presenter = presenter;
        String userId = RunConfig.getString("math_practice_user_id", "");
        String grade = RunConfig.getString("math_practice_user_grade", "");
        String newUserId = AccountManagerImpl.getInstance().getUserInfo().getUserId();
        String newGrade = AccountManagerImpl.getInstance().getUserInfo().getGradeCode();
        // A different user or grade invalidates the stored selection
        if (!TextUtils.equals(userId, newUserId) || !TextUtils.equals(grade, newGrade)) {
            RunConfig.remove("math_practice_selected_grade");
            RunConfig.remove("math_practice_selected_book");
            RunConfig.remove("math_practice_selected_count");
            RunConfig.putString("math_practice_user_id", newUserId);
            RunConfig.putString("math_practice_user_grade", newGrade);
        }
        // Read after the possible reset, so a changed user or grade starts with empty strings
        // here; pickDefaultSelection fills them in once the outline arrives.
        selectedGrade = RunConfig.getString("math_practice_selected_grade", "");
        selectedBook = RunConfig.getString("math_practice_selected_book", "");
    }

    @Override
    public Grade[] getGrades() {
        return grades;
    }

    @Override
    public String getSelectedGrade() {
        return selectedGrade;
    }

    @Override
    public String getSelectedBook() {
        return selectedBook;
    }

    /**
     * Updates the in-memory selection and writes both names to RunConfig under the same keys the
     * constructor reads back.
     */
    public void saveSelection(String grade, String book) {
        selectedGrade = grade;
        selectedBook = book;
        RunConfig.putString("math_practice_selected_grade", selectedGrade);
        RunConfig.putString("math_practice_selected_book", selectedBook);
    }

    @Override
    public ExerciseRule[] getRules() {
        // Searches by name, grade first and then book: the first grade named selectedGrade is
        // searched for selectedBook, and the loop stops at that grade even if no book matches.
        // E.g. grade "A" with books "x" and "y": selection A/y returns y's rules, and selection
        // A/z returns null.
        if (selectedBook != null) {
            for (Grade grade : grades) {
                if (TextUtils.equals(selectedGrade, grade.getName())) {
                    for (MathPracticeBook book : grade.getBooks()) {
                        if (TextUtils.equals(selectedBook, book.getName())) {
                            return book.getRules();
                        }
                    }
                    break;
                }
            }
        }
        return null;
    }

    public void loadOutline() {
        // A positive id means a request is already out, so repeated reload taps while loading
        // don't start a second request.
        if (requestId > 0) {
            return;
        }
        // The API object is created on first use and reused for later requests.
        if (loader == null) {
            loader = new MathPracticeApi();
        }
        requestId = loader.getOutline(this);
    }

    @Override
    public void onResult(Object result) {
        // Cleared first, so a failure found below still lets the next loadOutline call go through.
        requestId = 0;
        MathPracticeProtos.OutlineResponse response = (MathPracticeProtos.OutlineResponse) result;
        // Any return code other than the expected one is logged and routed through onError, so the
        // presenter sees the same failure path as a transport error.
        if (!TextUtils.equals(response.base.retCode, "000000")) {
            HtmlLogger.debug("getoutline response code", response.base.retCode);
            onError("", "");
            return;
        }
        // Grades must be set before pickDefaultSelection, which searches them, and before the
        // presenter is told, because the view reads them back through the model.
        grades = parseGrades(response);
        pickDefaultSelection();
        presenter.onOutlineLoaded();
    }

    @Override
    public void onError(String code, String message) {
        requestId = 0;
        presenter.onOutlineFailed();
    }

    /**
     * Copies the response tree level by level and keeps the server order of grades, books and
     * rules; only names and rule codes are carried over.
     */
    private Grade[] parseGrades(MathPracticeProtos.OutlineResponse response) {
        Grade[] result = new Grade[response.grades.length];
        for (int gi = 0; gi < result.length; gi++) {
            MathPracticeProtos.Grade responseItem = response.grades[gi];
            MathPracticeBook[] books = new MathPracticeBook[responseItem.books.length];
            for (int bi = 0; bi < books.length; bi++) {
                MathPracticeProtos.Book responseBook = responseItem.books[bi];
                ExerciseRule[] rules = new ExerciseRule[responseBook.rules.length];
                for (int ri = 0; ri < rules.length; ri++) {
                    MathPracticeProtos.Rule responseRule = responseBook.rules[ri];
                    rules[ri] = new ExerciseRule(responseRule.code, responseRule.name);
                }
                MathPracticeBook book = new MathPracticeBook();
                book.setName(responseBook.name);
                book.setRules(rules);
                books[bi] = book;
            }
            Grade grade = new Grade();
            grade.setName(responseItem.name);
            grade.setBooks(books);
            result[gi] = grade;
        }
        return result;
    }

    // Keeps the stored grade if present, else the user's own grade, else the first grade with books
    private void pickDefaultSelection() {
        // With no grades, both names become null in memory but RunConfig keeps the old values, so
        // the next construction restores them.
        if (grades.length == 0) {
            selectedGrade = null;
            selectedBook = null;
            return;
        }
        Grade grade = null;
        if (selectedGrade != null) {
            for (Grade item : grades) {
                if (TextUtils.equals(selectedGrade, item.getName())) {
                    grade = item;
                    break;
                }
            }
        }
        // The user's grade name comes from the account's grade and phase codes; a null lookup
        // skips this fallback.
        XXJCodeConvertUtils.GradeInfo gradeInfo = XXJCodeConvertUtils.getGradeInfoByCode(AccountManagerImpl.getInstance().getUserInfo().getGradeCode(), AccountManagerImpl.getInstance().getUserInfo().getPhaseCode());
        String userGradeName = gradeInfo != null ? gradeInfo.mGradeName : null;
        if (grade == null && userGradeName != null) {
            for (Grade item : grades) {
                if (TextUtils.equals(userGradeName, item.getName())) {
                    grade = item;
                    break;
                }
            }
        }
        // The last fallback skips grades with no books so that a book can be chosen; if every
        // grade is empty, grade stays null.
        if (grade == null) {
            for (Grade item : grades) {
                if (item.getBooks().length > 0) {
                    grade = item;
                    break;
                }
            }
        }
        MathPracticeBook book = null;
        if (grade != null) {
            // The stored book is kept only if the chosen grade has it; otherwise the grade's first
            // book is used. E.g. stored A/z, with grade A holding x and y, gives A/x.
            if (selectedBook != null) {
                for (MathPracticeBook item : grade.getBooks()) {
                    if (TextUtils.equals(selectedBook, item.getName())) {
                        book = item;
                        break;
                    }
                }
            }
            if (book == null && grade.getBooks().length > 0) {
                book = grade.getBooks()[0];
            }
        }
        // Without a grade or book, the selection is kept in memory only, as with no grades.
        if (grade == null || book == null) {
            selectedGrade = grade != null ? grade.getName() : null;
            selectedBook = null;
            return;
        }
        // Persisting here means the next constructor call restores the reconciled choice, not the
        // stale stored one.
        saveSelection(grade.getName(), book.getName());
    }

}

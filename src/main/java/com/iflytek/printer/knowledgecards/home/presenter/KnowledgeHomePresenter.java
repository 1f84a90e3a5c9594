/*
 * Drives the knowledge card home screen: it fetches textbook catalogs, units and chapters over
 * HTTP and merges them into the KnowledgeSubject held by a SubjectHolderModel. Each request goes
 * through HttpHelper with an XXJBaseSubscriber. Success callbacks either fill the model and post a
 * view task to the presenter's handler, or hand heavier work to ThreadPools.execute2. The usual
 * chain is setSubject, then loadCatalog, which restores the saved publisher and book and may call
 * loadUnits; loadUnits rebuilds the shared units list and fires one loadChapters per unit.
 * Selections persist in RunConfig under keys made of the subject code plus a suffix.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import lib.rx.loader.AsyncLoader;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.f.threading.ThreadPools;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.knowledgecards.bean.Book;
import com.iflytek.printer.knowledgecards.bean.BookUnitSelection;
import com.iflytek.printer.knowledgecards.bean.Course;
import com.iflytek.printer.knowledgecards.bean.KnowledgeSubject;
import com.iflytek.printer.knowledgecards.bean.Publisher;
import com.iflytek.printer.knowledgecards.bean.Unit;
import com.iflytek.printer.knowledgecards.home.model.SubjectHolder;
import com.iflytek.printer.knowledgecards.home.model.SubjectHolderModel;
import com.iflytek.printer.knowledgecards.home.view.SubjectView;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.engknowledgecard.ChapterBean;
import com.iflytek.xxjhttp.engknowledgecard.GetUnitChapterRequest;
import com.iflytek.xxjhttp.engknowledgecard.GetUnitChapterResponse;
import com.iflytek.xxjhttp.engknowledgecard.UnifyBookUnitListResponse;
import com.iflytek.xxjhttp.engknowledgecard.UnifyCatalogListResponse;
import com.iflytek.xxjhttp.engknowledgecard.UnifyGradeInfo;
import com.iflytek.xxjhttp.engknowledgecard.UnifyPressInfo;
import com.iflytek.xxjhttp.engknowledgecard.UnifyPublishInfo;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.knowledgecard.CatalogGradeBean;
import com.iflytek.xxjhttp.knowledgecard.CatalogPublisherBean;
import com.iflytek.xxjhttp.knowledgecard.CatalogResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeHomePresenter extends BasePresenter<SubjectHolder, SubjectView> implements CardPresenter {
    public static final String TAG = KnowledgeHomePresenter.class.getName();
    public Context context;
    /**
     * Per-unit selections for the current book, null until the first unit list arrives.
     * UnitListRunnable replaces it, and loadChapters callbacks and fillUnitChapters read it; the
     * copy-on-write list lets callbacks iterate it while other threads read it.
     */
    public CopyOnWriteArrayList<BookUnitSelection> units;
    /**
     * Passed to every subscriber built here.
     */
    public AsyncLoader loader;

    /**
     * Installs a fresh SubjectHolderModel, so the subject starts null; setSubject must run before
     * loadCatalog or restoreSelection, which dereference it.
     */
    public KnowledgeHomePresenter(Context context, AsyncLoader loader) {
        this.loader = loader;
        this.context = context;
        setModel(new SubjectHolderModel());
    }

    /**
     * 设置学科。
     */
    public void setSubject(KnowledgeSubject subject) {
        model.setSubject(subject);
    }

    /**
     * 查询目录。
     */
    public void loadBookContents(String phaseCode, final String catalogCode) {
        // Requests the older catalog format for a phase and catalog code. On success fillSubject
        // runs through ThreadPools.execute2 and only then is ShowCatalogRunnable posted, so the
        // view sees the filled publishers. Failures go to CallbackErrorHandler.
        LogUtils.log("KnowledgeCard", "获取教材 请求内容 " + phaseCode + " " + catalogCode);
        final XXJHttpCallback<CatalogResponse> callback = new XXJHttpCallback<>(response -> {
            LogUtils.log("KnowledgeCard", "获取教材 成功 " + String.valueOf(response.data));
            ThreadPools.execute2(() -> {
                // The subject is read when the response arrives, so a setSubject made after the
                // request changes which subject gets filled.
                fillSubject(model.getSubject(), response);
                handler.post(new ShowCatalogRunnable(this));
            });
        }, new CallbackErrorHandler(this), null, null);
        XXJBaseSubscriber<CatalogResponse> subscriber = new XXJBaseSubscriber<>(context, callback, loader);
        HttpHelper.getHttpService()
                .getBookContents(phaseCode, catalogCode)
                .compose(new BaseSchedulerTransformer())
                .subscribe(subscriber);

    }

    public KnowledgeSubject getSubject() {
        return model.getSubject();
    }

    public void loadCatalog(String phase, boolean loadSaves) {
        // Loads the unified catalog for one phase. Before the request, a phase that differs from
        // the saved one clears the saved publisher and book, since those belong to the old phase.
        KnowledgeSubject subject = model.getSubject();
        // Example: subject code 02 reads key 02-phase. If the saved value is 04 and the requested
        // phase is 05, 05 is stored and 02-publisher_code and 02-book_id are removed.
        String lastPhase = RunConfig.getString(subject.getCode() + "-phase", null);
        if (lastPhase != null) {
            if (!TextUtils.equals(lastPhase, phase)) {
                RunConfig.putString(subject.getCode() + "-phase", phase);
                RunConfig.remove(subject.getCode() + "-publisher_code");
                RunConfig.remove(subject.getCode() + "-book_id");
            }
        } else {
            // First load for this subject: record the phase; there is no older selection to clear.
            RunConfig.putString(subject.getCode() + "-phase", phase);
        }
        final XXJHttpCallback<UnifyCatalogListResponse> callback = new XXJHttpCallback<>(response -> {
            if (response != null) {
                // fillPublishers must run before restoreSelection, which reads the list just set
                // and writes the keys read below.
                fillPublishers(phase, model.getSubject(), response.data.catalogList);
                restoreSelection(phase);
                if (!loadSaves) return;
                // Any exception while finding the saved publisher or book is swallowed, and units
                // are then not loaded; loadUnits runs only when a book is found.
                try {
                    // These keys were just written by restoreSelection, so this normally picks the
                    // restored or default choice.
                    String publisherSaved = RunConfig.getString(subject.getCode() + "-publisher_code", null);
                    Publisher publisher = subject.findPublisher(phase, publisherSaved);
                    String bookSaved = RunConfig.getString(subject.getCode() + "-book_id", null);
                    Book book = subject.findBook(publisher, bookSaved);
                    if (book != null) {
                        loadUnits(phase, book);
                    }
                } catch (Exception ignored) {
                }
            }
        }, this::onCatalogFail, null, null);

        XXJBaseSubscriber<UnifyCatalogListResponse> subscriber = new XXJBaseSubscriber<>(context, callback, loader);
        HttpHelper.getHttpService().getUnifyCatalogList(phase).compose(new BaseSchedulerTransformer()).subscribe(subscriber);
    }

    private void onCatalogFail(String message) {
        // The message text is dropped; the view only gets an empty message pair.
        handler.post(new ShowEmptyRunnable(this));
    }

    public void loadUnits(String phase, Book book) {
        // With a null phase or book no request is made, and an empty message is shown instead.
        if (phase == null || book == null) {
            handler.post(new ShowPublisherEmptyRunnable(this));
            return;
        }
        final XXJHttpCallback<UnifyBookUnitListResponse> callback = new XXJHttpCallback<>(response -> {
            // Building the unit selections and sending the per-unit chapter requests happen in
            // UnitListRunnable, outside this callback.
            ThreadPools.execute2(new UnitListRunnable(this, response, book, phase));
        }, this::onUnitListFail, null, null);
        XXJBaseSubscriber<UnifyBookUnitListResponse> subscriber = new XXJBaseSubscriber<>(context, callback, loader);
        HttpHelper.getHttpService().getUnifyBookUnitList(book.getId()).compose(new BaseSchedulerTransformer()).subscribe(subscriber);
    }

    private void onUnitListFail(String message) {
        handler.post(new ShowChapterEmptyRunnable(this));
    }

    public void loadChapters(Book book, GetUnitChapterRequest request) {
        // Fetches chapters for one unit. Both outcomes mark each matching entry in units as
        // selected and post a book task; only success stores the chapter, so a failed unit stays
        // selected with no chapter.
        final XXJHttpCallback<GetUnitChapterResponse> callback = new XXJHttpCallback<>(response -> {
            if (response != null) {
                LogUtils.log("en_card chapter request success", String.valueOf(request.unitId));
                // Every entry with the request's unitId is updated, not just the first.
                for (BookUnitSelection unit : units) {
                    if (unit.bookUnit.unitId == request.unitId) {
                        unit.chapter = response.unitChapter;
                        unit.selected = true;
                    }
                }
                LogUtils.log("en_card chapter request success 1", "");
                // Each finished chapter request posts one book task, BookInsertTask on success or
                // BookAddTask on failure, so a book with 3 units leads to 3 posts.
                handler.post(new BookInsertTask(this, book));
                LogUtils.log("en_card chapter request success 2", "");
            }
        }, message -> {
            LogUtils.log("en_card chapter request failed", String.valueOf(request.unitId));
            for (BookUnitSelection unit : units) {
                if (unit.bookUnit.unitId == request.unitId) {
                    unit.selected = true;
                }
            }
            handler.post(new BookAddTask(this, book));
        }, null, null);
        XXJBaseSubscriber<GetUnitChapterResponse> subscriber = new XXJBaseSubscriber<>(context, callback, loader);
        HttpHelper.getHttpService().getUnitChapter(request).compose(new BaseSchedulerTransformer()).subscribe(subscriber);
    }

    public void fillSubject(KnowledgeSubject subject, CatalogResponse response) {
        // Copies the junior and senior publisher lists and the two area versions onto the subject.
        // A null subject, response or data leaves the subject untouched, and an empty list is
        // stored as null by toPublishers.
        if (subject == null || response == null || response.data == null) {
            return;
        }
        List<CatalogPublisherBean> publishers04 = response.data.junior;
        List<CatalogPublisherBean> publishers05 = response.data.senior;
        subject.setPublishers04(toPublishers(publishers04));
        subject.setPublishers05(toPublishers(publishers05));
        subject.setPrimaryVersion(response.data.juniorAreaPub);
        subject.setSecondaryVersion(response.data.seniorAreaPub);
    }

    public List<Publisher> toPublishers(List<CatalogPublisherBean> catalogPublisherBeen) {
        // Returns null, not an empty list, when there are no publishers.
        if (catalogPublisherBeen == null || catalogPublisherBeen.isEmpty()) {
            return null;
        }
        List<Publisher> publishers = new ArrayList<>();
        for (int i = 0; i < catalogPublisherBeen.size(); i++) {
            CatalogPublisherBean publisherBean = catalogPublisherBeen.get(i);

            Publisher publisher = new Publisher();
            publisher.setVersionName(publisherBean.versionName);
            publisher.setVersionCode(publisherBean.versionCode);
            publisher.setPhaseCode(publisherBean.phaseCode);
            publisher.setCode(publisherBean.publisherCode);
            publisher.setPublisherName(publisherBean.publisherName);

            // A publisher without books keeps its books unset rather than getting an empty list.
            List<CatalogGradeBean> gradeBeens = publisherBean.bookList;
            if (gradeBeens != null && !gradeBeens.isEmpty()) {
                List<Book> books = new ArrayList<>();
                for (int j = 0; j < gradeBeens.size(); j++) {
                    CatalogGradeBean gradeBean = gradeBeens.get(j);

                    // Book fields are filled from the grade and volume fields in the pairing
                    // shown; units are parsed from the JSON string in gradeBean.units.
                    Book book = new Book();
                    book.setId(gradeBean.bookId);
                    book.setName(gradeBean.gradeCode);
                    book.setCover(gradeBean.gradeName);
                    book.setEdition(gradeBean.volumeCode);
                    book.setPublisher(gradeBean.volumeName);
                    book.setUnits(parseUnits(gradeBean.units));

                    books.add(book);
                }
                publisher.setBooks(books);
            }
            publishers.add(publisher);
        }
        return publishers;
    }


    public List<Unit> parseUnits(String units) {
        // Parses a JSON array of objects with code, name and optional courses, where each course
        // also has code and name. Missing code or name become empty strings through optString. An
        // empty array or a JSONException yields null.
        try {
            JSONArray unitArray = new JSONArray(units);
            if (unitArray.length() == 0) {
                return null;
            }
            List<Unit> unitList = new ArrayList<>();

            for (int i = 0; i < unitArray.length(); i++) {
                Unit unit = new Unit();
                JSONObject object = (JSONObject) unitArray.get(i);
                unit.setId(object.optString("code"));
                unit.setName(object.optString("name"));
                JSONArray coursesArray = object.optJSONArray("courses");
                // A unit without courses keeps its courses unset.
                if (coursesArray != null && coursesArray.length() > 0) {
                    List<Course> courses = new ArrayList<>();
                    for (int j = 0; j < coursesArray.length(); j++) {
                        JSONObject courseObj = (JSONObject) coursesArray.get(j);
                        Course course = new Course();
                        course.setId(courseObj.optString("code"));
                        course.setName(courseObj.optString("name"));
                        courses.add(course);
                    }
                    unit.setCourses(courses);
                }
                unitList.add(unit);
            }
            return unitList;
        } catch (JSONException ignored) {
        }
        return null;
    }

    public void fillPublishers(String phase, KnowledgeSubject subject, List<UnifyPressInfo> presses) {
        // Only phases 04 and 05 are stored; any other phase, or any null argument, changes
        // nothing.
        if (phase == null || subject == null || presses == null) {
            return;
        }
        if (TextUtils.equals("04", phase)) {
            subject.setPublishers04(toPressPublishers(phase, presses));
        } else if (TextUtils.equals("05", phase)) {
            subject.setPublishers05(toPressPublishers(phase, presses));
        }
    }

    public List<Publisher> toPressPublishers(String phase, List<UnifyPressInfo> pressInfos) {
        // Flattens every press's publishList into one list, keeping press order and then entry
        // order. The publisher name is used for both version name and publisher name. Null phase
        // or null or empty input returns null.
        if (phase == null || pressInfos == null || pressInfos.isEmpty()) {
            return null;
        }
        List<Publisher> publishers = new ArrayList<>();
        for (int i = 0; i < pressInfos.size(); i++) {
            List<UnifyPublishInfo> infos = pressInfos.get(i).publishList;
            for (int j = 0; j < infos.size(); j++) {
                UnifyPublishInfo pub = infos.get(j);
                Publisher publisher = new Publisher();
                publisher.setVersionName(pub.name);
                publisher.setVersionCode(pub.version);
                publisher.setPhaseCode(phase);
                publisher.setCode(pub.code);
                publisher.setPublisherName(pub.name);
                List<Book> books = new ArrayList<>();
                List<UnifyGradeInfo> gradeInfos = pub.gradeList;
                for (int k = 0; k < gradeInfos.size(); k++) {
                    UnifyGradeInfo gradeInfo = gradeInfos.get(k);
                    Book book = new Book();
                    book.setId(gradeInfo.bookId);
                    book.setName(gradeInfo.gradeCode);
                    book.setCover(gradeInfo.gradeName);
                    book.setEdition(gradeInfo.volumeCode);
                    // The book label is the grade name plus a volume suffix: volume 01 appends 上册,
                    // 02 appends 下册, and any other or null code adds nothing. For example, grade
                    // name X with volume 02 gives "X 下册".
                    String blank = gradeInfo.gradeName;
                    if (gradeInfo.volumeCode != null) {
                        if (TextUtils.equals(gradeInfo.volumeCode, "01")) {
                            blank += " 上册";
                        } else if (TextUtils.equals(gradeInfo.volumeCode, "02")) {
                            blank += " 下册";
                        }
                    }
                    book.setPublisher(blank);
                    books.add(book);
                }
                publisher.setBooks(books);
                publishers.add(publisher);
            }
        }
        return publishers;
    }

    public void fillUnitChapters(Book book) {
        // Rebuilds the book's units from the current selections. Each unit is named from its name
        // and title joined by a space, and fetched chapters become its courses; units with no
        // chapter get no courses. Does nothing if book is null or units is null or empty.
        if (book != null && units != null && !units.isEmpty()) {
            List<Unit> unitList = new ArrayList<>();
            for (int i = 0; i < units.size(); i++) {
                BookUnitSelection unit = units.get(i);
                Unit u = new Unit();
                u.setName(unit.bookUnit.getUnitName(false) + " " + unit.bookUnit.getUnitTitle(false));
                unitList.add(u);
                if (unit.chapter != null) {
                    List<Course> courseList = new ArrayList<>();
                    for (int j = 0; j < unit.chapter.chapterList.size(); j++) {
                        ChapterBean chapter = unit.chapter.chapterList.get(j);
                        Course c = new Course();
                        c.setId(chapter.chapterCode);
                        c.setName(chapter.chapterTitle);
                        courseList.add(c);
                    }
                    u.setCourses(courseList);
                }
            }
            book.setUnits(unitList);
        }
    }

    public void restoreSelection(String phase) {
        // Settles on a publisher and book for the phase and writes both back to RunConfig. A saved
        // publisher code missing from the list is removed and a default is chosen and saved. A
        // saved book id is searched only within the chosen publisher; if it is absent the key is
        // removed and the publisher's first book is saved.
        KnowledgeSubject subject = model.getSubject();
        List<Publisher> publishers = null;
        if (TextUtils.equals("04", phase)) {
            publishers = subject.getPublishers04();
        } else if (TextUtils.equals("05", phase)) {
            publishers = subject.getPublishers05();
        }
        // With no publishers for this phase, or a phase other than 04 or 05, the saved keys stay
        // as they are.
        if (publishers == null || publishers.isEmpty()) {
            return;
        }
        String savedCode = RunConfig.getString(subject.getCode() + "-publisher_code", null);
        Publisher savePublisher = null;
        if (savedCode != null) {
            for (int i = 0; i < publishers.size(); i++) {
                savePublisher = publishers.get(i);
                if (savePublisher.getCode() != null && TextUtils.equals(savedCode, savePublisher.getCode())) {
                    break;
                }
                // Reset on each miss, so the loop leaves it non-null only on a match.
                savePublisher = null;
            }
            if (savePublisher == null) {
                RunConfig.remove(subject.getCode() + "-publisher_code");
            }
        }
        if (savePublisher == null) {
            // No valid saved publisher: prefer code "75", otherwise the first one
            Publisher pp = null;
            for (int i = 0; i < publishers.size(); i++) {
                pp = publishers.get(i);
                if (pp.getCode() != null && TextUtils.equals("75", pp.getCode())) {
                    break;
                }
                pp = null;
            }
            if (pp == null) {
                // The list is known to be non-empty here, so this always picks the first entry
                // when no preferred code matches.
                pp = publishers.size() > 0 ? publishers.get(0) : null;
            }
            savePublisher = pp;
            if (savePublisher != null) {
                RunConfig.putString(subject.getCode() + "-publisher_code", savePublisher.getCode());
            }
        }

        // savedCode is reused for the book id; the publisher code is no longer needed.
        savedCode = RunConfig.getString(subject.getCode() + "-book_id", null);
        Book saveBook = null;
        if (savedCode != null) {
            if (savePublisher != null && savePublisher.getBooks().size() > 0) {
                for (int i = 0; i < savePublisher.getBooks().size(); i++) {
                    Book book = savePublisher.getBooks().get(i);
                    if (book.getId() != null && TextUtils.equals(savedCode, book.getId())) {
                        saveBook = book;
                        break;
                    }
                }
            }
            if (saveBook == null) {
                RunConfig.remove(subject.getCode() + "-book_id");
            }
        }
        // Example: if no book id was saved, or the saved id is not among the chosen publisher's
        // three books, the first of the three is selected and its id saved.
        if (saveBook == null && savePublisher != null && savePublisher.getBooks().size() > 0) {
            saveBook = savePublisher.getBooks().get(0);
            String id = saveBook.getId();
            RunConfig.putString(subject.getCode() + "-book_id", id);
        }
    }
}

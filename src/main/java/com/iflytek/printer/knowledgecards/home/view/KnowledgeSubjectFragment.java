/*
 * Lazy-loaded page for one subject: it asks a KnowledgeHomePresenter for the subject's catalog,
 * resolves the saved stage, publisher and book from RunConfig into a breadcrumb title, and lists
 * that book's units and courses through CourseListAdapter. Subject code "03" takes a separate path
 * in most steps, using saved string codes ("-phase", "-publisher_code", "-book_id") instead of the
 * integer indexes other subjects store. lazyLoad requests data, showData receives it and runs
 * title resolution and loadCourses; picking a book in CourseSelectActivity returns through
 * onActivityResult to repeat those steps, and tapping a row opens SectionActivity with a chapter
 * code built from the current selection.
 */
package com.iflytek.printer.knowledgecards.home.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.rx.loader.AsyncLoader;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.knowledgecards.bean.Book;
import com.iflytek.printer.knowledgecards.bean.Course;
import com.iflytek.printer.knowledgecards.bean.KnowledgeSubject;
import com.iflytek.printer.knowledgecards.bean.Publisher;
import com.iflytek.printer.knowledgecards.courseselect.view.CourseSelectActivity;
import com.iflytek.printer.knowledgecards.home.model.SubjectHolder;
import com.iflytek.printer.knowledgecards.home.presenter.KnowledgeHomePresenter;
import com.iflytek.printer.knowledgecards.section.view.SectionActivity;
import com.iflytek.printer.base.LazyLoadFragment;
import com.iflytek.printer.user.account.AccountManagerImpl;

import java.util.List;

// ============================================================================
// BEGIN class com.iflytek.printer.knowledgecards.home.view.KnowledgeSubjectFragment
// ============================================================================

public class KnowledgeSubjectFragment extends LazyLoadFragment implements
        View.OnClickListener, SubjectView {
    private Publisher publisher;
    private CourseListAdapter courseAdapter;
    /**
     * Book whose units are listed; set by tryLazyLoad or showTitleBySavedPhase and null until one
     * is resolved.
     */
    private Book book;
    /**
     * 0, 1 or 2 for the stage, which onClick maps to the phase codes "03", "04" and "05"; -1 when
     * showTitleBySavedPhase cannot match the saved phase.
     */
    private int schoolStage;
    /**
     * Index into the stage's publisher list and, with fascicleIndex, into that publisher's books;
     * RunConfig keeps both for subjects other than "03".
     */
    private int publisherIndex;
    private int fascicleIndex;
    private KnowledgeHomePresenter presenter;
    private RecyclerView subjectList;
    private TextView sectionTitle;
    private ImageView searchButton;
    private DefaultPageView errorView;
    private View loadingView;
    private RelativeLayout sectionLayout;
    private KnowledgeSubject subject;
    private int position;
    /**
     * Created per fragment and handed to the presenter in onCreate.
     */
    private AsyncLoader callbackHolder;

    /**
     * The presenter receives the subject only here, so setSubjectInfo must run before onCreate.
     * The subject is read back from the arguments, so a page the system restores gets it back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subject = getArguments().getParcelable("subject");
        prepare();
        callbackHolder = new AsyncLoader();
        // The presenter is built here, before onCreateView attaches the view to it.
        presenter = new KnowledgeHomePresenter(getContext(), callbackHolder);
        presenter.setSubject(subject);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attached on each view creation and detached only in onDestroy.
        presenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public void setSubjectInfo(int position, KnowledgeSubject subject) {
        this.position = position;
        this.subject = subject;
        Bundle args = new Bundle();
        args.putParcelable("subject", subject);
        // position stays only in the field; only subject is put into the arguments bundle.
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledge_subject;
    }

    @Override
    public void initViews(View root) {
        sectionLayout = (RelativeLayout) root.findViewById(R.id.section_layout);
        sectionTitle = (TextView) root.findViewById(R.id.section_title_text);
        searchButton = (ImageView) root.findViewById(R.id.book_text_search);
        subjectList = (RecyclerView) root.findViewById(R.id.subject_list);
        loadingView = root.findViewById(R.id.loading);
        errorView = (DefaultPageView) root.findViewById(R.id.err_layout);

        subjectList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment is the row click listener, so row taps arrive in onClick with the Course as
        // the view tag.
        courseAdapter = new CourseListAdapter(getContext(), this);
        subjectList.setAdapter(courseAdapter);
        // The decoration relies on the adapter's row types 0 and 2 to draw card edges.
        CourseDividerDecoration defaultDecoration = new CourseDividerDecoration(getContext());
        subjectList.addItemDecoration(defaultDecoration);

        searchButton.setOnClickListener(this);
        errorView.setActionListener(new SubjectClickListener(this));
    }

    @Override
    public void lazyLoad() {
        // showMessage ignores its text and only switches to the loading state.
        showMessage("");
        if (TextUtils.equals(subject.getCode(), "03")) {
            // Subject "03" loads a catalog with the fixed code "04" rather than book contents for
            // its own code.
            presenter.loadCatalog("04", true);
        } else {
            presenter.loadBookContents(subject.getCode(), "");
        }
    }

    @Override
    public void showMessage(String msg) {
        setViewState(0);
    }

    @Override
    public void showCode(int code) {

    }

    @Override
    public void showData(SubjectHolder data) {
        // Either subject missing means nothing can be listed, so the error page is shown.
        if (data.getSubject() == null || subject == null) {
            setViewState(2);
            return;
        }
        setViewState(1);
        if (TextUtils.equals(subject.getCode(), "03")) {
            showTitleBySavedPhase();
        } else {
            tryLazyLoad();
        }
        // Runs after the title step because that step sets the book whose units are listed.
        loadCourses();
    }

    private void tryLazyLoad() {
        // Both title builders return without changes if the presenter or its subject is missing.
        KnowledgeHomePresenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }

        KnowledgeSubject subjectBase = presenter.getSubject();
        if (subjectBase == null) {
            return;
        }

        // Integer keys: code+"phase" for the stage, code+"_"+stage+"_version" for the publisher
        // index and code+"fascicle" for the book index.
        this.schoolStage = RunConfig.getInt(subjectBase.getCode() + "phase", -1);
        // No stored stage: user phase code "03" or "04" gives stage 1 and any other gives 2, and
        // the result is stored so later visits skip this.
        if (this.schoolStage == -1) {
            String k12Stage = AccountManagerImpl.getInstance().getUserInfo().getPhaseCode();
            if (!k12Stage.contentEquals("03") && !k12Stage.contentEquals("04")) {
                this.schoolStage = 2;
            } else {
                this.schoolStage = 1;
            }

            RunConfig.putInt(subjectBase.getCode() + "phase", this.schoolStage);
        }

        this.publisherIndex = RunConfig.getInt(subjectBase.getCode() + "_" + this.schoolStage + "_version", -1);
        this.fascicleIndex = RunConfig.getInt(subjectBase.getCode() + "fascicle", 0);
        StringBuilder stringBuilder = new StringBuilder();
        Resources resources = this.getResources();
        // First visit for this stage: subjects "02", "05" and "06" get preset indexes for stages 1
        // and 2, then the index is read again; e.g. subject "05" at stage 2 stores 3 and 6 and
        // reads back 6.
        if (this.publisherIndex == -1) {
            if (TextUtils.equals(this.subject.getCode(), "02")) {
                RunConfig.putInt(subjectBase.getCode() + "_1_version", 4);
                RunConfig.putInt(subjectBase.getCode() + "_2_version", 4);
            } else if (TextUtils.equals(this.subject.getCode(), "05")) {
                RunConfig.putInt(subjectBase.getCode() + "_1_version", 3);
                RunConfig.putInt(subjectBase.getCode() + "_2_version", 6);
            } else if (TextUtils.equals(this.subject.getCode(), "06")) {
                RunConfig.putInt(subjectBase.getCode() + "_1_version", 1);
                RunConfig.putInt(subjectBase.getCode() + "_2_version", 4);
            }

            // Reading with default 0 means subjects without presets start at the first publisher.
            this.publisherIndex = RunConfig.getInt(subjectBase.getCode() + "_" + this.schoolStage + "_version", 0);
        }

        List publishers;
        // Each stage reads its own publisher list; an index past its end leaves publisher
        // unchanged.
        if (this.schoolStage == 0) {
            stringBuilder.append(resources.getString(R.string.primary_school));
            publishers = subjectBase.getPublishers();
            if (publishers != null && publishers.size() > this.publisherIndex) {
                this.publisher = (Publisher) publishers.get(this.publisherIndex);
            }
        } else if (this.schoolStage == 1) {
            stringBuilder.append(resources.getString(R.string.junior_high_school));
            publishers = subjectBase.getPublishers04();
            if (publishers != null && publishers.size() > this.publisherIndex) {
                this.publisher = (Publisher) publishers.get(this.publisherIndex);
            }
        } else {
            stringBuilder.append(resources.getString(R.string.senior_high_school));
            publishers = subjectBase.getPublishers05();
            if (publishers != null && publishers.size() > this.publisherIndex) {
                this.publisher = (Publisher) publishers.get(this.publisherIndex);
            }
        }

        // The fascicle index selects the book, and book keeps its earlier value if the index is
        // out of range.
        if (this.publisher != null) {
            stringBuilder.append(" > ");
            stringBuilder.append(this.publisher.getName());
            // publishers is reused here for the publisher's book list.
            publishers = this.publisher.getBooks();
            if (publishers != null && publishers.size() > this.fascicleIndex) {
                this.book = (Book) publishers.get(this.fascicleIndex);
            }
        }

        // The title is only replaced when a book is known, giving "<stage> > <publisher name> >
        // <book publisher>".
        if (this.book != null) {
            StringBuilder builder = stringBuilder.append(" > ").append(this.book.getPublisher());
            this.sectionTitle.setText(builder.toString());
        }
    }

    private void showTitleBySavedPhase() {
        KnowledgeHomePresenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }

        KnowledgeSubject subjectBase = presenter.getSubject();
        if (subjectBase == null) {
            return;
        }

        // Indexes are reset to -1 and stay so for any part of the saved selection that cannot be
        // matched.
        this.schoolStage = -1;
        this.publisherIndex = -1;
        this.fascicleIndex = -1;
        StringBuilder stringBuilder = new StringBuilder();
        Resources resources = this.getResources();
        Book book = null;
        String phase = RunConfig.getString(subjectBase.getCode()
                + "-phase", null);
        // No saved phase falls back to "04", the junior high list.
        if (phase == null) {
            phase = "04";
        }

        if (TextUtils.equals("03", phase)) {
            stringBuilder.append(resources.getString(R.string.primary_school));
            this.schoolStage = 0;
        } else if (TextUtils.equals("04", phase)) {
            stringBuilder.append(resources.getString(R.string.junior_high_school));
            this.schoolStage = 1;
        } else if (TextUtils.equals("05", phase)) {
            stringBuilder.append(resources.getString(R.string.senior_high_school));
            this.schoolStage = 2;
        }

        // A phase other than "03", "04" or "05" adds no stage text and leaves schoolStage at -1,
        // but its code is still used for this lookup.
        List<Publisher> publishers = subjectBase.getPublishersByCode(phase);
        Publisher publisher;
        if (publishers != null && !publishers.isEmpty()) {
            // The labeled block lets a match break out with publisher set; falling through, with
            // no saved code or no equal code, resets publisher to null.
            lookup:
            {
                String publisherCode = RunConfig.getString(subjectBase.getCode() + "-publisher_code", null);
                if (publisherCode != null) {
                    for (int i = 0; i < publishers.size(); ++i) {
                        publisher = publishers.get(i);
                        if (publisher.getCode() != null && TextUtils.equals(publisher.getCode(), publisherCode)) {
                            this.publisherIndex = i;
                            break lookup;
                        }
                    }
                }

                publisher = null;
            }

            if (publisher != null) {
                stringBuilder.append(" > ");
                stringBuilder.append(publisher.getName());
            }
        } else {
            publisher = null;
        }

        if (publisher != null) {
            // The saved book id is matched against the publisher's books; without a match book
            // stays null.
            String book_id = RunConfig.getString(subjectBase.getCode() + "-book_id", null);
            if (book_id != null) {
                for (int i = 0; i < publisher.getBooks().size(); ++i) {
                    Book candidate = publisher.getBooks().get(i);
                    if (candidate.getId() != null && TextUtils.equals(candidate.getId(), book_id)) {
                        this.fascicleIndex = i;
                        book = candidate;
                        break;
                    }
                }
            }

            if (book != null) {
                stringBuilder.append(" > ");
                stringBuilder.append(book.getPublisher());
            }
        }

        // Unlike tryLazyLoad, book is always overwritten, so a failed match clears the listed
        // book, and the title is set even when empty.
        this.book = book;
        sectionTitle.setText(stringBuilder.toString());
    }

    private void loadCourses() {
        // Any exception, including a null book before a selection exists, is caught and the list
        // keeps its previous rows.
        try {
            courseAdapter.setData(subject.getCode(), book.getUnits());
            courseAdapter.notifyDataSetChanged();
            // Back to the top, since a new book replaces the whole list.
            subjectList.scrollToPosition(0);
        } catch (Exception e) {
        }
    }

    @Override
    public void showMessagePair(String code, String msg) {
        // A coded message from the presenter is treated as a failure and shows the error page.
        setViewState(2);
    }

    @Override
    public void showError(String error) {

    }

    /**
     * 0 loading, 1 content, 2 error; any other value shows loading.
     */
    public void setViewState(int state) {
        switch (state) {
            case 1:
                loadingView.setVisibility(View.GONE);
                sectionLayout.setVisibility(View.VISIBLE);
                subjectList.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;
            case 2:
                loadingView.setVisibility(View.GONE);
                sectionLayout.setVisibility(View.GONE);
                subjectList.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;
            case 0:
            default:
                loadingView.setVisibility(View.VISIBLE);
                sectionLayout.setVisibility(View.GONE);
                subjectList.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Request code 100 returns through onActivityResult, which reloads only the title and
        // course list.
        if (v.getId() == R.id.book_text_search) {
            Intent intent = new Intent();
            intent.setClass(getContext(), CourseSelectActivity.class);
            intent.putExtra("data", presenter.getSubject());
            startActivityForResult(intent, 100);

        } else {
            Object tag = v.getTag();
            if (tag != null && tag instanceof Course) {
                Intent intent;
                // Subject "03" resolves the book from the saved string codes rather than from the
                // book field.
                if (TextUtils.equals("03", subject.getCode())) {
                    if (subject != null) {
                        Course course = (Course) tag;
                        if (course.getId() != null) {
                            String phaseCode = RunConfig.getString(subject.getCode()
                                    + "-phase", null);
                            String publisherCode = RunConfig.getString(subject.getCode()
                                    + "-publisher_code", null);
                            Publisher publisher = subject.findPublisher(phaseCode, publisherCode);
                            String bookId = RunConfig.getString(subject.getCode() + "-book_id", null);
                            Book book = subject.findBook(publisher, bookId);
                            if (book != null) {
                                if (subject != null) {
                                    ((Course) tag).setCoverUrl(subject.getCode());
                                }
                                // The extras carry the saved phase, the book name as grade_code
                                // and the course id alone as chapter_code; nothing opens when no
                                // book matches.
                                intent = new Intent();
                                intent.setClass(getContext(), SectionActivity.class);
                                intent.putExtra("data", ((Course) tag));
                                intent.putExtra("phase_code", phaseCode);
                                intent.putExtra("grade_code", book.getName());
                                intent.putExtra("chapter_code", ((Course) tag).getId());
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    Course course = (Course) tag;
                    String teacherName = null;
                    // Stage 0, 1 or 2 maps to phase code "03", "04" or "05"; an unresolved stage
                    // leaves the teacher null.
                    if (schoolStage == 0) {
                        teacherName = "03";
                    } else if (schoolStage == 1) {
                        teacherName = "04";
                    } else if (schoolStage == 2) {
                        teacherName = "05";
                    }
                    course.setTeacher(teacherName);
                    if (publisher != null) {
                        // The description joins the publisher alias and the book's publisher text
                        // with "_".
                        course.setDescription(publisher.getAlias() + "_" + book.getPublisher());
                    }
                    if (subject != null) {
                        course.setCoverUrl(subject.getCode());
                    }
                    // Build the chapter code passed to SectionActivity
                    StringBuilder path = new StringBuilder();
                    // The chapter code is version_bookId, then for sequence 0 _courseId and for
                    // sequence 1 _unitCode_courseId; e.g. version v1, book b2, course c7 of unit
                    // u3 gives v1_b2_u3_c7.
                    path.append(publisher.getVersion())
                            .append("_")
                            .append(book.getId());

                    intent = new Intent();
                    intent.setClass(getContext(), SectionActivity.class);
                    // For a header row the course id is the unit id, so v1_b2 with unit u3 becomes
                    // v1_b2_u3; other sequence values keep only version_bookId.
                    if (course.getSequence() == 0) {
                        path.append("_")
                                .append(course.getId());
                    } else if (course.getSequence() == 1) {
                        path.append("_")
                                .append(course.getCode())
                                .append("_")
                                .append(course.getId());
                    }
                    intent.putExtra("data", (Course) tag);
                    intent.putExtra("chapter_code", path.toString());
                    startActivity(intent);

                }
            }
        }

    }

    /**
     * Opens the book picker from the error page; its result (request 101) reloads the subject.
     */
    public void openSearch() {
        Intent intent = new Intent();
        intent.setClass(getContext(), CourseSelectActivity.class);
        intent.putExtra("data", presenter.getSubject());
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (TextUtils.equals(subject.getCode(), "03")) {
                showTitleBySavedPhase();
                // A book whose units are still null triggers presenter.loadUnits with the saved
                // phase (default "04") behind the loading state; otherwise, including no book at
                // all, the list is rebuilt at once.
                if (book == null || book.getUnits() != null) {
                    loadCourses();
                } else {
                    setViewState(0); //loading状态
                    String phase = RunConfig.getString(subject.getCode()
                            + "-phase", null);
                    phase = phase == null ? "04" : phase;

                    presenter.loadUnits(phase, book);

                }

            } else {
                // Other subjects re-read their stored indexes and relist the chosen book.
                tryLazyLoad();
                loadCourses();
            }

        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // After the error-page picker, the title is rebuilt and the whole subject is requested
            // again through lazyLoad.
            showTitleBySavedPhase();
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
// ============================================================================
// END class com.iflytek.printer.knowledgecards.home.view.KnowledgeSubjectFragment
// ============================================================================

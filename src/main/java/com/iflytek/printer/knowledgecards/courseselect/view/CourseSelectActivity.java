/*
 * Lets the user pick a school phase, a publisher and a book for the KnowledgeSubject passed in the
 * intent extra "data", then saves the choice in RunConfig and returns RESULT_OK. onCreate loads
 * the subject, restoreSelection reads the last saved choice into the three selection indexes, and
 * initViews shows only phases that have publishers and hands those indexes to two
 * CourseOptionAdapter instances. Taps on phase tabs and chips change the indexes and push them to
 * the adapters. Subjects with code "03" save the phase, publisher code and book id as strings; all
 * others save plain indexes.
 */
package com.iflytek.printer.knowledgecards.courseselect.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.depend.cache.RunConfig;
import com.iflytek.printer.knowledgecards.bean.Book;
import com.iflytek.printer.knowledgecards.bean.KnowledgeSubject;
import com.iflytek.printer.knowledgecards.bean.Publisher;
import com.iflytek.printer.user.account.AccountManagerImpl;

import java.util.List;

public class CourseSelectActivity extends BaseStatusBarActivity implements View.OnClickListener, CourseSelectView {

    private ImageView titleBack;

    private KnowledgeSubject subject;

    private RecyclerView versionList;
    private RecyclerView fascicleList;

    private CourseOptionAdapter versionAdapter;
    private CourseOptionAdapter fascicleAdapter;

    private TextView primarySchoolView;
    private TextView juniorSchoolView;
    private TextView seniorSchoolView;

    private TextView saveButton;

    private int selectedPhase = -1;//从0开始，0对应小学，1对应初中，2对应高中
    /**
     * Index into the current phase's publisher list, or -1 when none is chosen; both adapters
     * receive it.
     */
    private int selectedPublisher = -1;
    /**
     * Index into the selected publisher's book list.
     */
    private int selectedBook = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_select);

        Intent intent = getIntent();
        subject = intent.getParcelableExtra("data");

        initViews();
    }

    private void initViews(){
        primarySchoolView = (TextView) findViewById(R.id.primary_school);
        juniorSchoolView = (TextView) findViewById(R.id.junior_school);
        seniorSchoolView = (TextView) findViewById(R.id.senior_school);

        titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setOnClickListener(this);

        saveButton = (TextView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        //读取上次保存的学段、出版社、书籍
        restoreSelection();

        //阶段
        if(subject != null){
            // restoreSelection has already run, so the restored phase decides which tab is
            // highlighted here; a phase whose list is null or empty is hidden.
            if(subject.getPublishers() != null && !subject.getPublishers().isEmpty()) {//小学
                primarySchoolView.setVisibility(View.VISIBLE);
                primarySchoolView.setOnClickListener(this);
                // Tabs are checked in phase order, so with no phase set the first non-empty one
                // wins; e.g. no primary publishers but some junior ones gives phase 1.
                if(selectedPhase == -1)
                    selectedPhase = 0;
                if(selectedPhase == 0)
                    primarySchoolView.setSelected(true);
            }
            else{
                primarySchoolView.setVisibility(View.GONE);
            }

            if(subject.getPublishers04() != null && !subject.getPublishers04().isEmpty()){//初中
                juniorSchoolView.setVisibility(View.VISIBLE);
                juniorSchoolView.setOnClickListener(this);
                if(selectedPhase == -1)
                    selectedPhase = 1;
                if(selectedPhase == 1)
                    juniorSchoolView.setSelected(true);
            }
            else{
                juniorSchoolView.setVisibility(View.GONE);
            }

            if(subject.getPublishers05() != null && !subject.getPublishers05().isEmpty()){//高中
                seniorSchoolView.setVisibility(View.VISIBLE);
                seniorSchoolView.setOnClickListener(this);
                if(selectedPhase == -1)
                    selectedPhase = 2;
                if(selectedPhase == 2)
                    seniorSchoolView.setSelected(true);
            }
            else{
                seniorSchoolView.setVisibility(View.GONE);
            }
        }

        //出版社
        versionList = (RecyclerView) findViewById(R.id.version_list);
        // Both adapters share the subject and use this activity as click listener; listType 0
        // makes this one the publisher list.
        versionAdapter = new CourseOptionAdapter(subject,this,0,this);
        versionAdapter.updateSelection(selectedPhase,selectedPublisher,selectedBook);
        // Items flow in a row and wrap onto new lines, so chips of different widths pack like
        // tags.
        FlexboxLayoutManager flexboxLayoutManager=new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setAlignItems(4);
        flexboxLayoutManager.setJustifyContent(0);
        versionList.setLayoutManager(flexboxLayoutManager);
        versionList.addItemDecoration(new SpaceItemDecoration(this));
        versionList.setAdapter(versionAdapter);

        //册数
        fascicleList = (RecyclerView) findViewById(R.id.fascicle_list);
        fascicleAdapter = new CourseOptionAdapter(subject,this,1,this);
        fascicleAdapter.updateSelection(selectedPhase,selectedPublisher,selectedBook);
        FlexboxLayoutManager adminFlexboxLayoutManager=new FlexboxLayoutManager(this);
        adminFlexboxLayoutManager.setFlexWrap(1);
        adminFlexboxLayoutManager.setFlexDirection(0);
        adminFlexboxLayoutManager.setAlignItems(4);
        adminFlexboxLayoutManager.setJustifyContent(0);
        fascicleList.setLayoutManager(adminFlexboxLayoutManager);

        fascicleList.addItemDecoration(new SpaceItemDecoration(this));
        fascicleList.setAdapter(fascicleAdapter);
    }

    /**
     * Reloads the publisher saved for the new phase under code + "_" + phase + "_version", e.g.
     * "02_1_version" for code "02" and phase 1; with nothing saved it is -1, so no publisher is
     * highlighted and the book list has no items until one is tapped.
     */
    private void selectPhase(int phase){
        selectedPhase = phase;
        selectedPublisher = RunConfig.getInt(subject.getCode() + "_" + selectedPhase + "_version",-1);//读取该学段上次保存的出版社
        // The old book index belonged to another publisher's list, so it resets to the first book.
        selectedBook = 0;
        // Both adapters need the new phase: the publisher list switches its source, and the book
        // list switches its publisher.
        versionAdapter.updateSelection(selectedPhase,selectedPublisher,selectedBook);
        fascicleAdapter.updateSelection(selectedPhase,selectedPublisher,selectedBook);

        if(phase == 0) {
            primarySchoolView.setSelected(true);
            juniorSchoolView.setSelected(false);
            seniorSchoolView.setSelected(false);
        }
        else if(phase == 1){
            primarySchoolView.setSelected(false);
            juniorSchoolView.setSelected(true);
            seniorSchoolView.setSelected(false);
        }
        else if(phase == 2){
            primarySchoolView.setSelected(false);
            juniorSchoolView.setSelected(false);
            seniorSchoolView.setSelected(true);
        }
    }

    /**
     * Picking a publisher resets the book to index 0 and redraws both lists, since the book list
     * is built from the selected publisher.
     */
    private void selectPublisher(int position){
        selectedPublisher = position;
        selectedBook = 0;
        versionAdapter.updateSelection(selectedPhase,selectedPublisher,selectedBook);
        fascicleAdapter.updateSelection(selectedPhase, selectedPublisher, selectedBook);
    }

    private void selectBook(int position){
        selectedBook = position;
        fascicleAdapter.updateSelection(selectedPhase,selectedPublisher,selectedBook);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.primary_school) {
            selectPhase(0);
        } else if(view.getId() == R.id.junior_school) {//初中
            selectPhase(1);
        } else if(view.getId() == R.id.senior_school) {//高中
            selectPhase(2);
        } else if(view.getId() == R.id.title_back) {
            onBackPressed();
        } else if(view.getId() == R.id.save) {
            saveSelection();
        } else {//点击的版本或册
            // Chips carry their position in tag_first and their bean in tag_second; the bean's
            // type tells whether the publisher or the book list was tapped, and other views are
            // ignored.
            Object firstTag = view.getTag(R.id.tag_first);
            Object secondTag = view.getTag(R.id.tag_second);
            if(secondTag != null && secondTag instanceof Publisher){
                selectPublisher((Integer)firstTag);
            }
            else if(secondTag != null && secondTag instanceof Book) {
                selectBook((Integer) firstTag);
            }
        }
    }

    /**
     * These CourseSelectView callbacks do nothing; the screen takes its data from the intent
     * extra.
     */
    @Override
    public void showData(CourseSelectView view) {

    }

    @Override
    public void showCode(int code) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showMessagePair(String code, String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    //本地保存选择结果
    private void saveSelection(){
        // Subject "03" saves the phase as "03", "04" or "05" for phase 0, 1 or any other value,
        // then the selected publisher's code and the selected book's id, each only when its index
        // lies inside its list; an out-of-range index keeps the earlier saved value.
        if(TextUtils.equals(subject.getCode(),"03")){
            List<Publisher> publishers = null;
            if(selectedPhase == 0) {
                RunConfig.putString(subject.getCode() + "-phase","03");
                publishers = subject.getPublishers();
            }
            else if(selectedPhase == 1) {
                RunConfig.putString(subject.getCode() + "-phase","04");
                publishers = subject.getPublishers04();
            }else {
                RunConfig.putString(subject.getCode() + "-phase","05");
                publishers = subject.getPublishers05();
            }
            if(publishers != null && selectedPublisher >= 0 && selectedPublisher < publishers.size()){
                Publisher publisher = publishers.get(selectedPublisher);
                RunConfig.putString(subject.getCode() + "-publisher_code",publisher.getCode());
                List<Book> books = publisher.getBooks();
                if(books != null && selectedBook >= 0 && selectedBook < books.size()){
                    Book book = books.get(selectedBook);
                    RunConfig.putString(subject.getCode() + "-book_id",book.getId());
                }
            }
        }
        else{
            // The publisher key includes the phase, so each phase keeps its own publisher, while
            // the phase and book keys are shared; e.g. code "02", phase 2, publisher 1, book 3
            // writes "02phase"=2, "02_2_version"=1, "02fascicle"=3.
            RunConfig.putInt(subject.getCode() + "phase", selectedPhase);
            RunConfig.putInt(subject.getCode() + "_" + selectedPhase + "_version", selectedPublisher);
            RunConfig.putInt(subject.getCode() + "fascicle", selectedBook);
        }

        // This is the only place that sets RESULT_OK, and the screen closes right after saving.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Fills the three selection indexes from RunConfig, reading the same keys that saveSelection
     * writes for this subject's code.
     */
    private void restoreSelection(){
        final String code = subject.getCode();
        // Saved codes and ids are looked up in the current lists instead of being stored as
        // indexes, so a publisher or book no longer listed leaves its index at -1.
        if(TextUtils.equals(code,"03")){
            selectedPhase = -1;
            selectedPublisher = -1;
            selectedBook = -1;
            List<Publisher> publishers = null;
            // A missing or unrecognised phase string falls back to phase 1 and the getPublishers04
            // list.
            String phase = RunConfig.getString(code + "-phase",null);
            if(phase != null){
                if(TextUtils.equals(phase,"03")){
                    selectedPhase = 0;
                    publishers = subject.getPublishers();
                }
                else if(TextUtils.equals(phase,"04")){
                    selectedPhase = 1;
                    publishers = subject.getPublishers04();
                }
                else if(TextUtils.equals(phase,"05")){
                    selectedPhase = 2;
                    publishers = subject.getPublishers05();
                }
                else{
                    selectedPhase = 1;
                    publishers = subject.getPublishers04();
                }
            }
            else{
                selectedPhase = 1;
                publishers = subject.getPublishers04();
            }

            String publisherCode = RunConfig.getString(code + "-publisher_code",null);
            List<Book> books = null;
            // The publisher search runs only in the restored phase's list, and the book search
            // only in the matched publisher's books; e.g. saved phase "05" with its publisher
            // found at index 3 gives phase 2 and publisher 3.
            if(publisherCode != null && publishers != null){
                for (int i = 0; i < publishers.size(); i++) {
                    Publisher publisher = publishers.get(i);
                    if(publisher.getCode() != null && TextUtils.equals(publisher.getCode(),publisherCode)){
                        selectedPublisher = i;
                        books = publisher.getBooks();
                        break;
                    }
                }
            }
            String bookId = RunConfig.getString(code + "-book_id",null);
            if(bookId != null && books != null){
                for (int j = 0; j < books.size(); j++) {
                    Book book = books.get(j);
                    if(book.getId() != null && TextUtils.equals(book.getId(),bookId)){
                        selectedBook = j;
                        break;
                    }
                }
            }
        }
        else {
            // With no saved phase, the publisher is read under the key code + "_-1_version" and
            // defaults to 0.
            selectedPhase = RunConfig.getInt(subject.getCode() + "phase",-1);//读取上次保存的学段
            selectedPublisher = RunConfig.getInt(subject.getCode() + "_" + selectedPhase + "_version",0);//读取上次保存的出版社
            selectedBook = RunConfig.getInt(subject.getCode() + "fascicle",0);//读取上次保存的书籍
            if(selectedPhase == -1){
                //未保存过学段时按用户的学段默认选择
                if(AccountManagerImpl.getInstance().getUserInfo().getPhaseCode().contentEquals("05")){
                    selectedPhase = 2;
                }
                else{
                    selectedPhase = 1;
                }
            }
        }
    }
}

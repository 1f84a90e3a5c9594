/*
 * Lists the English knowledge cards carried in the launching intent as stacked card views and lets
 * the user print them. cards, cardLayouts and cardViews are filled together in initCards, so one
 * index names the same card in all three, while selectedCards holds the current choice. The print
 * button opens the preview at once when there is at most one card view; otherwise it enters a
 * select mode where card taps, the select-all box and the bottom print button drive the selection.
 * openPrintPreview sorts and sends the chosen cards, and onStop leaves select mode once the
 * preview has been launched.
 */
package com.iflytek.printer.knowledgecards.course.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.knowledgecards.bean.Course;
import com.iflytek.printer.knowledgecards.course.presenter.ChapterPresenter;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.item.PrintCardData;
import com.iflytek.printer.log.EventLogger;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseEnglish;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnglishCourseActivity extends BaseStatusBarActivity implements  CourseCardListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private GetWeiKeInfoResponseEnglish.WeiKeInfoEnglish weiKeInfo;
    private Course course;

    private ImageView titleBack;
    private TextView titleText;
    private ImageView printButton;
    private TextView cancelButton;
    private LinearLayout cardContainer;
    private RelativeLayout bottomControl;
    private CheckBox selectAllCheckBox;
    private TextView bottomPrint;
    private ChapterPresenter presenter;
    private lib.rx.loader.AsyncLoader model;

    List<GetWeiKeInfoResponseEnglish.KnowledgeCardExtEnglish> cards;
    private List<EnglishKnowledgeCardView> cardViews;
    private List<RelativeLayout> cardLayouts;
    private List<GetWeiKeInfoResponseEnglish.KnowledgeCardExtEnglish> selectedCards;

    private boolean printPending;

    @Override
    public void showData(Object data) {
        GetWeiKeInfoResponseEnglish.WeiKeInfoEnglish weikeInfo = (GetWeiKeInfoResponseEnglish.WeiKeInfoEnglish) data;
        showWeiKeInfo(weikeInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_english);

        Intent intent = getIntent();
        // weiKeInfo must be set before initViews, because initCards reads weiKeInfo.cards while
        // building the views.
        weiKeInfo = (GetWeiKeInfoResponseEnglish.WeiKeInfoEnglish)intent.getExtras().getSerializable("data");
        Parcelable temp = intent.getExtras().getParcelable("course");
        if (temp != null && temp instanceof Course) {
            course = (Course) temp;
        }

        initViews();

        model = new lib.rx.loader.AsyncLoader();
        presenter = new ChapterPresenter(model, EnglishCourseActivity.this);
        presenter.attachView(EnglishCourseActivity.this);
        showWeiKeInfo(weiKeInfo);
    }

    private void initViews() {
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setOnClickListener(this);

        titleText = (TextView)findViewById(R.id.title_text);
        printButton = (ImageView)findViewById(R.id.navigationbar_print);
        cancelButton = (TextView)findViewById(R.id.navigationbar_cancel);
        cardContainer = (LinearLayout)findViewById(R.id.english_card_container);
        bottomControl = (RelativeLayout)findViewById(R.id.bottom_control);
        selectAllCheckBox = (CheckBox)findViewById(R.id.select_all_checkbox);
        bottomPrint = (TextView)findViewById(R.id.bottom_print);

        initCards();

        printButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        selectAllCheckBox.setOnCheckedChangeListener(this);
        bottomPrint.setOnClickListener(this);
    }

    public void showWeiKeInfo(GetWeiKeInfoResponseEnglish.WeiKeInfoEnglish weikeInfo) {
        return;
    }

    private void initCards() {
        cardLayouts = new ArrayList<>();
        cardViews = new ArrayList<>();
        cards = new ArrayList<>();

        // A card whose layout fails to inflate is skipped entirely, so cards stays index-aligned
        // with cardLayouts and cardViews.
        for (int i=0; i<weiKeInfo.cards.size(); i++) {
            GetWeiKeInfoResponseEnglish.KnowledgeCardExtEnglish card = weiKeInfo.cards.get(i);
            if (addCard(card)) {
                cards.add(card);
            }
        }
    }

    /**
     * Returns false without touching any list when the wrapper or its en_knowledge_card_item
     * layout is missing; on success it adds one entry each to cardLayouts and cardViews and
     * attaches the wrapper to cardContainer, leaving the caller to add the card itself.
     */
    private boolean addCard(GetWeiKeInfoResponseEnglish.KnowledgeCardExtEnglish card) {
        View cardWrapperView = LayoutInflater.from(this).inflate(R.layout.fragment_knowledge_card_english, null, false);
        if (cardWrapperView == null) {
            return false;
        }

        RelativeLayout contentLayout = (RelativeLayout)cardWrapperView.findViewById(R.id.en_knowledge_card_item);
        if (contentLayout == null) {
            return false;
        }
        // The content layout reports taps to this activity, which routes them to
        // toggleCardSelection while select mode is on.
        contentLayout.setOnClickListener(this);
        cardLayouts.add(contentLayout);

        EnglishKnowledgeCardView cardView = new EnglishKnowledgeCardView(this);
        cardView.bindCard(card,  false);
        contentLayout.addView(cardView);
        cardViews.add(cardView);
        cardContainer.addView(cardWrapperView);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            onBackPressed();
        }
        else if (v.getId() == R.id.navigationbar_print) {
            // With two or more cards the user chooses first; with one or none the whole cards list
            // becomes the selection and the preview opens directly.
            if (cardViews.size() > 1) {
                enterSelectMode();
            }
            else {
                //只有一个就直接打印
                if (selectedCards == null) {
                    selectedCards = cards;
                }

                openPrintPreview();
            }
        }
        else if (v.getId() == R.id.navigationbar_cancel) {
            exitSelectMode();
        }
        else if (v.getId() == R.id.en_knowledge_card_item) {
            // The bottom control's visibility stands for select mode; outside it, card taps do
            // nothing.
            if (bottomControl.getVisibility() == View.VISIBLE) {
                toggleCardSelection((RelativeLayout)v);
            }
        }
        else if (v.getId() == R.id.bottom_print) {
            if (selectedCards.size() > 0) {
                openPrintPreview();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //只响应用户点击操作
        if (!buttonView.isPressed()) {
            return;
        }
        // The new state comes from the current selection, not from isChecked: if every card is
        // selected the tap clears them all, otherwise it selects all. With 3 cards and 2 selected,
        // all 3 become selected and the title shows the count 3.
        boolean selectAll = selectedCards.size() > 0 && selectedCards.size() == cards.size() ? true : false;

        if (selectAll) {
            selectedCards.clear();
            selectAllCheckBox.setText("全选");
        }
        else {
            selectedCards.clear();
            selectedCards.addAll(cards);
            selectAllCheckBox.setText("取消全选");
        }
        if (selectedCards.size() == 0) {
            titleText.setText("卡片内容");
        }
        else {
            String title = String.format("已选择%d个卡片", selectedCards.size());
            titleText.setText(title);
        }


        // Index i covers the same card in cards, cardLayouts and cardViews, so each card's
        // highlight and check box follow its membership in selectedCards.
        for (int i=0; i<cards.size(); i++) {
            GetWeiKeInfoResponseEnglish.KnowledgeCardExtEnglish card = cards.get(i);
            boolean selected = selectedCards.contains(card);
            cardLayouts.get(i).setSelected(selected);
            cardViews.get(i).setCheckBoxState(true, selected);
            bottomPrint.setEnabled(selectedCards.size() > 0);
        }
    }

    private void enterSelectMode() {
        // Does nothing unless the bottom control is GONE, which keeps an existing selection
        // intact.
        if (bottomControl.getVisibility() != View.GONE) {
            return;
        }

        // The list is created on first entry and cleared, not replaced, on later ones.
        if (selectedCards == null) {
            selectedCards = new ArrayList<>();
        }
        else {
            selectedCards.clear();
        }
        // The select-all box and bottom print start unchecked and disabled because nothing is
        // selected yet.
        selectAllCheckBox.setChecked(false);
        bottomPrint.setEnabled(false);
        for (EnglishKnowledgeCardView cardView : cardViews) {
            cardView.setCheckBoxState(true, false);
        }
        for (RelativeLayout cardLayout : cardLayouts) {
            cardLayout.setSelected(false);
        }

        bottomControl.setVisibility(View.VISIBLE);
        printButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    private void exitSelectMode() {
        // Only acts while the bottom control is visible, the marker of select mode.
        if (bottomControl.getVisibility() != View.VISIBLE) {
            return;
        }
        selectedCards.clear();
        titleText.setText("卡片内容");
        selectAllCheckBox.setChecked(false);
        for (EnglishKnowledgeCardView cardView : cardViews) {
            // Each card's check box state is reset with false as the first argument, the value
            // select mode sets to true.
            cardView.setCheckBoxState(false, false);
        }
        for (RelativeLayout cardLayout : cardLayouts) {
            cardLayout.setSelected(false);
        }

        bottomControl.setVisibility(View.GONE);
        printButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
    }

    private void toggleCardSelection(RelativeLayout contentView) {
        // The tapped layout's position in cardLayouts is also its card's index in cards; the
        // bounds check skips a layout with no matching card.
        int index = cardLayouts.indexOf(contentView);
        if (index >= 0 && index < cards.size()) {
            GetWeiKeInfoResponseEnglish.KnowledgeCardExtEnglish card = cards.get(index);
            boolean selected = selectedCards.contains(card);
            if (selected) {
                selectedCards.remove(card);
            }
            else {
                selectedCards.add(card);
            }

            if (selectedCards.size() == 0) {
                titleText.setText("卡片内容");
            }
            else {
                String title = String.format("已选择%d个卡片", selectedCards.size());
                titleText.setText(title);
            }

            // The highlight and check box take the flipped value computed before the list changed.
            contentView.setSelected(!selected);
            cardViews.get(index).setCheckBoxState(true, !selected);

            // Keeps the select-all box in step: with 3 cards, selecting the third one checks it
            // and removing any one unchecks it. setChecked here fires onCheckedChanged, which
            // ignores it as not pressed.
            boolean selectAll = selectedCards.size() > 0 && selectedCards.size() == cards.size() ? true : false;
            if (selectAll) {
                selectAllCheckBox.setChecked(true);
                selectAllCheckBox.setText("取消全选");
            }
            else {
                selectAllCheckBox.setChecked(false);
                selectAllCheckBox.setText("全选");
            }

            bottomPrint.setEnabled(selectedCards.size() > 0);
        }
    }

    private void openPrintPreview() {
        // Marks that the preview was launched so the next onStop leaves select mode.
        printPending = true;
        Bundle bundle = new Bundle();
        bundle.putInt("source", 10);

        // Sorting happens in place on selectedCards with CardOrderComparator, so the preview gets
        // cards in that comparator's order rather than tap order.
        if (selectedCards.size() > 1) {
            Collections.sort(selectedCards, new CardOrderComparator(this));
        }

        // The selected list is cast to Serializable for PrintCardData, and the current title text
        // is passed along with it.
        PrintCardData printCardData = new PrintCardData((Serializable) selectedCards, titleText.getText().toString());
        PrintPreviewActivity.launch(EnglishCourseActivity.this, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_VIEW, R.layout.english_card_print_preview, bundle, printCardData);

        // The event is logged only when the intent carried a Course, using three of its values.
        if (null != course) {
            EventLogger.logEvent("FT07004", new String[][]{
                    {"d_book", course.getDescription()},
                    {"d_stage", course.getTeacher()},
                    {"d_subject", course.getCoverUrl()}
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared so only the stop that follows a preview launch exits select mode.
        if (printPending) {
            printPending = false;
            exitSelectMode();
        }
    }

    @Override
    public void showCode(int code) {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showMessagePair(String op, String msg) {

    }

    @Override
    public void showError(String error) {

    }
}

/*
 * Screen that fetches the cards for one chapter of a course and lists them. onCreate reads the
 * course and the phase, grade and chapter codes from the intent, builds the views, then creates a
 * presenter that shares this activity's CompositeDisposable and starts the load. The presenter
 * answers through showMessage (loading), showData and showMessagePair (error), and after each of
 * these calls exactly one of the loading, error, empty and list views is visible. A row tap opens
 * the course screen that matches the item's type.
 */
package com.iflytek.printer.knowledgecards.section.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.DefaultPageView;
import com.iflytek.printer.knowledgecards.bean.Course;
import com.iflytek.printer.knowledgecards.course.view.CourseActivity;
import com.iflytek.printer.knowledgecards.course.view.EnglishCourseActivity;
import com.iflytek.printer.knowledgecards.section.model.SectionCards;
import com.iflytek.printer.knowledgecards.section.presenter.SectionPresenter;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseEnglish.WeiKeInfoEnglish;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseNew.KnowledgeCardExt;

public class SectionActivity extends BaseStatusBarActivity implements View.OnClickListener, SectionView {
	  public String chapterCode;
	  public String gradeCode;
	  public View loadingView;
	  public Course course;
	  public DefaultPageView errorView;
	  public DefaultPageView emptyView;
	  public RecyclerView sectionList;
	  public SectionAdapter adapter;
	  public String phaseCode;
	  public ImageView titleBack;
	  public TextView titleText;
	  public SectionPresenter presenter;
	  public io.reactivex.disposables.CompositeDisposable model;

	  protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_section);
	    // Read before initViews, which sets the title from this course's name.
	    this.course = ((Course)getIntent().getParcelableExtra("data"));
	    this.phaseCode = getIntent().getStringExtra("phase_code");
	    this.gradeCode = getIntent().getStringExtra("grade_code");
	    this.chapterCode = getIntent().getStringExtra("chapter_code");
	    initViews();
	    this.model = new io.reactivex.disposables.CompositeDisposable();
	    this.presenter = new SectionPresenter(this.model, this);
	    this.presenter.attachView(this);
	    // Runs last, because the presenter at once asks the view for its loading page, which needs
	    // the views from initViews and the view just attached.
	    loadSection();
	  }

	  /** Loads the course's chapter; the error and empty pages' retries load it the same way. */
	  void loadSection()
	  {
	    if (this.course != null) {
	      // The getCoverUrl value picks the endpoint; with a null course or a null value, no
	      // request is made.
	      String code = this.course.getCoverUrl();
	      if (code != null)
	      {
	        // "03" courses are loaded from the English card endpoint
	        if (TextUtils.equals(code, "03")) {
	          // The English request takes the phase, grade and chapter codes; any other non-null
	          // value uses the chapter request with the chapter code alone.
	          this.presenter.loadEnglishChapter(this.phaseCode, this.gradeCode, this.chapterCode);
	        } else
	          this.presenter.loadChapter(this.chapterCode);
	      }
	    }
	  }

	  public void initViews()
	  {
	    this.titleBack = ((ImageView)findViewById(R.id.title_back));
	    this.titleBack.setOnClickListener(this);
	    this.titleText = ((TextView)findViewById(R.id.title_text));
	    this.titleText.setText(this.course.getName());
	    this.sectionList = ((RecyclerView)findViewById(R.id.section_list));
	    // The activity is the row-click listener, so row taps reach onClick below carrying the
	    // row's name view.
	    this.adapter = new SectionAdapter(this, 0, this);
	    this.sectionList.setLayoutManager(new LinearLayoutManager(this));
	    this.sectionList.addItemDecoration(new SectionItemDecoration(this, this));
	    this.sectionList.setAdapter(this.adapter);
	    this.loadingView = findViewById(R.id.loading_view);
	    this.errorView = ((DefaultPageView)findViewById(R.id.common_loading_error));
	    this.emptyView = ((DefaultPageView)findViewById(R.id.common_loading_empty));
	    // Both retry actions call loadSection, which repeats the first load's endpoint choice.
	    this.errorView.setActionListener(new ErrorRetryClickListener(this));
	    this.emptyView.setActionListener(new EmptyRetryClickListener(this));
	  }

	  public void onClick(View view)
	  {
	    if (view.getId() == R.id.title_back) {
	      onBackPressed();
	    } else {
	      // Anything other than the back arrow is treated as a row; a view with no tag or an
	      // unknown tag type does nothing.
	      Object tag = view.getTag();
	      if (tag != null)
	        if ((tag instanceof KnowledgeCardExt)) {
	          Intent intent = new Intent();
	          intent.setClass(this, CourseActivity.class);
	          Bundle bundle = new Bundle();
	          bundle.putSerializable("data", (KnowledgeCardExt)tag);
	          bundle.putParcelable("course", this.course);
	          intent.putExtras(bundle);
	          startActivity(intent);
	        } else if ((tag instanceof WeiKeInfoEnglish)) {
	          Intent intent = new Intent();
	          intent.setClass(this, EnglishCourseActivity.class);
	          Bundle bundle = new Bundle();
	          bundle.putSerializable("data", (WeiKeInfoEnglish)tag);
	          bundle.putParcelable("course", this.course);
	          intent.putExtras(bundle);
	          startActivity(intent);
	        }
	    }
	  }

	  public void showMessage(String message)
	  {
	    // The presenter calls this at the start of every load to put the screen in its loading
	    // state.
	    this.loadingView.setVisibility(View.VISIBLE);
	    this.errorView.setVisibility(View.GONE);
	    this.emptyView.setVisibility(View.GONE);
	    this.sectionList.setVisibility(View.GONE);
	  }

	  public void showCode(int code)
	  {
	  }

	  public void showError(String error)
	  {
	  }

	  public void showData(SectionCards sectionCards)
	  {
	    // The list is shown first and then may be overridden. A null model gives the error page,
	    // null or empty cards give the empty page, and otherwise the cards replace the adapter's
	    // items.
	    this.loadingView.setVisibility(View.GONE);
	    this.errorView.setVisibility(View.GONE);
	    this.emptyView.setVisibility(View.GONE);
	    this.sectionList.setVisibility(View.VISIBLE);
	    if ((sectionCards == null) || (sectionCards.getCards() == null) || (sectionCards.getCards().isEmpty()))
	    {
	      // For example, an English response without data leaves null cards in the non-null model,
	      // so the empty page appears rather than the error page.
	      if (sectionCards != null)
	        showEmpty();
	      else
	        showMessagePair("", "");
	    }
	    else
	      this.adapter.setItems(sectionCards.getCards());
	  }

	  public void showEmpty()
	  {
	    this.loadingView.setVisibility(View.GONE);
	    this.errorView.setVisibility(View.GONE);
	    this.emptyView.setVisibility(View.VISIBLE);
	    this.sectionList.setVisibility(View.GONE);
	  }

	  public void showMessagePair(String message, String detail)
	  {
	    this.loadingView.setVisibility(View.GONE);
	    this.errorView.setVisibility(View.VISIBLE);
	    this.emptyView.setVisibility(View.GONE);
	    this.sectionList.setVisibility(View.GONE);
	  }

	  public void onBackPressed()
	  {
	    super.onBackPressed();
	    setResult(RESULT_CANCELED);
	  }

	  protected void onDestroy()
	  {
	    // Clearing disposes everything added to the composite shared with the presenter's
	    // subscribers.
	    if (this.model != null) {
	      this.model.clear();
	    }
	    super.onDestroy();
	  }
}

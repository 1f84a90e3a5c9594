/*
 * Shows one knowledge card from the launching intent: its name fills the title and its HTML
 * content, rewritten with Jsoup, is loaded into an OfflineQuestionView. onCreate reads the extras,
 * builds the views, wires a CoursePresenter to an AsyncLoader and then calls showCourse, the same
 * path showData uses for presenter data. The rewrite drops font-size, font-family and width
 * declarations from inline styles and reshapes tables and cells to fit the screen, finding each
 * declaration through indexOfProperty.
 */
package com.iflytek.printer.knowledgecards.course.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.commonui.LastLineNoSpaceTextView;
import com.iflytek.printer.commonui.questionresolve.OfflineQuestionView;
import com.iflytek.printer.knowledgecards.bean.Course;
import com.iflytek.printer.knowledgecards.course.presenter.CoursePresenter;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseNew;
import com.iflytek.xxjhttp.wrongnote.topicentity.HaveSearchResult;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class CourseActivity extends BaseStatusBarActivity implements CourseCardCallback, View.OnClickListener {
	private GetWeiKeInfoResponseNew.KnowledgeCardExt knowledgeCard;
	Course course;
	
	private ImageView titleBack;
	LastLineNoSpaceTextView titleText;
	OfflineQuestionView contentView;

	private CoursePresenter presenter;
	String contentHtml;

	private lib.rx.loader.AsyncLoader model;
	
	@Override
	public void showData(Object data) {
		GetWeiKeInfoResponseNew.KnowledgeCardExt card = (GetWeiKeInfoResponseNew.KnowledgeCardExt) data;
		showCourse(card);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course);
		
		Intent intent = getIntent();
		// The "data" extra must hold a KnowledgeCardExt; the "course" parcelable below is optional
		// and stays null when absent or of another type.
		knowledgeCard = (GetWeiKeInfoResponseNew.KnowledgeCardExt)intent.getExtras().getSerializable("data");
		Parcelable temp = intent.getExtras().getParcelable("course");
		if(temp != null && temp instanceof Course) {
			course = (Course)temp;
		}
		// initViews has to run before showCourse, which returns without rendering while the title
		// or content view is still null.
		initViews();
		
		model = new lib.rx.loader.AsyncLoader();
		presenter = new CoursePresenter(model, this);
		presenter.attachView(this);
		showCourse(knowledgeCard);
	}
	
	private void initViews() {
		titleBack = (ImageView)findViewById(R.id.title_back);
		titleBack.setOnClickListener(this);
		
		titleText = (LastLineNoSpaceTextView)findViewById(R.id.title_text);
		
		contentView = (OfflineQuestionView)findViewById(R.id.content);
		
		findViewById(R.id.navigationbar_print).setOnClickListener(new PrintPreviewClickListener(this));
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
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.title_back) {
			onBackPressed();
		}
		else {
			Object temp = v.getTag();
			if(temp != null) {
				if(temp instanceof Course) {
					
				}
			}
		}
	}
	
	public void showCourse(GetWeiKeInfoResponseNew.KnowledgeCardExt knowledgeCard) {
		if (titleText == null || contentView == null) {
			return;
		}

		titleText.setText(knowledgeCard.name);

		String content=knowledgeCard.content;
		Document doc = Jsoup.parse(content);

		// getAllElements walks every element of the parsed document, including html, head and
		// body, so each one gets the same style cleanup.
		for (Element e : doc.getAllElements()) {
			String css = e.attr("style");

			if(css == null) {
				css = "";
			}

			// Only the first declaration of each property goes, so "width:1px;width:2px" becomes
			// "width:2px".
			css = removeCssProperty(css, "font-size");
			css = removeCssProperty(css, "font-family");
			css = removeCssProperty(css, "width");

			//解决web中表格左右滑动、自适应屏幕左右滑动
			if(e.tagName().contentEquals("table")){
				if(css.length() > 0){
					css = css + ";table-layout:fixed;box-sizing: border-box;";
				}else{
					css = css + ";table-layout:fixed;box-sizing: border-box;";
				}
				e.attr("width","100%");
			}
			else if(e.tagName().contentEquals("td")){
				e.removeAttr("nowrap");
				e.removeAttr("width");
				// Cells lose nowrap and width so long text breaks inside the cell; the separating
				// ';' is added only when css already has content.
				css = css + (css.length() > 0 ? ";" : "") + "word-wrap:break-word;word-break:break-all;";
			}

			// A style emptied by the removals is dropped rather than left as an empty attribute.
			if(css.length() > 0){
				e.attr("style",css);
			}
			else{
				e.removeAttr("style");
			}
		}

		// body().toString() gives the body's outer HTML; the next step cuts the 6-character
		// opening tag and the 7-character closing tag, leaving only the inner markup.
		String newContent = doc.body().toString();

		// strip the surrounding <body> and </body> tags
		newContent=newContent.substring(6,newContent.length()-7);

		HaveSearchResult info=new HaveSearchResult();
		info.setAftTopicAnalysis(newContent);
		contentView.loadResult(info, newContent);
		contentHtml=newContent;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCELED);
	}

	/**
	 * Removes only the first place prop appears as a property name, up to and including the next
	 * ';', or to the end if no ';' follows. For example, "color:red;width:10px;top:0" with "width" gives
	 * "color:red;top:0".
	 */
	private String removeCssProperty(String css, String prop) {
		int startPos = indexOfProperty(css, prop);
		if(startPos >= 0) {
			int endPos = css.indexOf(";",startPos);
			if(endPos >= 0)
				css = css.substring(0, startPos) + css.substring(endPos + 1, css.length());
			else
				css = css.substring(0, startPos);
		}
		return css;
	}

	/**
	 * Returns the index of prop only where it starts a declaration: preceded by ';', whitespace or
	 * the start of the string, and followed, after optional spaces, by ':'. For
	 * "max-width:5px;width:10px" and "width", the hit at 4 is rejected because '-' precedes it,
	 * and 14 is returned; -1 means no declaration was found.
	 */
	private int indexOfProperty(String css, String prop) {
		int pos = css.indexOf(prop);
		while (pos >= 0) {
			char before = pos > 0 ? css.charAt(pos - 1) : ';';
			String rest = css.substring(pos + prop.length()).trim();
			if ((before == ';' || Character.isWhitespace(before)) && rest.startsWith(":"))
				return pos;
			pos = css.indexOf(prop, pos + 1);
		}
		return -1;
	}
}

/*
 * Renders one English knowledge card as a vertical stack of views built in code. bindCard parses
 * the card's JSON content into nested maps and lists through jsonObjectToMap and jsonArrayToList.
 * It then picks renderCard2 for cardType 1 or renderWordsCard for cardType 2. Both renderers strip
 * HTML from each field, skip empty text, and add titled blocks through addSection, which builds
 * its text views with createTextView. The darkMode and scale fields, set on each bind, drive every
 * size getter, so they must be set before any rendering starts.
 */
package com.iflytek.printer.knowledgecards.course.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.commonui.codeeditview.DensityUtil;
import com.iflytek.xxjhttp.knowledgecard.GetWeiKeInfoResponseEnglish.KnowledgeCardExtEnglish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnglishKnowledgeCardView extends LinearLayout {
	
	private KnowledgeCardExtEnglish cardInfo;
	private boolean darkMode;
	/**
	 * Multiplier for dp sizes and pixel text sizes; bindCard replaces a zero or negative value
	 * with 1.
	 */
	private float scale;
	/**
	 * Created only by the render methods when darkMode is false; it stays null otherwise.
	 */
	private ImageView checkBox;

	public EnglishKnowledgeCardView(Context context) {
		super(context);
	}

	public EnglishKnowledgeCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EnglishKnowledgeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * Same as the three-argument form with scale 1.
	 */
	public void bindCard(KnowledgeCardExtEnglish card, boolean darkMode) {
		bindCard(card, darkMode, 1.0f);
	}
	
	public void bindCard(KnowledgeCardExtEnglish card, boolean darkMode, float scale) {
		this.cardInfo = card;
		this.darkMode = darkMode;
		// Example: a scale of 0 or -2 becomes 1, while 1.5 gives 22.5 dp side margins below.
		this.scale = scale > 0 ? scale : 1;
		
		setOrientation(VERTICAL);
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(DensityUtil.dip2px(getContext(), 15 * this.scale), 0, DensityUtil.dip2px(getContext(), 15 * this.scale), 0);
		setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15 * this.scale));
		setLayoutParams(layoutParams);
		
		// Nothing is rendered when content is null or empty. A JSON parse error, a value of an
		// unexpected type or a missing list inside the renderers throws and lands in the catch
		// below, and any views already added stay in place.
		String content = card.content;
		if (content != null && content.length() > 0) {
			try {
				Map<String, Object> contentMap = jsonObjectToMap(new JSONObject(content));
				if (contentMap != null) {
					// Only cardType 1 and 2 select a renderer; any other type adds no child views,
					// only the layout set above.
					switch (this.cardInfo.cardType) {
					case 1: {
						renderCard2(contentMap);
						break;
					}
					case 2: {
						renderWordsCard(contentMap);
						break;
					}
					default: {
						break;
					}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * checkBox exists only after a light-mode bind of card type 1 or 2; in dark mode or before
	 * binding it is null and this call throws NullPointerException.
	 */
	public void setCheckBoxState(boolean show,boolean selected){
		checkBox.setVisibility(show? VISIBLE:GONE);
		checkBox.setSelected(selected);
	}
	
	/**
	 * Converts a JSONObject recursively: nested objects become maps, arrays become lists, JSON
	 * nulls become null entries, and a key whose get throws JSONException is dropped. Example:
	 * {"a":[1,{"b":null}]} gives a mapped to [1, {b mapped to null}].
	 */
	private Map<String, Object> jsonObjectToMap(JSONObject object) {
	    Map<String, Object> map = new HashMap<>();
	    Iterator<String> keys = object.keys();
	    while(keys.hasNext()) {
	    	String key = keys.next();
	        if (object.isNull(key)) {
	            map.put(key, null);
	        } else {
	        	try {
	        		Object value = object.get(key);
		            if(value instanceof JSONArray) {
		                value = jsonArrayToList((JSONArray) value);
		            } else if(value instanceof JSONObject) {
		                value = jsonObjectToMap( (JSONObject) value);
		            }
		            map.put(key, value);
	        	} catch (JSONException ex) {
	        		
	        	}
	        }
	    }
	    return map;
	}
	
	/**
	 * Array counterpart of jsonObjectToMap that keeps element order; an element whose get throws
	 * JSONException is left out, so later items shift down by one.
	 */
	private List jsonArrayToList(JSONArray array) {
	    List list = new ArrayList();
	    for (int i = 0; i < array.length(); i++) {
	    	Object item;
			try {
				item = array.get(i);
				if(item instanceof JSONArray) {
					item = jsonArrayToList((JSONArray) item);
		        } else if(item instanceof JSONObject) {
		        	item = jsonObjectToMap((JSONObject) item);
		        }
				list.add(item);
			} catch (JSONException e) {
				
			}
	    }
	    return list;
	}
	
	/**
	 * These three getters return dimension resource ids, not sizes; createTextView reads the pixel
	 * size of the id and multiplies it by scale.
	 */
	private int getTitleTextSizeRes()
	{
		return darkMode ? R.dimen.px_72 : R.dimen.px_60;
	}
	
	private int getBodyTextSizeRes()
	{
		return darkMode ? R.dimen.px_72 : R.dimen.px_45;
	}
	
	private int getNoticeTextSizeRes()
	{
		return darkMode ? R.dimen.px_60 : R.dimen.px_39;
	}
	
	/**
	 * The getters below return dp values already multiplied by scale, and callers convert them
	 * with DensityUtil.dip2px. Example: light mode at scale 2 gives title line spacing 30 dp and
	 * section spacing 16 dp.
	 */
	private float getTitleSpacing()
	{
		return scale * (darkMode ? 0 : 15);
	}
	
	private float getTitleLineSpacing()
	{
		return scale * (darkMode ? 11 : 15);
	}
	
	private float getSectionSpacing()
	{
		return scale * (darkMode ? 10 : 8);
	}
	
	/**
	 * addSection passes this as createTextView's third argument, so it becomes the top padding of
	 * the subtitle view in dp.
	 */
	private float getSubtitleTextSize()
	{
		return scale * (darkMode ? 11 : 13);
	}
	
	private float getSubtitleLineSpacing()
	{
		return scale * (darkMode ? 11 : 13);
	}
	
	private float getNoticePadding()
	{
		return scale * (darkMode ? 10 : 10);
	}
	
	private float getSortPaddingHorizontal()
	{
		return scale * (darkMode ? 13 : 13);
	}
	
	private float getSortPaddingVertical()
	{
		return scale * (darkMode ? 5 : 7);
	}
	
	/**
	 * Lays out a type 1 card: a title row, then for each entry in card2ExampleAndUsageNotices a
	 * usage section, an examples section and a boxed notice, and finally a boxed cardNotice.
	 */
	private void renderCard2(Map<String, Object> contentMap) {
		Context context = getContext();
		
		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setOrientation(HORIZONTAL);
        titleLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(titleLayout);
        
        TextView titleView = createTextView(getTitleTextSizeRes(), true, getTitleSpacing(), getTitleLineSpacing());
		// Weight 1 lets the title take whatever row width the checkbox leaves.
		titleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
		String name = (String) contentMap.get("name");
		if (name != null) {
			String title = stripHtml(name);
			if (title.length() > 0) {
				titleView.setText(title);
			}
		}
		titleLayout.addView(titleView);
		
		// The checkbox is added hidden and unselected; setCheckBoxState shows it later.
		if(!darkMode){
			checkBox=new ImageView(context);
			LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			checkBox.setLayoutParams(params);
			checkBox.setSelected(false);
			checkBox.setBackground(getResources().getDrawable(R.drawable.bg_knowledge_card_checkbox));
			checkBox.setVisibility(GONE);
			titleLayout.addView(checkBox);
		}
		
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> exampleAndUsageNotices = (List<Map<String, Object>>) contentMap.get("card2ExampleAndUsageNotices");
		if (exampleAndUsageNotices != null) {
			for (int i = 0; i < exampleAndUsageNotices.size(); i++) {
				Map<String, Object> exampleAndUsageNotice = exampleAndUsageNotices.get(i);
				
				String usage = (String) exampleAndUsageNotice.get("content");
				if (usage != null) {
					String content = stripHtml(usage);
					if (content.length() > 0) {
						// With two or more entries the subtitle gets a 1-based number, so the
						// second of three entries gets 2; a single entry gets the plain label.
						String subtitle = exampleAndUsageNotices.size() > 1 ? String.format("用法 %d", i + 1) : "用法";
						// Sections of the first entry sit flush; later entries get section spacing
						// above, for example 8 dp in light mode at scale 1.
						float subtitleMarginTop = i > 0 ? getSectionSpacing() : 0;
						addSection(subtitle, content, this, subtitleMarginTop);
					}
				}
				
				@SuppressWarnings("unchecked")
				List<String> examples = (List<String>) exampleAndUsageNotice.get("example");
				if (examples != null && examples.size() > 0) {
					// Example lines are joined with newlines before stripping so each keeps its
					// own line; if they strip to nothing, no section is shown.
					String content = "";
					for (String example : examples) {
						if (content.length() > 0) {
							content += "\n";
						}
						content += example;
					}
					content = stripHtml(content);
					if (content.length() > 0) {
						String subtitle = "例句";
						float subtitleMarginTop = i > 0 ? getSectionSpacing() : 0;
						addSection(subtitle, content, this, subtitleMarginTop);
					}
				}
				
				String usageNotice = (String) exampleAndUsageNotice.get("usageNotice");
				if (usageNotice != null) {
					String content = stripHtml(usageNotice);
					if (content.length() > 0) {
						RelativeLayout noticeLayout = new RelativeLayout(context);
						RelativeLayout.LayoutParams noticeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						// The notice box gets a fixed 15 dp top margin and scaled padding on all
						// sides, with the text view placed inside it.
						noticeLayoutParams.setMargins(0, DensityUtil.dip2px(context, 15), 0, 0);
						noticeLayout.setLayoutParams(noticeLayoutParams);
						noticeLayout.setPadding(DensityUtil.dip2px(context, getNoticePadding()), DensityUtil.dip2px(context, getNoticePadding()),
								DensityUtil.dip2px(context, getNoticePadding()), DensityUtil.dip2px(context, getNoticePadding()));
						noticeLayout.setBackground(getResources().getDrawable(R.drawable.bg_en_card_notice));
						addView(noticeLayout);
						
						TextView noticeView = createTextView(getNoticeTextSizeRes(), false, 0, 0);
						noticeView.setText(content);
						noticeLayout.addView(noticeView);
					}
				}
			}
		}
		
		// cardNotice is rendered once after all entries, in the same boxed style as the per-entry
		// notices.
		String prompt = (String) contentMap.get("cardNotice");
		if (prompt != null) {
			String content = stripHtml(prompt);
			if (content.length() > 0) {
				RelativeLayout promptLayout = new RelativeLayout(context);
				RelativeLayout.LayoutParams promptLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				promptLayoutParams.setMargins(0, DensityUtil.dip2px(context, 15 * scale), 0, 0);
				promptLayout.setLayoutParams(promptLayoutParams);
				promptLayout.setPadding(DensityUtil.dip2px(context, getNoticePadding()), DensityUtil.dip2px(context, getNoticePadding()),
						DensityUtil.dip2px(context, getNoticePadding()), DensityUtil.dip2px(context, getNoticePadding()));
				promptLayout.setBackground(getResources().getDrawable(R.drawable.bg_en_card_notice));
				addView(promptLayout);
				
				TextView promptView = createTextView(getNoticeTextSizeRes(), false, 0, 0);
				promptView.setText(content);
				promptLayout.addView(promptView);
			}
		}
	}
	
	/**
	 * Lays out a type 2 card in order: a title row, a row of level stars, an optional tag, a
	 * combined summary of all meanings, then detail sections for each meaning.
	 */
	private void renderWordsCard(Map<String, Object> contentMap) {
		Context context = getContext();
		
		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setOrientation(HORIZONTAL);
		titleLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(titleLayout);

		TextView titleView = createTextView(getTitleTextSizeRes(), true, getTitleSpacing(), getTitleLineSpacing());
		titleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
		String title = (String) contentMap.get("wordsName");
		if (title != null) {
			title = stripHtml(title);
			if (title.length() > 0) {
				titleView.setText(title);
			}
		}
		titleLayout.addView(titleView);
		
		if(!darkMode){
			checkBox=new ImageView(context);
			LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			checkBox.setLayoutParams(params);
			checkBox.setSelected(false);
			checkBox.setBackground(getResources().getDrawable(R.drawable.bg_knowledge_card_checkbox));
			checkBox.setVisibility(GONE);
			titleLayout.addView(checkBox);
		}
		
		Object levelObject = contentMap.get("level");
		// intValue truncates, so a level of 2.7 draws two stars; a level of zero or below draws
		// none.
		if (levelObject != null && levelObject instanceof Number) {
			int level = ((Number) levelObject).intValue();
			if (level > 0) {
				LinearLayout levelLayout = new LinearLayout(context);
				titleLayout.setOrientation(HORIZONTAL);
				levelLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				addView(levelLayout);
				
				// One icon per level, each with a 7 dp right margin; the icon resource differs
				// between dark and light mode.
				for (int i = 0; i < level; i++) {
					ImageView iconView = new ImageView(context);
					LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, 0, DensityUtil.dip2px(context, 7), 0);
					iconView.setLayoutParams(layoutParams);
				    Drawable iconDrawable = getResources().getDrawable(darkMode ? R.mipmap.en_card_balck_star_icon : R.mipmap.en_card_star_icon);
				    iconDrawable.setBounds(0, 0, DensityUtil.dip2px(context, 16), DensityUtil.dip2px(context, 16));
				    iconView.setBackground(iconDrawable);
				    levelLayout.addView(iconView);
				}
			}
		}
		
		Object sortObject = contentMap.get("sort");
		if (sortObject != null && sortObject instanceof Number) {
			int sort = ((Number) sortObject).intValue();
			// Only a sort value of 1 adds the fixed-text tag; its text size is the notice
			// dimension times scale, the same rule createTextView uses.
			if (sort == 1) {
				RelativeLayout sortLayout = new RelativeLayout(context);
				RelativeLayout.LayoutParams sortLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				sortLayoutParams.setMargins(0, DensityUtil.dip2px(context, getSectionSpacing()), 0, 0);
				sortLayout.setLayoutParams(sortLayoutParams);
				sortLayout.setBackground(getResources().getDrawable(R.drawable.bg_en_card_sort));
				addView(sortLayout);
				
				TextView sortView = new TextView(context);
				sortView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				sortView.setPadding(DensityUtil.dip2px(context, getSortPaddingHorizontal()), DensityUtil.dip2px(context, getSortPaddingVertical()),
						DensityUtil.dip2px(context, getSortPaddingHorizontal()), DensityUtil.dip2px(context, getSortPaddingVertical()));
				sortView.setTextColor(getResources().getColor(R.color.fragment_user_text));
				sortView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (getResources().getDimensionPixelSize(getNoticeTextSizeRes())) * scale);
				if (darkMode) {
					sortView.getPaint().setFakeBoldText(true);
				}
				sortView.setText("中考必备词汇");
				sortLayout.addView(sortView);
			}
		}
		
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> wordsProperties = (List<Map<String, Object>>) contentMap.get("wordsProperties");
		if (wordsProperties != null) {
			// 单词简单释义
			String content = "";
			// The summary merges every property into one text, and each interpretation becomes a
			// line prefixed by its part of speech. Example: partOfSpeech "n." with interpret
			// ["apple", "fruit"] gives "n. apple\nn. fruit".
			for (int i = 0; i < wordsProperties.size(); i++) {
				Map<String, Object> wordsProperty = wordsProperties.get(i);
				String partOfSpeech = null;
				Object partOfSpeechObject = wordsProperty.get("partOfSpeech");
				if (partOfSpeechObject != null && partOfSpeechObject instanceof String) {
					partOfSpeech = (String) partOfSpeechObject;
				}
				@SuppressWarnings("unchecked")
				List<String> interpretations = (List<String>) wordsProperty.get("interpret");
				// interpret must be present: a missing list throws NullPointerException here,
				// which bindCard catches after the title, stars and tag have already been added.
				for (int j = 0; j < interpretations.size(); j++) {
					String line = interpretations.get(j);
					if (content.length() > 0) {
						content += "\n";
					}
					if (partOfSpeech != null) {
						content += partOfSpeech + " ";
					}
					content += line;
				}
			}
			content = stripHtml(content);
			if (content.length() > 0) {
				// The summary has no subtitle; its top padding is the section spacing and its
				// bottom padding is zero.
				TextView noticeView = createTextView(getNoticeTextSizeRes(), false, getSectionSpacing(), 0);
				noticeView.setText(content);
				addView(noticeView);
			}
	
			// 单词详细释义
			for (int i = 0; i < wordsProperties.size(); i++) {
				Map<String, Object> wordsProperty = wordsProperties.get(i);
				
				String partOfSpeech = null;
				Object partOfSpeechObject = wordsProperty.get("partOfSpeech");
				if (partOfSpeechObject != null && partOfSpeechObject instanceof String) {
					partOfSpeech = (String) partOfSpeechObject;
				}
				
				@SuppressWarnings("unchecked")
				List<String> interpretations = (List<String>) wordsProperty.get("interpret");
				String interpret = "";
				for (int j = 0; j < interpretations.size(); j++) {
					String line = interpretations.get(j);
					if (interpret.length() > 0) {
						interpret += "\n";
					}
					if (partOfSpeech != null) {
						interpret += partOfSpeech + " ";
					}
					interpret += line;
				}
				interpret = stripHtml(interpret);
				if (interpret.length() > 0) {
					// Uses the same numbering rule as renderCard2, but every detail section,
					// including the first, gets section spacing above it.
					String subtitle = wordsProperties.size() > 1 ? String.format("释义 %d", i + 1) : "释义";
					float subtitleMarginTop = getSectionSpacing();
					addSection(subtitle, interpret, this, subtitleMarginTop);
				}
				
				@SuppressWarnings("unchecked")
				List<String> homoionyms = (List<String>) wordsProperty.get("homoionym");
				// Synonyms, antonyms, related phrases and both kinds of example sentences follow
				// one pattern: join a non-empty list with newlines, strip it, and add a section
				// only when text remains.
				if (homoionyms != null && homoionyms.size() > 0) {
					String homoionym = "";
					for (String line : homoionyms) {
						if (homoionym.length() > 0) {
							homoionym += "\n";
						}
						homoionym += line;
					}
					homoionym = stripHtml(homoionym);
					if (homoionym.length() > 0) {
						String subtitle = "近义词";
						float subtitleMarginTop = getSectionSpacing();
						addSection(subtitle, homoionym, this, subtitleMarginTop);
					}
				}
				
				@SuppressWarnings("unchecked")
				List<String> antonyms = (List<String>) wordsProperty.get("antonym");
				if (antonyms != null && antonyms.size() > 0) {
					String antonym = "";
					for (String line : antonyms) {
						if (antonym.length() > 0) {
							antonym += "\n";
						}
						antonym += line;
					}
					antonym = stripHtml(antonym);
					if (antonym.length() > 0) {
						String subtitle = "反义词";
						float subtitleMarginTop = getSectionSpacing();
						addSection(subtitle, antonym, this, subtitleMarginTop);
					}
				}
				
				@SuppressWarnings("unchecked")
				List<String> relatedPhrases = (List<String>) wordsProperty.get("relatedPhrase");
				if (relatedPhrases != null && relatedPhrases.size() > 0) {
					String relatedPhrase = "";
					for (String line : relatedPhrases) {
						if (relatedPhrase.length() > 0) {
							relatedPhrase += "\n";
						}
						relatedPhrase += line;
					}
					relatedPhrase = stripHtml(relatedPhrase);
					if (relatedPhrase.length() > 0) {
						String subtitle = "关联短语";
						float subtitleMarginTop = getSectionSpacing();
						addSection(subtitle, relatedPhrase, this, subtitleMarginTop);
					}
				}
				
				@SuppressWarnings("unchecked")
				List<String> bookExamples = (List<String>) wordsProperty.get("bookExamples");
				if (bookExamples != null && bookExamples.size() > 0) {
					String bookExample = "";
					for (String line : bookExamples) {
						if (bookExample.length() > 0) {
							bookExample += "\n";
						}
						bookExample += line;
					}
					bookExample = stripHtml(bookExample);
					if (bookExample.length() > 0) {
						String subtitle = "真题例句";
						float subtitleMarginTop = getSectionSpacing();
						addSection(subtitle, bookExample, this, subtitleMarginTop);
					}
				}
				
				@SuppressWarnings("unchecked")
				List<String> examples = (List<String>) wordsProperty.get("examples");
				if (examples != null && examples.size() > 0) {
					String example = "";
					for (String line : examples) {
						if (example.length() > 0) {
							example += "\n";
						}
						example += line;
					}
					example = stripHtml(example);
					if (example.length() > 0) {
						String subtitle = "真人例句";
						float subtitleMarginTop = getSectionSpacing();
						addSection(subtitle, example, this, subtitleMarginTop);
					}
				}
			}
		}
	}
	
	/**
	 * Turns HTML into plain text. Newlines become <br> first because Html.fromHtml treats raw
	 * newlines as whitespace; after conversion, runs of blank lines collapse to single newlines
	 * and the ends are trimmed. Example: "a\n\n<b>b</b>" becomes "a<br><br><b>b</b>", then
	 * "a\n\nb", then "a\nb". A null input returns null, though every caller here passes non-null
	 * text.
	 */
	private String stripHtml(String html) {
		if (html != null) {
			html = html.replace("\n", "<br>");
			Spanned spanned;
			// API 24 and newer take an explicit mode flag; older versions only have the
			// single-argument form.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
			} else {
				spanned = Html.fromHtml(html);
			}
			String stripped = "";
			if (spanned != null) {
				stripped = spanned.toString();
			}
			while (stripped.contains("\n\n")) {
				stripped = stripped.replace("\n\n", "\n");
			}
			stripped = stripped.trim();
			return stripped;
		}
		return null;
	}
	
	/**
	 * Adds a vertical block to parent that holds a bold subtitle and its content;
	 * subtitleMarginTop is in dp and is already scaled by the getters that callers pass in.
	 */
	private void addSection(String subtitle, String content, ViewGroup parent, float subtitleMarginTop) {
		LinearLayout sectionLayout = new LinearLayout(getContext());
		sectionLayout.setOrientation(VERTICAL);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil.dip2px(getContext(), subtitleMarginTop), 0, 0);
		sectionLayout.setLayoutParams(layoutParams);
		parent.addView(sectionLayout);
		
		TextView subtitleView = createTextView(getBodyTextSizeRes(), true, getSubtitleTextSize(), getSubtitleLineSpacing());
		subtitleView.setText(subtitle);
		sectionLayout.addView(subtitleView);
		
		TextView contentView = createTextView(getNoticeTextSizeRes(), false, 0, 0);
		contentView.setText(content);
		sectionLayout.addView(contentView);
	}
	
	/**
	 * Builds a full-width text view. The third and fourth arguments become top and bottom padding
	 * in dp, and the text size is the resource's pixel size times scale. Dark mode forces bold,
	 * and the extra line spacing is a fixed 6 dp that ignores scale. Example: at scale 1.5, a 40
	 * px dimension renders at 60 px.
	 */
	private TextView createTextView(int textSizeRes, boolean bold, float subtitleMarginTop, float lineSpace) {
		Context context = getContext();
		TextView contentView = new TextView(context);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView.setPadding(0, DensityUtil.dip2px(context, subtitleMarginTop), 0, DensityUtil.dip2px(context, lineSpace));
		contentView.setTextColor(getResources().getColor(R.color.fragment_user_text));
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (getResources().getDimensionPixelSize(textSizeRes)) * scale);
		boolean fakeBold = darkMode ? true : bold;
		contentView.getPaint().setFakeBoldText(fakeBold);
		contentView.setLineSpacing(DensityUtil.dip2px(context, 6), 1);
		return contentView;
	}
}

/*
 * Renders a character's detail into an inflated layout. The parts are a preview image,
 * pronunciation tags, radical, stroke and structure lines, a four-column grid of stroke-order
 * images, meanings grouped by pronunciation, and lists of antonyms, synonyms, idioms and compound
 * words. init picks the layout and binds the child views, and setData fills them from a
 * RecommendCharacter. setFontScale rescales text that setData already built, so setData must run
 * first. setTextSizes takes effect at the next setFontScale, and setShowChineseStrokeStroke at the
 * next setData with a new object. setSelectContent toggles the four sections, and
 * GlideImageListener and TagItemBinder handle the animated preview and the pronunciation tags.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.printer.ClipImageStyleable;
import com.iflytek.printer.R;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.StrokeItem;
import com.iflytek.printer.commonui.LastLineNoSpaceTextView;
import com.iflytek.printer.commonui.TagLayout.TagItemCustomizer;
import com.iflytek.printer.commonui.TagLayout.TagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChineseDetailDrawView extends LinearLayout {
    /**
     * Filled lazily by getDefaultTags. Its four labels follow the bit order that setSelectContent
     * uses.
     */
    public static List<String> DEFAULT_TAGS;

    /**
     * Layout resource inflated by init, read from the first styled attribute, with
     * chinese_detail_view as the fallback.
     */
    public int layoutId;
    public View chinesePart;
    public View strokePart;
    public View meanPart;
    public View wordPart;
    /**
     * Bound to chinese_preview or chinese_preview_animation, whichever the chosen layout contains.
     * setData picks the image source by the id it got.
     */
    public ImageView previewImage;
    public TagLayout spellTagLayout;
    public TextView radicalsText;
    public TextView strokeText;
    public TextView structText;

    public LinearLayout strokeContainer;
    public LinearLayout meanContainer;
    public TextView combineText;
    public TextView idiomText;
    public TextView synonymText;
    public TextView antonymText;

    /**
     * Multiplier for the dip sizes in setFontScale, also read by TagItemBinder for the speaker
     * text. init sets it to 1.
     */
    public float fontScale;
    /**
     * Base sizes in dip, scaled only inside setFontScale. contentTextSize drives the radical,
     * stroke, structure and stroke-item text, meanTextSize drives the meanings and word lists, and
     * titleTextSize drives the section titles.
     */
    public float contentTextSize = 13;
    public float titleTextSize = 15;
    public float meanTextSize = 15;
    /**
     * When false, setData zeroes the padding of each stroke image.
     */
    public boolean showStrokeStroke;
    /**
     * The last bound data. setData compares it by reference to skip rebinding.
     */
    public RecommendCharacter recommendItem;
    public ChineseDetailDrawView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The argument order is content, mean, title, which differs from the field order. Nothing
     * redraws until setFontScale runs.
     */
    public void setTextSizes(float contentTextSize, float meanTextSize, float titleTextSize)
    {
        this.contentTextSize = contentTextSize;
        this.titleTextSize = titleTextSize;
        this.meanTextSize = meanTextSize;
    }

    public void setShowChineseStrokeStroke(boolean show)
    {
        this.showStrokeStroke = show;
    }

    /**
     * Requires an earlier setData, since it dereferences recommendItem. Setting the pronunciation
     * list again makes TagItemBinder rebind each tag with the new fontScale. For example, scale
     * 1.2 gives 13*1.2 = 15.6dip content text and 15*1.2 = 18dip titles and meanings.
     */
    public void setFontScale(float scale)
    {
        fontScale = scale;
        spellTagLayout.setDatas(recommendItem.getData().getPronunciations());
        radicalsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize * fontScale);
        strokeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize * fontScale);
        structText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize * fontScale);

        TextView tempTextView = findViewById(R.id.stroke_part_title);
        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize * fontScale);

        // Counts down with a pre-decrement, so getChildAt sees indices n-1 down to 0. Each row is
        // a LinearLayout of inflated stroke items, and the invisible padding cells are resized
        // too.
        for(int i = strokeContainer.getChildCount(); i != 0;)
        {
            LinearLayout child = (LinearLayout)strokeContainer.getChildAt(--i);
            for(int j = child.getChildCount(); j != 0;)
            {
                View subView = child.getChildAt(--j);
                TextView textView = subView.findViewById(R.id.sub_stoker_text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentTextSize * fontScale);
            }
        }

        tempTextView = findViewById(R.id.mean_part_title);
        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize * fontScale);
        // Each child here is the text view that setData created for one meaning group.
        for(int i = meanContainer.getChildCount(); i != 0;)
        {
            TextView textView = (TextView)meanContainer.getChildAt(--i);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, meanTextSize * fontScale);
        }

        tempTextView = findViewById(R.id.word_part_title);
        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize * fontScale);
        combineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, meanTextSize * fontScale);
        idiomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, meanTextSize * fontScale);
        synonymText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, meanTextSize * fontScale);
        antonymText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, meanTextSize * fontScale);
    }

    public void setData(final RecommendCharacter recommendItem)
    {
        // Reference equality: passing the same object again rebuilds nothing, even after sizes or
        // showStrokeStroke change. null is ignored.
        if(recommendItem == this.recommendItem || recommendItem == null)
            return;

        this.recommendItem = recommendItem;
        // The animated layout loads the animation resource and attaches GlideImageListener for
        // single play and tap-to-replay. The static layout shows the last-stroke image.
        if(previewImage.getId() == R.id.chinese_preview_animation)
        {
            Glide.with(getContext()).load(this.recommendItem.getData().getAnimation())
                    .placeholder(R.mipmap.printer_default_log)
                    .addListener(new GlideImageListener(this))
                    .into(previewImage);
        }
        else
        {
            Glide.with(getContext()).load(this.recommendItem.getLastStrokeUrl())
                    .placeholder(R.mipmap.printer_default_log)
                    .into(previewImage);
        }

        // The customizer must be set before setDatas so that TagItemBinder binds each
        // PronunciationItem tag.
        spellTagLayout.setTagItemCustom(tagItemCustomizer);
        spellTagLayout.setDatas(this.recommendItem.getData().getPronunciations());
        radicalsText.setText("部首："+this.recommendItem.getData().getRadical());
        strokeText.setText("笔画："+this.recommendItem.getData().getStrokeCount());
        structText.setText("结构："+this.recommendItem.getData().getStructure());

        // Cleared first so that binding a new character does not stack a second grid.
        strokeContainer.removeAllViews();
        // Rows of four, rounded up: 9 strokes give (9-1)/4+1 = 3 rows and 12 cells. A count of 0
        // still gives one row, because -1/4 truncates to 0.
        int lineCount = (this.recommendItem.getData().getStrokeCount() - 1) / 4 + 1;
        LinearLayout line = null;
        // Cells are created for every slot in the last row so that the weight-1 widths stay equal
        // across rows.
        for(int i = 0; i < lineCount * 4; i++)
        {
            int index = i % 4;
            if(index == 0)
            {
                line = new LinearLayout(getContext());
                line.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if(i / 4 != lineCount - 1)//如果不为最后一行，需要设置间距到下一行
                {
                    layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.px_54));
                }
                line.setLayoutParams(layoutParams);
                strokeContainer.addView(line);
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.chinese_stroke_item, line, false);
            // Zero width with weight 1 splits each row into four equal columns.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            if(index < 3)//如果不为最后一列，需要设置同行分割距离
            {
                layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.px_30), 0);
            }
            view.setLayoutParams(layoutParams);
            // Filling goes by strokes.size(), not getStrokeCount(). Only as many cells as there
            // are stroke items get an image, and the rest become INVISIBLE but keep their space.
            if(i < this.recommendItem.getData().strokes.size())
            {
                StrokeItem it = this.recommendItem.getData().strokes.get(i);
                ImageView imageView = view.findViewById(R.id.sub_stoker_img);
                // The image URL is the shared strokeUrlPrefix joined with each item's image name.
                String url = this.recommendItem.getData().strokeUrlPrefix + it.image;
                Glide.with(getContext()).load(url)
                        .placeholder(R.mipmap.printer_default_log)
                        .into(imageView);
                if(!showStrokeStroke)
                {
                    imageView.setPadding(0, 0, 0, 0);
                }
                TextView textView = view.findViewById(R.id.sub_stoker_text);
                textView.setText(it.name);
                // Size and typeface are copied in pixels from existing text views so the stroke
                // labels match them. setFontScale later replaces the size with a dip value.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, strokeText.getTextSize());
                textView.setTypeface(antonymText.getTypeface());
            }
            else
            {
                view.setVisibility(View.INVISIBLE);
            }
            line.addView(view);
        }

        List<CharSequence> meanSequeList = new ArrayList<>();
        // With a single pronunciation, all meanings go under one header using that pinyin, and no
        // pinyin is parsed from the meaning text.
        if(this.recommendItem.getData().getPronunciations().size() == 1)
        {
            SpannableStringBuilder temp = null;
            for(int i = 0; i < this.recommendItem.getData().getMeanings().size(); i++)
            {
                if(temp == null)
                {
                    temp = new SpannableStringBuilder();
                    temp.append("[ " + this.recommendItem.getData().getPronunciations().get(0).getPinyin() + " ]");
                }
                // The span covers index 1 to 2, which is only the bullet after the newline. It
                // colors the bullet and leaves the following space and text at the default color.
                SpannableString mean = new SpannableString("\n◉ ");
                mean.setSpan(new ForegroundColorSpan(Color.parseColor("#FF653C")), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                temp.append(mean);
                String meanStr = this.recommendItem.getData().getMeanings().get(i);
                // Numbering before the first '.' is dropped when the dot is neither first nor
                // last: "1.good" becomes "good", while ".x" and "a." stay whole.
                int pos = meanStr.indexOf(".");
                if(pos > 0 && pos < meanStr.length() - 1)
                {
                    meanStr = meanStr.substring(pos + 1, meanStr.length());
                }
                temp.append(meanStr);
            }
            // temp stays null when there are no meanings, so no empty header is added.
            if(temp != null)
            {
                meanSequeList.add(temp);
            }
        }
        else
        {
            // Meanings are grouped in a map keyed by the pinyin embedded in each string.
            HashMap<String, SpannableStringBuilder> meanMap = new HashMap<>();
            SpannableStringBuilder temp = null;
            for(int i = 0; i < this.recommendItem.getData().getMeanings().size(); i++)
            {
                String meanStr = this.recommendItem.getData().getMeanings().get(i);
                String pinYin = "";
                // The pinyin is read from index 2 up to the character before ']'. "[ hao ] 1.good"
                // has ']' at 6, giving substring(2, 5) = "hao". The pos - 1 > 2 check requires at
                // least one character of pinyin.
                int pos = meanStr.indexOf("]");
                if(pos > 0 && pos - 1 > 2)
                {
                    pinYin = meanStr.substring(2, pos - 1);
                }
                int dotPos = meanStr.indexOf(".");
                String info = "";
                // Text after the first dot is preferred. Otherwise everything after ']' is used,
                // or the whole string when there is no ']', since pos + 1 is then 0.
                if(dotPos > 0 && dotPos < meanStr.length() - 1)
                {
                    info = meanStr.substring(dotPos + 1, meanStr.length());
                }
                else
                {
                    info = meanStr.substring(pos + 1, meanStr.length());
                }
                // Entries with no parsable pinyin or with empty text are skipped.
                if(pinYin.length() > 0 && info.length() > 0)
                {
                    if(meanMap.containsKey(pinYin))
                    {
                        temp = meanMap.get(pinYin);
                    }
                    else
                    {
                        temp = new SpannableStringBuilder();
                        temp.append("[ " + pinYin + " ]");
                    }
                    SpannableString mean = new SpannableString("\n◉ ");
                    mean.setSpan(new ForegroundColorSpan(Color.parseColor("#FF653C")), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    temp.append(mean);
                    temp.append(info);
                    meanMap.put(pinYin, temp);
                }
            }
            // Groups are emitted in the order of getPronunciations(), not in map order. A group
            // whose pinyin is not in that list is dropped.
            if(meanMap.size() > 0)
            {
                for(int i = 0; i < this.recommendItem.getData().getPronunciations().size(); i++)
                {
                    String pinYin = this.recommendItem.getData().getPronunciations().get(i).getPinyin();
                    if(meanMap.containsKey(pinYin))
                    {
                        meanSequeList.add(meanMap.get(pinYin));
                    }
                }
            }
        }


        // One bold text view is created per group, each followed by a px_54 bottom margin except
        // the last.
        meanContainer.removeAllViews();
        for(int i = 0; i < meanSequeList.size(); i++)
        {
            LastLineNoSpaceTextView meanItem = new LastLineNoSpaceTextView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if(i != meanSequeList.size() - 1)
            {
                layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.px_54));
            }
            meanItem.setLayoutParams(layoutParams);
            // Size and line spacing follow antonymText so the meanings match the word lists.
            meanItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, antonymText.getTextSize());
            meanItem.setTextColor(getResources().getColor(R.color.colorFF333333));
            meanItem.setLineSpacing(antonymText.getLineSpacingExtra(), 1.0f);
            meanItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            meanContainer.addView(meanItem);
            meanItem.setText(meanSequeList.get(i));
        }

        // With no groups at all, the whole meanings section is hidden.
        if(meanSequeList.size() == 0)
        {
            meanPart.setVisibility(View.GONE);
        }

        // the first visible word list has its margins cleared
        boolean needMarginWord = false;
        // The lists are checked in the order antonyms, synonyms, idioms, compounds. Antonyms come
        // first, so they clear their margins unconditionally whenever present.
        List<String> antonyms = this.recommendItem.getData().getAntonyms();
        if(antonyms != null && antonyms.size() > 0)
        {
            needMarginWord = true;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The bold span covers the first four characters, here the label and its colon. The
            // trailing spaces separate it from the words.
            SpannableString ss = new SpannableString("反义词：   ");
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);
            for(int i = 0; i < antonyms.size(); i++)
            {
                builder.append(antonyms.get(i));
                if(i != antonyms.size() - 1)
                {
                    // Separators go only between words. The grey span covers all of the separator
                    // except its last space.
                    ss = new SpannableString("   |   ");
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1a333333")), 0,
                            ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(ss);
                }
            }
            antonymText.setText(builder);
            antonymText.setVisibility(View.VISIBLE);
            LayoutParams layoutParams  = (LayoutParams)antonymText.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }
        else
        {
            antonymText.setVisibility(View.GONE);
        }
        List<String> synonyms = this.recommendItem.getData().getSynonyms();
        if(synonyms != null && synonyms.size() > 0)
        {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString ss = new SpannableString("近义词：   ");
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);
            for(int i = 0; i < synonyms.size(); i++)
            {
                builder.append(synonyms.get(i));
                if(i != synonyms.size() - 1)
                {
                    ss = new SpannableString("   |   ");
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1a333333")), 0,
                            ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(ss);
                }
            }
            synonymText.setText(builder);
            synonymText.setVisibility(View.VISIBLE);
            // needMarginWord becomes true once any earlier list is shown, so only the first
            // visible list loses its margins.
            if(!needMarginWord)
            {
                LayoutParams layoutParams  = (LayoutParams)synonymText.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                needMarginWord = true;
            }
        }
        else
        {
            synonymText.setVisibility(View.GONE);
        }

        List<String> idioms = this.recommendItem.getData().getIdioms();
        if(idioms != null && idioms.size() > 0)
        {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString ss = new SpannableString("成语：   ");
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);
            for(int i = 0; i < idioms.size(); i++)
            {
                builder.append(idioms.get(i));
                if(i != idioms.size() - 1)
                {
                    ss = new SpannableString("   |   ");
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1a333333")), 0,
                            ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(ss);
                }
            }
            idiomText.setText(builder);
            idiomText.setVisibility(View.VISIBLE);
            if(!needMarginWord)
            {
                LayoutParams layoutParams  = (LayoutParams)idiomText.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                needMarginWord = true;
            }
        }
        else
        {
            idiomText.setVisibility(View.GONE);
        }
        List<String> combines = this.recommendItem.getData().getGroupWords();
        if(combines != null && combines.size() > 0)
        {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString ss = new SpannableString("组词：   ");
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);
            for(int i = 0; i < combines.size(); i++)
            {
                builder.append(combines.get(i));
                if(i != combines.size() - 1)
                {
                    ss = new SpannableString("   |   ");
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1a333333")), 0,
                            ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(ss);
                }
            }
            combineText.setText(builder);
            combineText.setVisibility(View.VISIBLE);
            // As the last list, it has no need to update the flag.
            if(!needMarginWord)
            {
                LayoutParams layoutParams  = (LayoutParams)combineText.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
            }
        }
        else
        {
            combineText.setVisibility(View.GONE);
        }
    }
    // bit flags: 1 character, 2 strokes, 4 meanings, 8 words
    public void setSelectContent(int selectContent)
    {
        // Each part is shown when its bit is set. For example, 5 (1|4) shows the character and
        // meanings and hides the strokes and words.
        chinesePart.setVisibility((selectContent & 0x01) > 0 ? View.VISIBLE: View.GONE);
        strokePart.setVisibility((selectContent & 0x02) > 0 ? View.VISIBLE: View.GONE);
        meanPart.setVisibility((selectContent & 0x04) > 0 ? View.VISIBLE: View.GONE);
        wordPart.setVisibility((selectContent & 0x08) > 0 ? View.VISIBLE: View.GONE);
    }
    /**
     * Every call after the first returns the same shared list.
     */
    public static List<String> getDefaultTags() {
        if(DEFAULT_TAGS == null)
        {
            DEFAULT_TAGS = new ArrayList<>();
            DEFAULT_TAGS.add("汉字");
            DEFAULT_TAGS.add("笔顺");
            DEFAULT_TAGS.add("释义");
            DEFAULT_TAGS.add("词语");
        }
        return DEFAULT_TAGS;
    }

    /**
     * Shared binder applied to the pronunciation tags in setData. Field initializers run before
     * the constructor body calls init.
     */
    public TagItemCustomizer tagItemCustomizer = new TagItemBinder(this);

    public void init(Context context, AttributeSet attrs)
    {
        // Index 0 of the styleable holds the layout resource. A failure to read it falls back to
        // the default, and the array is recycled in either case.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ClipImageStyleable.ChineseDetailDrawView);
        try {
            layoutId = typedArray.getResourceId(0, R.layout.chinese_detail_view);
        }
        catch (Exception e) {
            layoutId = R.layout.chinese_detail_view;
        }
        finally {
            typedArray.recycle();
        }
        // Inflating with this as the parent attaches the layout's views, so the findViewById calls
        // below search them.
        LayoutInflater.from(context).inflate(layoutId, this);

        chinesePart = findViewById(R.id.chinese_part);
        strokePart = findViewById(R.id.stroke_part);
        meanPart = findViewById(R.id.mean_part);
        wordPart = findViewById(R.id.word_part);
        previewImage = findViewById(R.id.chinese_preview);
        // A layout carries one of the two preview ids, and the one found here also decides which
        // image setData loads.
        if(previewImage == null)
        {
            previewImage = findViewById(R.id.chinese_preview_animation);
        }
        spellTagLayout = findViewById(R.id.chinese_spell);
        radicalsText = findViewById(R.id.chinese_radicals);
        strokeText = findViewById(R.id.chinese_stroke);
        structText = findViewById(R.id.chinese_struct);
        strokeContainer  = findViewById(R.id.stroke_container);
        meanContainer = findViewById(R.id.mean_container);
        combineText = findViewById(R.id.chinese_combine);
        idiomText = findViewById(R.id.chinese_idiom);
        synonymText = findViewById(R.id.chinese_synonym);
        antonymText = findViewById(R.id.chinese_antonym);
        fontScale = 1.0f;
    }
}

/*
 * Binds each pronunciation tag in ChineseDetailDrawView's TagLayout to a PronunciationItem,
 * adapting to whichever tag item layout is in use.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.view;

import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.iflytek.printer.R;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.PronunciationItem;
import com.iflytek.printer.commonui.OnlineAudioPlay.SpeakerView;
import com.iflytek.printer.commonui.TagLayout.TagItemCustomizer;
import com.iflytek.printer.commonui.TagLayout.TagLayout;

class TagItemBinder implements TagItemCustomizer {
    final ChineseDetailDrawView drawView;
    TagItemBinder(ChineseDetailDrawView drawView)
    {
        this.drawView = drawView;
    }
    @Override
    public void customize(TagLayout tagLayout, int i, View view, Object data) {
        // data must be a PronunciationItem, which holds because setData supplies
        // getPronunciations(). Without a speak_view, the tag shows "[ pinyin ]" at antonymText's
        // pixel size. Otherwise the speaker gets the pinyin, the item's url, a loading animation
        // and a font of 15dip times fontScale, for example 18 at scale 1.2.
        PronunciationItem item = (PronunciationItem)data;
        SpeakerView speakerView = view.findViewById(R.id.speak_view);
        if(speakerView == null)
        {
            TextView textView = view.findViewById(R.id.spell_text);
            textView.setText("[ " + item.getPinyin() + " ]");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, drawView.antonymText.getTextSize());
        }
        else
        {
            speakerView.setDPFontSize(15 * drawView.fontScale);
            AnimationDrawable drawable = (AnimationDrawable)drawView.getResources().getDrawable(R.drawable.speaker_loading_red);
            speakerView.setData(item.getPinyin(), item.getUrl(), drawable);
        }
    }
}

/*
 * A row showing a text label beside a speaker icon. Tapping it plays the audio at a URL while a
 * frame animation runs on the icon. All instances share one static AudioPlayer, so tapping one
 * speaker stops another's clip, and that view's listener then resets its icon. setData must be
 * called before any tap, because it supplies the URL and the animation and installs the click
 * handler.
 */
package com.iflytek.printer.commonui.OnlineAudioPlay;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.printer.R;

public class SpeakerView extends LinearLayout
{
    private TextView textView;
    ImageView speakerIcon;
    AnimationDrawable animation;
    private String audioUrl;
    /**
     * Created lazily with the application context so that it can outlive any single screen.
     */
    private static AudioPlayer sharedPlayer;

    public SpeakerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public void setData(String text, String audioUrl, AnimationDrawable animation)
    {
        textView.setText(text);
        this.audioUrl = audioUrl;
        this.animation = animation;
        setOnClickListener(this::onSpeakerClick);
    }

    public void setDPFontSize(float rawTextSize)
    {
        // The size is read as dp rather than the usual sp, so it does not follow the user's font
        // scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rawTextSize);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        inflate(context, R.layout.speaker_view, this);
        textView = findViewById(R.id.text);
        speakerIcon = findViewById(R.id.speaker);
    }

    public void onSpeakerClick(View v)
    {
        if (sharedPlayer == null)
        {
            sharedPlayer = new AudioPlayer(this.getContext().getApplicationContext());
        }
        // play calls stop first, so the previous view's completion listener fires before these new
        // listeners replace it.
        sharedPlayer.play(this.audioUrl, new SpeakerCompletionListener(this), new SpeakerErrorListener(this));
        speakerIcon.setImageDrawable(animation);
        animation.start();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // The shared player lets go of this view's listeners, so a closed screen can be freed.
        if (sharedPlayer != null && sharedPlayer.completionListener instanceof SpeakerCompletionListener
                && ((SpeakerCompletionListener) sharedPlayer.completionListener).view == this)
        {
            sharedPlayer.stop();
            sharedPlayer.completionListener = null;
            sharedPlayer.errorListener = null;
        }
    }
}

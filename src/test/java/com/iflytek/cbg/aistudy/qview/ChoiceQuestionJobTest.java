package com.iflytek.cbg.aistudy.qview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.cbg.aistudy.lib_biz_qview.databinding.AiQviewOptionAnswerBinding;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice question's answer area, bound through the app's data-binding mapper (PrinterDataBinderMapper
 * and the question-view module's mapper): it shows one option per choice and reports the picked one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceQuestionJobTest {

    @Test
    public void optionAreaShowsChoicesAndReportsThePickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AiQviewOptionAnswerBinding binding = AiQviewOptionAnswerBinding.inflate(LayoutInflater.from(activity));
        QuestionInfoV2 question = new Gson().fromJson("{\"subQuesStruct\":{\"subQuestions\":[{\"id\":\"s1\","
                + "\"content\":\"1 + 1 = ?\",\"options\":[{\"id\":\"A\",\"desc\":\"1\"},{\"id\":\"B\",\"desc\":\"2\"},"
                + "{\"id\":\"C\",\"desc\":\"3\"}]}]}}", QuestionInfoV2.class);
        List<String> picked = new ArrayList<>();
        AIOptionGroupView group = binding.ogvOptionGroup;
        group.setOnQuestionAnswerChangedListener((index, q, ids) -> picked.addAll(ids));
        group.setQuestionInfo(0, question);

        ViewGroup options = (ViewGroup) group.getChildAt(0);
        assertEquals(3, options.getChildCount());
        options.getChildAt(1).performClick();
        assertEquals("[B]", picked.toString());
        assertEquals("[B]", group.getChoices().toString());
    }
}

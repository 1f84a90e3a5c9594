/*
 * Parses description-sentence marking results from six JSON categories and turns them into one
 * DescriptMarkingBean. Each category arrives as a SentenceLevelRecognizeResult.
 * toDescriptMarkingBean calls a private helper per category, which stamps a SentenceTypeEnum on
 * every sentence and hands back the parsed list itself. The built bean is cached on the instance.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.sentencelevel.description;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.DescriptMarkingBean;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.MarkingSentenceBean;
import com.iflytek.ebg.aistudy.aiability.composition.model.result.marking.sentencelevel.SentenceLevelRecognizeResult;

import java.io.Serializable;
import java.util.List;

/**
 * 简介说明：描写句批改结果
 **/
public class DescriptionSentenceMarkingResultBean implements Serializable {

    @SerializedName("action")
    public SentenceLevelRecognizeResult action;

    @SerializedName("dialogue")
    public SentenceLevelRecognizeResult dialogue;

    @SerializedName("scenery")
    public SentenceLevelRecognizeResult scenery;

    @SerializedName("expression")
    public SentenceLevelRecognizeResult expression;

    @SerializedName("appearance")
    public SentenceLevelRecognizeResult appearance;

    @SerializedName("psychology")
    public SentenceLevelRecognizeResult psychology;

    /**
     * Cache for toDescriptMarkingBean. It stays null until the first call and is then reused.
     */
    private DescriptMarkingBean bean;

    /**
     * Builds the bean on the first call only. Later calls return the same object even if the
     * public category fields have since changed.
     */
    public DescriptMarkingBean toDescriptMarkingBean(){
        if (bean == null){
            bean = new DescriptMarkingBean();
            bean.mActionSentences = getActionDescriptionList();
            bean.mAppearanceSentences = getAppearanceDescriptionList();
            // The JSON categories are renamed here: expression fills mDemeanorSentences, and
            // dialogue on the next line fills mLanguageSentences.
            bean.mDemeanorSentences = getExpressionDescriptionList();
            bean.mLanguageSentences = getDialogueDescriptionList();
            bean.mScenerySentences = getSceneryDescriptionList();
            bean.mPsychologySentences = getPsychologyDescriptionList();
        }
        return bean;
    }

    /**
     * 动作描写
     */
    private List<MarkingSentenceBean> getActionDescriptionList(){
        // A missing category yields null, not an empty list. So mActionSentences is null when the
        // JSON has no "action" key.
        if (action != null){
            if (action.recog != null){
                for (MarkingSentenceBean bean : action.recog){
                    // This tags the parsed beans in place, so the type travels with each sentence
                    // once the lists are merged elsewhere.
                    bean.sentenceTypeEnum = MarkingSentenceBean.SentenceTypeEnum.ACTION_DESCRIPTION;
                }
            }
            // The parsed list is returned as is, not copied, so the bean and this object share it.
            // A present category with a null list still gives null, and an empty list comes back
            // empty and untagged.
            return action.recog;
        }
        return null;
    }

    /**
     * 场景描写
     */
    private List<MarkingSentenceBean> getSceneryDescriptionList(){
        if (scenery != null){
            if (scenery.recog != null){
                for (MarkingSentenceBean bean : scenery.recog){
                    // Same pattern as the action helper, tagging each sentence as
                    // SCENERY_DESCRIPTION.
                    bean.sentenceTypeEnum = MarkingSentenceBean.SentenceTypeEnum.SCENERY_DESCRIPTION;
                }
            }
            return scenery.recog;
        }
        return null;
    }

    /**
     * 神态描写
     */
    private List<MarkingSentenceBean> getExpressionDescriptionList(){
        if (expression != null){
            if (expression.recog != null){
                for (MarkingSentenceBean bean : expression.recog){
                    // Sentences from the "expression" key are tagged EXPRESSION_DESCRIPTION but
                    // stored in the bean's demeanor slot.
                    bean.sentenceTypeEnum = MarkingSentenceBean.SentenceTypeEnum.EXPRESSION_DESCRIPTION;
                }
            }
            return expression.recog;
        }
        return null;
    }

    /**
     * 外貌描写
     */
    private List<MarkingSentenceBean> getAppearanceDescriptionList(){
        if (appearance != null){
            if (appearance.recog != null){
                for (MarkingSentenceBean bean : appearance.recog){
                    bean.sentenceTypeEnum = MarkingSentenceBean.SentenceTypeEnum.APPEARANCE_DESCRIPTION;
                }
            }
            return appearance.recog;
        }
        return null;
    }

    /**
     * 心理描写
     */
    private List<MarkingSentenceBean> getPsychologyDescriptionList(){
        if (psychology != null){
            if (psychology.recog != null){
                for (MarkingSentenceBean bean : psychology.recog){
                    bean.sentenceTypeEnum = MarkingSentenceBean.SentenceTypeEnum.PSYCHOLOGY_DESCRIPTION;
                }
            }
            return psychology.recog;
        }
        return null;
    }

    /**
     * 语言描写
     */
    private List<MarkingSentenceBean> getDialogueDescriptionList(){
        if (dialogue != null){
            if (dialogue.recog != null){
                for (MarkingSentenceBean bean : dialogue.recog){
                    // Sentences from the "dialogue" key are tagged DIALOGUE_DESCRIPTION and stored
                    // in the bean's language slot.
                    bean.sentenceTypeEnum = MarkingSentenceBean.SentenceTypeEnum.DIALOGUE_DESCRIPTION;
                }
            }
            return dialogue.recog;
        }
        return null;
    }
}

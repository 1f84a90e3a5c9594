/*
 * Turns a question's option list into OptionEntity objects and marks an option as selected when
 * its letter mark appears in the given selection list. The group keeps its own list position apart
 * from the option indexes, and clearOptionSelect resets every option to unselected.
 */
package com.iflytek.ebg.aistudy.qmodel.english;

import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.AccessoriesBean;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.utils.NumberToCharUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OptionGroupEntity implements Serializable {

    //解析好之后的选项数组
    private List<OptionEntity> mOptions = new ArrayList<>();
    //在列表里面的位置
    private int mIndex = 0;

    public OptionGroupEntity(QuestionInfoV2 questionInfoV2, List<String> selectedMarks) {
        int index = 0;
        for (AccessoriesBean.OptionsBean optionsBean:questionInfoV2.getQuestionOptions()) {
            OptionEntity optionEntity = new OptionEntity(optionsBean);
            optionEntity.setIndex(index);
            // The mark comes from the option's zero-based position, so selection is matched by
            // position in getQuestionOptions order, not by option id; a null or empty
            // selectedMarks leaves every option unselected.
            String mark = NumberToCharUtils.numToLetter(optionEntity.getIndex());
            if (!ListUtils2.isEmpty(selectedMarks) && selectedMarks.contains(mark)) {
                optionEntity.setIsUserSelected(true);
            } else {
                optionEntity.setIsUserSelected(false);
            }
            mOptions.add(optionEntity);
            index++;
        }
    }

    public void clearOptionSelect(){
        if(!ListUtils2.isEmpty(mOptions)){
            for(OptionEntity entity: mOptions){
                entity.setIsUserSelected(false);
            }
        }
    }

    public List<OptionEntity> getOptions() {
        return mOptions;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }
}

package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.BlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.ResourceImageSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.TableData;

import org.xml.sax.Attributes;

/**
 * <pre>
 * 描述：	解析html标签处理工厂<br/>
 * </pre>
 */

public interface TagHandlerFactory {
    /**
     * 创建span解析器
     */
    ResourceImageSpan createTagHandler(SpannableStringBuilder spannableStringBuilder, Attributes attributes);

    /**
     * 在表格中创建span解析器
     * @param cellPosition 表格中位置信息
     */
    ResourceImageSpan createTagHandlerFor(Attributes attributes, CellPosition cellPosition);

    /**
     * 创建占位span（用于测量的占位span）
     * @param index 位置信息
     */
    ReplacementSpan createPlaceholderSpan(TableData tableData, int index);

    /**
     * 创建填空span
     */
    BlankSpan createFillBlank(Attributes attributes);

    /**
     * 在表格中创建填空span
     * @param cellPosition 表格中位置信息
     */
    BlankSpan createFillBlankFor(Attributes attributes, CellPosition cellPosition);
}

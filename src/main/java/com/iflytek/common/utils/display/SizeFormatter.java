package com.iflytek.common.utils.display;

import com.iflytek.common.base.format.FormatUtils;

/**
 * 以 KB 计的大小的显示文本。
 */
public class SizeFormatter extends FormatUtils {
}

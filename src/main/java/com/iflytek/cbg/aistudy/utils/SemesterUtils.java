/*
 * Derives a two-character semester code from the device's current month and compares a code passed
 * in by the caller against it.
 */
package com.iflytek.cbg.aistudy.utils;

import android.text.TextUtils;

import com.iflytek.cbg.common.util.StringUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SemesterUtils
{

    /**
     * 是否是上学期
     */
    public static boolean isLastSemester(String semester)
    {
        if (StringUtil.isEmpty(semester))
        {
            return false;
        }

        return TextUtils.equals(lastOrNextSemester(), semester);
    }

    public static String lastOrNextSemester()
    {
        List<Integer> nextSemesterMonth = Arrays.asList(3, 4, 5, 6, 7);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Calendar.MONTH is zero-based, so adding 1 gives 1–12. In May, 4+1=5 is in the list and
        // "02" is returned, while January or September give "01".
        if (nextSemesterMonth.contains(calendar.get(Calendar.MONTH) + 1))
        {
            return "02";
        }

        return "01";
    }
}

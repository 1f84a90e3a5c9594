package com.iflytek.framelib.stats;

import java.util.Map;

/**
 * 所有统计公共参数的接口，用户可实现，放置一些用户信息，如gradeCode、userId、phaseCode等
 * <p>
 * 实现后在{@link LogAgentHelper#onOPLogEvent(String, Map)} 会将其中的参数透传到map中
 *
 */
public interface IStatsBaseParamsConfig {

    /**
     * 获取所有公共统计数据
     *
     * @return map 统计数据
     */
    Map<String, String> getStatBaseParams();
}

package com.iflytek.stub.server.parts;

import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.StubPart;
import com.iflytek.stub.server.StubRequest;
import com.iflytek.stub.server.StubResponse;
import com.iflytek.stub.server.Xxj;

import java.util.List;

/**
 * STAND-IN server part: the records the analysis-video screen (QuestionAnalysisVideoStudyActivity)
 * sends. Each is kept in the store; the micro-lesson record answers the number of records written.
 * <ul>
 * <li>xxjservice midtsp/common/insertWeikeRecord (JSON body) -> list "weikeRecords"</li>
 * <li>/config/report/watchVideo (form) -> list "videoWatches"</li>
 * <li>/reportV2/record/insertVideoStudyInfo (JSON body) -> list "videoStudyInfos"</li>
 * </ul>
 */
public class VideoPart implements StubPart {

    @Override
    public void register(BackendServer server) {
        server.register("/xxjservice/midtsp/common/", r -> "insertWeikeRecord".equals(r.subPath)
                ? keep(r, "weikeRecords", Xxj.json(r), 1) : null);
        server.register("/config/report/", r -> "watchVideo".equals(r.subPath)
                ? keep(r, "videoWatches", Xxj.form(r), null) : null);
        server.register("/reportV2/record/", r -> "insertVideoStudyInfo".equals(r.subPath)
                ? keep(r, "videoStudyInfos", Xxj.json(r), null) : null);
    }

    private static StubResponse keep(StubRequest request, String list, Object record, Object data) {
        List<Object> records = request.store().list(list);
        records.add(record);
        return Xxj.ok(data);
    }
}

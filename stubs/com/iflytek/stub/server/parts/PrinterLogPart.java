package com.iflytek.stub.server.parts;

import com.iflytek.printer.blc.pb.nano.CommonProtos;
import com.iflytek.printer.blc.pb.nano.UploadActiveLogProtos;
import com.iflytek.printer.blc.pb.nano.UploadPrintLogProtos;
import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.Blc;
import com.iflytek.stub.server.StubPart;
import com.iflytek.stub.server.StubRequest;
import com.iflytek.stub.server.StubResponse;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN server, the printer's custom logs (customlog CustomLogRequestHelper, blc api
 * "activation" and "log" of the printer service). The api name travels in a hidden query
 * parameter, so the request is recognised by its message: both carry a list of records with the
 * printer serial (field 1) and platform id (field 4); a print record has its time in field 7, an
 * activation record in field 5. Kept in the store: list "printer_activations" (sno, type, uid,
 * platformid, ctime) and list "printer_uselogs" (the same plus consumable, function).
 */
public class PrinterLogPart implements StubPart {

    @Override
    public void register(BackendServer server) {
        server.register("/imeprinterservice/", this::answer);
    }

    private StubResponse answer(StubRequest request) throws Exception {
        Blc.Message m = Blc.decode(request);
        if (m == null) {
            return null;
        }
        UploadPrintLogProtos.GetUseLogReq asUseLog = m.parse(new UploadPrintLogProtos.GetUseLogReq());
        if (!isRecordList(asUseLog.log)) {
            return null;
        }
        boolean printLog = false;
        for (UploadPrintLogProtos.Log log : asUseLog.log) {
            if (log != null && log.ctime != null && !log.ctime.isEmpty()) {
                printLog = true;
            }
        }
        if (printLog) {
            List<Object> kept = request.store().list("printer_uselogs");
            for (UploadPrintLogProtos.Log log : asUseLog.log) {
                Map<String, Object> row = record(log.sno, log.type, log.uid, log.platformid, log.ctime);
                row.put("consumable", log.consumable);
                row.put("function", log.function);
                kept.add(row);
            }
            UploadPrintLogProtos.GetUseLogResp resp = new UploadPrintLogProtos.GetUseLogResp();
            resp.base = ok();
            return Blc.reply(m, resp);
        }
        UploadActiveLogProtos.GetActivationReq req = m.parse(new UploadActiveLogProtos.GetActivationReq());
        List<Object> kept = request.store().list("printer_activations");
        for (UploadActiveLogProtos.Active a : req.active) {
            kept.add(record(a.sno, a.type, a.uid, a.platformid, a.ctime));
        }
        UploadActiveLogProtos.GetActivationResp resp = new UploadActiveLogProtos.GetActivationResp();
        resp.base = ok();
        return Blc.reply(m, resp);
    }

    private static boolean isRecordList(UploadPrintLogProtos.Log[] logs) {
        if (logs == null || logs.length == 0) {
            return false;
        }
        for (UploadPrintLogProtos.Log log : logs) {
            if (log == null || log.sno == null || log.sno.isEmpty() || log.platformid == null || log.platformid.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, Object> record(String sno, String type, String uid, String platformid, String ctime) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("sno", sno);
        row.put("type", type);
        row.put("uid", uid);
        row.put("platformid", platformid);
        row.put("ctime", ctime);
        return row;
    }

    private static CommonProtos.CommonResponse ok() {
        CommonProtos.CommonResponse base = new CommonProtos.CommonResponse();
        base.retCode = "000000";
        base.desc = "success";
        return base;
    }
}

package com.iflytek.stub.server.parts;

import com.iflytek.stub.server.BackendServer;
import com.iflytek.stub.server.StubPart;
import com.iflytek.stub.server.StubRequest;
import com.iflytek.stub.server.StubResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * STAND-IN server, math correction part (the correction tab's check of a photographed page of
 * sums, xxjservice thirdPrint/search/mathCorrect, a multipart form of "width", "height" and the
 * photo as "image"; answered as plain JSON {"status":0,"data":{"regions":[...]}}). Reading the sums
 * off a photo is the vendor's own work; here the pages are the store's map "mathcorrect", keyed by
 * {@link #page(byte[])} of the photo's bytes, each a list of the sums written on it (maps {left,
 * top, right, bottom: place in the photo's pixels, sum: e.g. "12+30" or "6×7", answer: what was
 * written after "="}). This part works each sum out itself (+ - × ÷, × and ÷ first) and marks it
 * right when the written answer equals it; a photo with nothing stored has no sums.
 */
public class MathCorrectPart implements StubPart {

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    @Override
    public void register(BackendServer server) {
        server.register("/xxjservice/thirdPrint/search/", this::correct);
    }

    /** The key of a page in the map "mathcorrect": the hex SHA-256 of its photo's bytes. */
    public static String page(byte[] photo) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(photo)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private StubResponse correct(StubRequest request) {
        if (!"mathCorrect".equals(request.subPath)) {
            return null;
        }
        byte[] photo = part(request, "image");
        if (photo == null) {
            return StubResponse.json(Collections.singletonMap("status", 1));
        }
        List<Object> regions = new ArrayList<>();
        Object sums = request.store().map("mathcorrect").get(page(photo));
        for (Object o : sums instanceof List ? (List<Object>) sums : Collections.emptyList()) {
            Map<String, Object> sum = (Map<String, Object>) o;
            String written = String.valueOf(sum.get("answer"));
            BigDecimal value = value(String.valueOf(sum.get("sum")));
            Map<String, Object> region = new LinkedHashMap<>();
            for (String side : new String[]{"left", "top", "right", "bottom"}) {
                region.put(side, sum.get(side));
            }
            region.put("correct", value != null && NUMBER.matcher(written.trim()).matches()
                    && value.compareTo(new BigDecimal(written.trim())) == 0);
            region.put("text", (sum.get("sum") + "=" + written).replace("×", "\\times ").replace("÷", "\\div "));
            regions.add(region);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("msg", "success");
        answer.put("data", Collections.singletonMap("regions", regions));
        return StubResponse.json(answer);
    }

    /** The sum's value, × and ÷ before + and -; null when it is not a sum of numbers. */
    private static BigDecimal value(String sum) {
        String s = sum.replace(" ", "").replace('*', '×').replace('/', '÷');
        if (!s.matches("\\d+(\\.\\d+)?([-+×÷]\\d+(\\.\\d+)?)*")) {
            return null;
        }
        BigDecimal total = BigDecimal.ZERO;
        for (String term : s.split("(?=[-+])")) {
            String[] factors = term.replaceFirst("^[-+]", "").split("(?=[×÷])");
            BigDecimal product = new BigDecimal(factors[0]);
            for (int i = 1; i < factors.length; i++) {
                BigDecimal n = new BigDecimal(factors[i].substring(1));
                if (factors[i].charAt(0) == '×') {
                    product = product.multiply(n);
                } else if (n.signum() == 0) {
                    return null;
                } else {
                    product = product.divide(n, 10, RoundingMode.HALF_UP);
                }
            }
            total = term.startsWith("-") ? total.subtract(product) : total.add(product);
        }
        return total;
    }

    /** The bytes of the multipart form's part name, or null. */
    private static byte[] part(StubRequest request, String name) {
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                // the content ends with the line break before the next boundary
                return java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] sought, int from) {
        outer:
        for (int i = from; i <= data.length - sought.length; i++) {
            for (int j = 0; j < sought.length; j++) {
                if (data[i + j] != sought[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

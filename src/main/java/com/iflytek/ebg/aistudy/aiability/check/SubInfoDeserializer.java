package com.iflytek.ebg.aistudy.aiability.check;

import com.google.a.v;
import com.google.a.w;
import com.google.a.x;
import com.iflytek.ebg.aistudy.aiability.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link Map<String,CheckResponse.DataBean.ResultBean.SubInfoBean>} 类型反序列化
 */
public class SubInfoDeserializer implements w<Map<String, CheckResponse.DataBean.ResultBean.SubInfoBean>> {
    @Override
    public Map<String, CheckResponse.DataBean.ResultBean.SubInfoBean> deserialize(x json,
                                                                                  Type typeOfT,
                                                                                  v context) {
        Map<String, CheckResponse.DataBean.ResultBean.SubInfoBean> map = new HashMap<>();

        if (json.j()) {
            return map;
        }

        for (Map.Entry<String, x> entry : json.k().o()) {
            CheckResponse.DataBean.ResultBean.SubInfoBean subInfoBean =
                    GsonUtils.changeJsonToBean(entry.getValue().k().toString(),
                            CheckResponse.DataBean.ResultBean.SubInfoBean.class);

            map.put(entry.getKey(), subInfoBean);
        }

        return map;
    }
}

package com.iflytek.xxjhttp.wrongnote.topicentity;

import java.io.Serializable;

/**
 * description：基础实体类
 */
public class BaseEntity implements Serializable {
}

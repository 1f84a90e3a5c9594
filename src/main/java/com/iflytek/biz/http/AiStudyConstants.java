/*
 * Identifier table from which BaseParameterManager picks product, biz and model ids by device
 * model. Within each group the product and biz ids hold the same value, while the model ids
 * differ.
 */
package com.iflytek.biz.http;

public interface AiStudyConstants {

    /**
     * 业务标识
     */
    String BUSINESS_ID = "aistudy";
    String PRODUCT_ID = "YOUR_DEFAULT_PRODUCT_ID";
    String BIZ_ID = "YOUR_DEFAULT_PRODUCT_ID";
    String MODEL_ID = "AISTUDY_0001";
    String PRODUCT_ID_X2PRO = "YOUR_X2PRO_PRODUCT_ID";
    String BIZ_ID_X2PRO = "YOUR_X2PRO_PRODUCT_ID";
    String MODEL_ID_X2PRO = "AISTUDY_X2PRO";
    String PRODUCT_ID_X1PRO_BYOD = "YOUR_X1PRO_BYOD_PRODUCT_ID";
    String BIZ_ID_X1PRO_BYOD = "YOUR_X1PRO_BYOD_PRODUCT_ID";
    /**
     * The X1 Pro BYOD group has two model ids; setByodPrimaryForX1 switches between them, and
     * MIDDLE is the default.
     */
    String MODEL_ID_X1PRO_BYOD_PRIMARY = "AISTUDY_BYOD_0002";
    String MODEL_ID_X1PRO_BYOD_MIDDLE = "AISTUDY_BYOD_0001";

    String PRODUCT_ID_Z1 = "YOUR_Z1_PRODUCT_ID";
    String BIZ_ID_Z1 = "YOUR_Z1_PRODUCT_ID";
    String MODEL_ID_Z1 = "AISTUDY_Z1";
    String PRODUCT_ID_Q1 = "YOUR_Q1_PRODUCT_ID";
    String BIZ_ID_Q1 = "YOUR_Q1_PRODUCT_ID";
    String MODEL_ID_Q1 = "AISTUDY_Q1";

    /**
     * The C6 groups reuse the Q1 or Z1 product values but carry their own model ids.
     */
    String PRODUCT_ID_CBC6STU = "YOUR_Q1_PRODUCT_ID";
    String BIZ_ID_CBC6STU = "YOUR_Q1_PRODUCT_ID";
    String MODEL_ID_CBC6STU = "AISTUDY_BYOD_Q1";
    String PRODUCT_ID_CBC6MAXTCH = "YOUR_Z1_PRODUCT_ID";
    String BIZ_ID_CBC6MAXTCH = "YOUR_Z1_PRODUCT_ID";
    String MODEL_ID_CBC6MAXTCH = "AISTUDY_TCHMAX_Z1";
    String PRODUCT_ID_CBC6PLUSSTU = "YOUR_Z1_PRODUCT_ID";
    String BIZ_ID_CBC6PLUSSTU = "YOUR_Z1_PRODUCT_ID";
    String MODEL_ID_CBC6PLUSSTU = "AISTUDY_BYOD_Z1";
    String PRODUCT_ID_CBC6PLUSTCH = "YOUR_Z1_PRODUCT_ID";
    String BIZ_ID_CBC6PLUSTCH = "YOUR_Z1_PRODUCT_ID";
    String MODEL_ID_CBC6PLUSTCH = "AISTUDY_TCH_Z1";
}

/*
 * Catalog payload: publisher trees for junior and senior stages, the area version for each stage,
 * and section and chapter white-list strings.
 */
package com.iflytek.xxjhttp.knowledgecard;

import java.io.Serializable;
import java.util.List;

public class OriginBookCatalogData implements Serializable {

    public List<CatalogPublisherBean> junior; //初中
    public List<CatalogPublisherBean> senior; //高中

    public AreaPubVersionBean juniorAreaPub;
    public AreaPubVersionBean seniorAreaPub;

    public List<String> sectionWhiteList;
    public List<String> chapterWhiteList;
}

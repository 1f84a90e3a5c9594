package com.iflytek.printer.poetryworld.searchpoetry.view;

/**
 * Description: 监听器，处理诗词单击
 **/
public interface PoetryClickListener {

    /**
     * 处理诗词单击
     * @param poetryId 被单击的诗词ID
     */
    void onPoetryClick(int poetryId);
}

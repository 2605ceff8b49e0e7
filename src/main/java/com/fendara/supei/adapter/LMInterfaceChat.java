/*
 * Callback through which a chat item hands its content string onward.
 */
package com.fendara.supei.adapter;

public interface LMInterfaceChat {

    /**
     * 把content的值传给回调函数
     * @param content
     */
    void itemClick(String content);
}

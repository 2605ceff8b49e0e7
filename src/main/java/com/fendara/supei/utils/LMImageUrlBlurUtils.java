/*
 * Builds Aliyun OSS image-processing URLs by appending an x-oss-process query with a resize step,
 * a blur step or both. For example, fullBlurUrl("a.jpg", 200, 300) gives
 * "a.jpg?x-oss-process=image/resize,m_fill,w_200,h_300/blur,r_50,s_50".
 */
package com.fendara.supei.utils;

/**
 * 阿里云 OSS 图片处理参数
 */
public class LMImageUrlBlurUtils {

    /**
     * Blur step, used alone in blurUrl or chained after a resize in fullBlurUrl.
     */
    private static final String BLUR = "blur,r_50,s_50";

    public static String blurUrl(String url) {
        return process(url, "image/" + BLUR);
    }

    public static String fullUrl(String url, int w, int h) {
        return process(url, resize(w, h));
    }

    public static String fullBlurUrl(String url, int w, int h) {
        return process(url, resize(w, h) + "/" + BLUR);
    }

    private static String resize(int w, int h) {
        return "image/resize,m_fill,w_" + w + ",h_" + h;
    }

    private static String process(String url, String style) {
        // A url that StringUtils.isEmpty reports as empty is returned unchanged, with no query
        // added.
        return StringUtils.isEmpty(url) ? url : url + "?x-oss-process=" + style;
    }
}

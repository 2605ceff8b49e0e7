package com.fendara.supei.model;

import java.util.List;
import java.util.Map;

/**
 * Configuration lookups: switches and time intervals keyed by string, education, job, income and
 * purpose labels keyed by integer code, and hobby and tag lists.
 */
public class LMConfigsModel {
    public Map<String,Integer> switchs;

    public Map<Integer,String> edu;//教育

    public List<String> hobbys;//兴趣爱好

    public Map<Integer,String> job;//职业

    public Map<Integer,String> income;//收入

    public Map<Integer, String> purpose;//征友目的

    public List<String> tag;//个人个性

    public Map<String,Integer> times;//搭讪,打招呼限制间隔时间
}

/*
 * Holds a titled set of tag strings and a separate list of selected tags, plus loaded and loading
 * flags that callers set. addTag keeps the tag list free of duplicates.
 */
package com.sysanor.main.job.entity;

import java.util.ArrayList;

/**
 * 职位过滤器中标签类
 */
public final class TagFilter {

    // 标签名
    public String title = "";

    // 标签内容
    public ArrayList<String> tags;

    // 选中标签内容
    public ArrayList<String> filters;

    // 标签是否已加载
    public boolean loaded = false;

    // 标签是否正在加载
    public boolean loading = false;

    public TagFilter(String title) {
        try {
            this.title = title;
            tags = new ArrayList<String>();
            filters = new ArrayList<String>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addTag(String textContent) {
        // contains uses String equality, so a repeated tag is dropped; each add scans the whole
        // list.
        if (tags != null && !tags.contains(textContent)) tags.add(textContent);
    }
}

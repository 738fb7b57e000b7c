package com.sysanor.main.job.entity;

/**
 * 筛选标签类
 */
public final class IndexedKey {

    public IndexedKey(int index, String key, boolean selected) {
        this.index = index;
        this.key = key;
        this.selected = selected;
    }

    // 标签ID
    public int index;

    // 标签名
    public String key;

    // 标签选中状态
    public boolean selected = false;

    /**
     * Only key decides equality, so index and selected are ignored. hashCode follows the same rule.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == null) return false;
        if (object == this) return true;
        if (!(object instanceof IndexedKey)) return super.equals(object);
        IndexedKey model = (IndexedKey) object;
        // The argument's key must be non-null.
        return model.key.equals(key);
    }

    @Override
    public final int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}

/*
 * Value key that pairs a view id with its parent container id; equals compares both, so equal
 * pairs hit the same cache entry.
 */
package com.seldeno.lib.view;

/**
 * 控件键，用控件id及父容器id作为缓存的key值
 */
public final class ViewKey {

    public Object id;
    public int parentId;

    @Override
    public boolean equals(final Object o) {

        boolean equals = this == o;
        if (!equals && o instanceof ViewKey) {

            final ViewKey other = (ViewKey) o;
            equals = this.parentId == other.parentId
                    && (this.id == null ? other.id == null : this.id.equals(other.id));
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // id must be non-null here, although equals accepts a null id.
        return this.id.hashCode() * 31 + this.parentId;
    }
}

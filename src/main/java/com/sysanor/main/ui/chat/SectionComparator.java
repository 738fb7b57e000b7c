package com.sysanor.main.ui.chat;

import com.sysanor.main.model.AlphaSectionObj;

import java.util.Comparator;

/**
 * Orders contacts by section, ignoring case, with "#" (names not starting with a latin letter)
 * last. Equal sections form one run, as SectionedListAdapter needs.
 */
final class SectionComparator implements Comparator<AlphaSectionObj> {
    final SearchToChatActivity activity;

    SectionComparator(SearchToChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(AlphaSectionObj left, AlphaSectionObj right) {
        boolean leftOther = "#".equals(left.section);
        boolean rightOther = "#".equals(right.section);
        if (leftOther || rightOther) {
            return leftOther == rightOther ? 0 : (leftOther ? 1 : -1);
        }
        return left.section.compareToIgnoreCase(right.section);
    }
}

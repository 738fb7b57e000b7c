package com.sysanor.main.model;

import android.widget.SectionIndexer;

import java.util.Arrays;

public class TJSectionIndexer implements SectionIndexer {

    /** The section array */
    private final String[] mSections;

    /** The starting position of each section */
    private final int[] mPositions;

    /** The total number of items. */
    private final int mCount;


    /**
     * counts[i] is the number of items in section i, and both arrays must have the same length.
     * Example: counts {3, 2, 4} give start positions {0, 3, 5} and 9 items.
     */
    public TJSectionIndexer(String[] sections, int[] counts) {
        if (sections == null || counts == null) {
            throw new NullPointerException();
        }

        if (sections.length != counts.length) {
            throw new IllegalArgumentException("The sections and counts arrays must have the same length");
        }

        // Keeps the caller's array and trims it in place; null entries become empty strings.
        mSections = sections;
        mPositions = new int[counts.length];
        int position = 0;
        for (int i = 0; i < counts.length; i++) {
            if (mSections[i] == null) {
                mSections[i] = "";
            } else {
                mSections[i] = mSections[i].trim();
            }

            mPositions[i] = position;
            position += counts[i];
        }
        mCount = position;
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    @Override
    public int getPositionForSection(int i) {
        // An out-of-range section index returns -1 instead of throwing.
        if (i < 0 || i >= mPositions.length) return -1;
        return mPositions[i];
    }

    @Override
    public int getSectionForPosition(int i) {

        // Positions outside 0 to count-1 return -1.
        if (i < 0 || i >= mCount) {
            return -1;
        }

        // A zero count gives two sections the same start position, and binarySearch may then
        // return either of them.
        int index = Arrays.binarySearch(mPositions, i);

        /*
         * Consider this example: section positions are 0, 3, 5; the supplied
         * position is 4. The section corresponding to position 4 starts at
         * position 3, so the expected return value is 1.
         *
         * Binary search will not find 4 in the array and thus will return
         * -insertPosition-1, i.e. -3. To get from that number to the expected
         * value of 1 we need to negate and subtract 2.
         */
        return index >= 0 ? index : -index - 2;
    }
}

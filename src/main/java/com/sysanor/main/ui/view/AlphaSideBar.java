package com.sysanor.main.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sysanor.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical letter index bar. Touching it selects the letter under the finger and reports that
 * letter to the listener.
 */
public class AlphaSideBar extends View {

	/** Letter change listener */
	private OnLetterChangedListener listener;
	/** Select position */
	private int selectedIndex = 0;
	/** Letter paint */
	private Paint paint = new Paint();
	/** Initial letters */
	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };
	/** Font size */
	private float letterSize;
	/** Selected font size */
	private float selectedLetterSize;
	/** Height of each letter's area */
	private int letterHeight = 10;
	/** Background overlay color */
	private int overlayColor = 0x33000000;
	/** Whether to show the background layer */
	private boolean showOverlay = true;
	/** Whether the bar is being touched */
	public boolean touching = false;

	public AlphaSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		letterSize = getResources().getDimension(R.dimen.alpha_size);
		selectedLetterSize = getResources().getDimension(R.dimen.alpha_size2);

		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** Set initial letters */
	public final void setLetters(String[] letters) {
		// A null or empty array is ignored. Blank entries are dropped and the rest are trimmed. If
		// every entry is blank, the letters stay as they were, but the selection still resets to
		// 0.
		if (letters != null && letters.length > 0) {
			List<String> validLetters = new ArrayList<String>();
			for (String letter : letters) {
				if (!TextUtils.isEmpty(letter)) {
					validLetters.add(letter.trim());
				}
			}

			if (!validLetters.isEmpty()) {
				this.letters = new String[validLetters.size()];
				validLetters.toArray(this.letters);
			}

			setSelectedIndex(0);
			// The slots are measured again for the new count.
			requestLayout();
			invalidate();
		}
	}

	/** Reset the default letter setting */
	public final void resetLetters() {
		this.letters = new String[] { "A", "B", "C", "D", "E", "F", "G", "H",
				"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
				"U", "V", "W", "X", "Y", "Z", "#" };
		// Resetting selects the last entry, "#".
		setSelectedIndex(letters.length - 1);
		requestLayout();
		invalidate();
	}

	/**
	 * Negative indexes become 0. The bar repaints only when the index actually changes.
	 */
	private void setSelectedIndex(int index) {
		if (index < 0) {
			index = 0;
		}
		if (index > letters.length) {
			index = letters.length - 1;
		}
		if (selectedIndex != index) {
			this.selectedIndex = index;
			invalidate();
		}
	}
	/** Set the letter */
	public final void setSelectedLetter(String letter) {
		// letter must not be null. A letter not in the list selects index 0. The listener is not
		// notified here.
		int index = 0;
		int count = letters.length;
		for (int i = 0; i < count; i++) {
			if (letter.equals(letters[i])) {
				index = i;
				break;
			}
		}

		if (selectedIndex != index) {
			this.selectedIndex = index;
			invalidate();
		}
	}

	/** Set the initial letter touch listener */
	public final void setOnLetterChangedListener(
			OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Each letter gets an equal share of the inner height, rounded down. For example, 540 px
		// with 20 px top and bottom padding over 27 letters gives 500 / 27 = 18.
		letterHeight = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom())
				/ letters.length;
	}

    @SuppressLint("ClickableViewAccessibility")
    @Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		// Finds the slot under the finger. For example, y 100 with 20 px padding and 18 px slots
		// gives 4. Positions past either end clamp to the first or last letter.
		int pos = ((int) event.getY() - getPaddingTop()) / letterHeight;
		if (pos >= letters.length) {
			pos = letters.length - 1;
		} else if (pos < 0) {
			pos = 0;
		}
		// Track whether the bar is being touched
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			touching = false;
		} else {
			touching = true;
		}
		// Notify when the selected letter changes
		if (selectedIndex != pos) {
			selectedIndex = pos;
			// The listener hears only about down and move events. Lifting the finger on a new slot
			// updates the selection without notifying it.
			if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
					&& listener != null) {
				listener.onLetterChanged(letters[selectedIndex]);
			}
		}
		// Always repaints, so the overlay shows and hides as touching changes.
		invalidate();
		return true;
	}

    @Override
	protected void onDraw(Canvas canvas) {

		if (touching && showOverlay) {
			// Draw the background overlay color
			Paint overlayPaint = new Paint();
			overlayPaint.setColor(overlayColor);
			canvas.drawRect(new Rect(0, 0, getMeasuredWidth(),
					getMeasuredHeight()), overlayPaint);
		}
		// Draw the initial letters
		float xPos = (getMeasuredWidth() - letterSize) * 0.7f;
		for (int i = 0, count = letters.length; i < count; i++) {
			if (i == selectedIndex) {
				paint.setColor(0xFFE63976);
				paint.setTextSize(selectedLetterSize);
			} else {
				paint.setColor(0xFF2B2B2B);
				paint.setTextSize(letterSize);
			}

			// The slot's bottom edge is the text baseline, so the letter stands in its own touch
			// slot. For example, slot 3 with 18 px slots and 20 px padding gives 92.
			float yPos = (letterHeight * (i + 1)) + getPaddingTop();
			canvas.drawText(letters[i], xPos, yPos, paint);
		}

		super.onDraw(canvas);
	}

}

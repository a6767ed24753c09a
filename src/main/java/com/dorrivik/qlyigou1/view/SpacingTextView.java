/*
 * Fakes letter spacing by putting a stretched no-break space between each pair of characters;
 * setText and setLetterSpacing both rebuild the shown text from the stored original and spacing.
 */
package com.dorrivik.qlyigou1.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that puts a gap between its letters: setLetterSpacing gives the gap in tenths of a
 * space's width (10 = one space), on every platform version.
 */
public class SpacingTextView extends TextView {
    private float spacing;
    private CharSequence original;

    public SpacingTextView(Context context) {
        super(context);
    }

    public SpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        spacing = letterSpacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeping the unspaced text lets a later setLetterSpacing respace from scratch rather than
        // spacing text that already holds gaps.
        original = text;
        applySpacing();
    }

    private void applySpacing() {
        if (original == null) {
            super.setText(null, BufferType.NORMAL);
            return;
        }
        SpannableStringBuilder spaced = new SpannableStringBuilder();
        for (int i = 0; i < original.length(); i++) {
            // A gap goes only between characters, never before the first; a spacing of zero or
            // less adds none, so the text shows as given.
            if (i > 0 && spacing > 0) {
                spaced.append('\u00A0');
                // ScaleXSpan widens the single space by spacing / 10, so a spacing of 5 gives half
                // a space and 20 gives two.
                spaced.setSpan(new ScaleXSpan(spacing / 10f), spaced.length() - 1, spaced.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spaced.append(original.charAt(i));
        }
        super.setText(spaced, BufferType.SPANNABLE);
    }
}

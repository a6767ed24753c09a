package com.dorrivik.qlyigou1.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;

/**
 * The countdown of a "get code" button after a code was sent: for 60 seconds the view is disabled
 * and shows the seconds left, then it shows its own text again and takes taps.
 */
public class TimerUtil {
    private static final long TOTAL = 60 * 1000;
    private static final long STEP = 1000;

    private final TextView textView;

    public TimerUtil(TextView textView) {
        this.textView = textView;
    }

    public void timers() {
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        new CountDownTimer(TOTAL, STEP) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(textView.getContext().getString(R.string.mall_timer_left, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
            }
        }.start();
    }
}

/*
 * Counts down on a TextView: each tick disables clicks and shows the whole seconds left, and the
 * finish restores the resend prompt and makes the view clickable again.
 */
package com.renrimex.sytplus.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {
        private TextView view;

        public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.view = view;
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            view.setText("重新获取验证码");
            view.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            view.setClickable(false);
            // Integer division truncates, so 59999 ms left shows as 59秒.
            view.setText(millisUntilFinished / 1000 + "秒");
        }
    }

/*
 * Small Android helpers: setting a view's margins, drawing a Drawable into a new Bitmap, opening
 * the soft keyboard after a delay, restricting an EditText to a number of decimal places, and
 * mapping a value linearly from one range to another. Each method is static and works only on its
 * arguments.
 */
package com.android.utils;

import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class Utils {

    //設置MarginSide
    public static void setMargin(View view, int left, int top, int right,
                                 int bottom) {
        // Views whose layout params do not carry margins are left unchanged with no error.
        // requestLayout is needed because setMargins edits the params in place without starting a
        // new layout pass.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();

            marginParams.setMargins(left, top, right, bottom);

            view.requestLayout();

        }

    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, and createBitmap throws
        // IllegalArgumentException for such a width or height.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap
                .createBitmap(width, height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // Without these bounds the drawable would draw into whatever rectangle it had before, not
        // the whole bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The 200 ms delay gives the view time to attach and take focus before the keyboard is
     * requested. The Timer is cancelled once its task has run, and run executes on the timer
     * thread rather than the main thread.
     */
    public static void autoShowKeyborad(final EditText editText) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText
                        .getContext().getSystemService(
                                Service.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 200);
    }


    /**
     * 限制输入框的小数位数
     **/

    public static void setPricePoint(final EditText editText, final int decimalPlaces) {
        // setText inside onTextChanged triggers this watcher again; the second pass finds nothing
        // left to change and stops.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().contains(".")) {
                    // 删除.后面超过指定位数的数据
                    if (s.length() - 1 - s.toString().indexOf(".") > decimalPlaces) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 1 + decimalPlaces);
                        editText.setText(s);
                        editText.setSelection(s.length());

                    }
                }
                // A lone point becomes "0." with the cursor placed after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);

                }

                // A leading zero followed by anything but a point collapses the text to "0":
                // typing "05" leaves "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);

                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * 将数从一个区间映射到另外一个区间
     */
    public static double mapValueFromRangeToRange(double value, double fromLow,
                                                  double fromHigh, double toLow, double toHigh) {
        // Linear interpolation: 5 in 0..10 mapped to 100..200 gives 150. Values outside the source
        // range extrapolate, and equal fromLow and fromHigh divide by zero, giving an infinite or
        // NaN result.
        return toLow + ((value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow));
    }

}

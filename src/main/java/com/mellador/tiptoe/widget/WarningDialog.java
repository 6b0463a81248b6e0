/*
 * Shows a warning dialog whose confirm button runs a one-second countdown while it is disabled.
 * Ticks are posted on a main-thread Handler, and they relabel the button each second until it is
 * enabled at zero. Confirming calls the listener, then dismisses, and detaching drops any pending
 * tick.
 */
package com.mellador.tiptoe.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.mellador.tiptoe.R;

public class WarningDialog extends AppCompatDialog {

    Button confirmButton;
    TextView contentView;
    private Handler handler  = new Handler(Looper.getMainLooper());
    /**
     * Each tick shows the current value and then decrements it, so the first run labels 30 down to
     * 1 before the tick at zero enables the button.
     */
    private int     countdown = 30;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each show starts the ticks again, until the button is enabled.
        if (!confirmButton.isEnabled()) {
            startCountdown();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // A null token matches every callback and message on this handler, so no tick touches the
        // button after the window goes away.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public WarningDialog(Context context, int contentResId) {
        // Resolves the string resource and delegates to the CharSequence constructor.
        this(context, context.getString(contentResId));
    }

    public WarningDialog(Context context) {
        this(context, null);
    }

    public WarningDialog(Context context, CharSequence content) {
        super(context, R.style.Dialog_Common);
        setContentView(R.layout.dialog_warning);
        confirmButton = findViewById(R.id.btnConfirm);
        contentView = findViewById(R.id.content);
        contentView.setText(content);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                // The listener, if set, runs before the dialog closes.
                dismiss();
            }
        });
    }

    /**
     * Each tick schedules the next only while the dialog is showing, so hiding the dialog stops
     * the count.
     */
    private void startCountdown() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countdown == 0) {
                    confirmButton.setText("我知道啦");
                    confirmButton.setEnabled(true);
                    countdown = 30;
                } else {
                    confirmButton.setText(String.format("我知道啦(%ds)", countdown));
                    if (isShowing()) {
                        startCountdown();
                    }
                }
                countdown--;
            }
        }, 1000);
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    OnConfirmListener confirmListener;

}

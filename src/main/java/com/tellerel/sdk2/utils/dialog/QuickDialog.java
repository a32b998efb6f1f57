/*
 * Builds a one-button AlertDialog. The Builder collects the message, the button text and the click
 * callback, and build hands them to the platform builder, wrapping the callback so that it
 * receives the dialog itself. The returned dialog is created but not shown.
 */
package com.tellerel.sdk2.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a text and one button.
 */
public class QuickDialog {

    public interface buttonClick {
        void click(AlertDialog dialog);
    }

    public static class Builder {

        private String content;
        private String rightText;
        private buttonClick sureListener;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setSureListener(buttonClick sureListener) {
            this.sureListener = sureListener;
            return this;
        }

        public AlertDialog build(Context context) {
            return new AlertDialog.Builder(context).setMessage(content)
                    .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A listener must be set before the button is clicked, or this call
                            // meets null; the cast holds because the dialog comes from
                            // AlertDialog.Builder.
                            sureListener.click((AlertDialog) dialog);
                        }
                    }).create();
        }
    }
}

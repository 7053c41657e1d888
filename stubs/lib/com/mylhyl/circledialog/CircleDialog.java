// Stand-in for CircleDialog (com.mylhyl.circledialog), which no registry serves: the members this app
// calls. The builder's dialog is a plain AlertDialog (title, text or one input, two buttons) shown as
// a DialogFragment.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class CircleDialog {

    public static class TextParams {
        public String text;
    }

    public static class InputParams {
        public int inputType = InputType.TYPE_CLASS_TEXT;
    }

    public static class SubTitleParams {
        public int gravity = Gravity.CENTER;
    }

    public interface ConfigText {
        void onConfig(TextParams params);
    }

    public interface ConfigInput {
        void onConfig(InputParams params);
    }

    public interface ConfigSubTitle {
        void onConfig(SubTitleParams params);
    }

    public interface OnInputClickListener {
        /** True closes the dialog. */
        boolean onClick(String text, View v);
    }

    public static class Builder {
        private final TextParams text = new TextParams();
        private final InputParams input = new InputParams();
        private final SubTitleParams subTitleParams = new SubTitleParams();
        private String title, subTitle, inputHint, positive, negative;
        private boolean withInput;
        private View.OnClickListener onPositive, onNegative;
        private OnInputClickListener onPositiveInput;

        /**
         * The width is ignored, so the AlertDialog keeps its default width; CircleDialog sizes its
         * dialog by this share of the screen width.
         */
        public Builder setWidth(float width) {
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        /**
         * Only turns the input field on; the height is not applied to the EditText.
         */
        public Builder setInputHeight(int height) {
            withInput = true;
            return this;
        }

        public Builder setInputHint(String hint) {
            withInput = true;
            inputHint = hint;
            return this;
        }

        /**
         * Ignored: the keyboard is not opened for the input field here, unlike CircleDialog, which
         * can open it when the dialog shows.
         */
        public Builder setInputShowKeyboard(boolean show) {
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(text);
            return this;
        }

        public Builder configInput(ConfigInput config) {
            withInput = true;
            config.onConfig(input);
            return this;
        }

        public Builder configSubTitle(ConfigSubTitle config) {
            config.onConfig(subTitleParams);
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positive = text;
            onPositive = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negative = text;
            onNegative = listener;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            withInput = true;
            positive = text;
            onPositiveInput = listener;
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            Shown shown = new Shown();
            shown.builder = this;
            shown.show(manager, "CircleDialog");
            return shown;
        }
    }

    public static class Shown extends DialogFragment {
        Builder builder;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Builder b = builder;
            EditText field = new EditText(requireContext());
            field.setHint(b.inputHint);
            field.setInputType(b.input.inputType);
            // The message is the text, or the subtitle only when no text was set, and the
            // subtitle's gravity is never applied; CircleDialog shows the subtitle as its own line
            // under the title.
            AlertDialog dialog = new AlertDialog.Builder(requireContext())
                    .setTitle(b.title)
                    .setMessage(b.text.text != null ? b.text.text : b.subTitle)
                    .setView(b.withInput ? field : null)
                    .setPositiveButton(b.positive, null)
                    .setNegativeButton(b.negative, null)
                    .create();
            dialog.setOnShowListener(d -> {
                View ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                ok.setOnClickListener(v -> {
                    if (b.onPositiveInput != null) {
                        if (b.onPositiveInput.onClick(field.getText().toString(), v)) {
                            dismiss();
                        }
                        return;
                    }
                    if (b.onPositive != null) {
                        b.onPositive.onClick(v);
                    }
                    dismiss();
                });
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    if (b.onNegative != null) {
                        b.onNegative.onClick(v);
                    }
                    dismiss();
                });
            });
            return dialog;
        }
    }
}

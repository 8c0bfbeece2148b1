/*
 * Watches a voucher code field: after each edit it cuts a text longer than 15 characters by its
 * last character, then tells the listener whether the length reached 5.
 */
package com.pelbevia.android.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class VoucherCodeInputTextWatcher implements TextWatcher {

    public static final int VOUCHER_CODE_MAX_LENGTH = 15;
    public static final int VOUCHER_CODE_MIN_LENGTH = 5;

    private final VoucherCodeInputListener listener;
    private final EditText editText;

    public VoucherCodeInputTextWatcher(EditText editText, VoucherCodeInputListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        // The delete triggers a nested afterTextChanged with the shorter text, which notifies the
        // listener first; this call then notifies with the untrimmed length, e.g. 16, and both
        // report valid.
        if (editText != null && length > VOUCHER_CODE_MAX_LENGTH) {
            editText.getText().delete(length-1, length);
        }

        if (listener != null) {
            listener.onVoucherCodeInput(length >= VOUCHER_CODE_MIN_LENGTH);
        }
    }

    public interface VoucherCodeInputListener {
        void onVoucherCodeInput(boolean valid);
    }
}

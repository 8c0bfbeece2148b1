/*
 * Shows a confirm or cancel overlay by adding itself to a parent ViewGroup with a fade-in, reports
 * the choice to a Listener and then removes itself. The agree button reports true. The disagree
 * button, a tap on the background and a back press routed through onBackPressed all report false.
 * show() assigns the id confirmCancelDialogId, and onBackPressed finds the overlay by that id, so
 * it only finds a popup that is currently shown.
 */
package ly.img.android.ui.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ly.img.android.R;

public class ConfirmPopupView extends RelativeLayout {

    /**
     * Container the popup was added to; null while not shown, so show() adds it once and dismiss()
     * removes it once.
     */
    private ViewGroup parentView;


    private Listener listener;

    public ConfirmPopupView(Context context) {
        super(context);
        final View confirmCancelDialogDialog = inflate(context, R.layout.imgly_popup_confirm_dialog, this);

        confirmCancelDialogDialog.findViewById(R.id.agreeButton).setOnClickListener(agreeClickListener);
        confirmCancelDialogDialog.findViewById(R.id.disagreeButton).setOnClickListener(disagreeClickListener);
        confirmCancelDialogDialog.findViewById(R.id.notificationBackground).setOnClickListener(disagreeClickListener);
    }

    /**
     * Looks under parentView for a shown popup and cancels it as the disagree button would,
     * returning true so the caller treats the back press as handled; returns false if none is
     * found. parentView must be a ViewGroup, or the cast throws.
     */
    public static boolean onBackPressed(@NonNull View parentView) {
        ConfirmPopupView confirmCancelDialogDialog = ((ViewGroup) parentView).findViewById(R.id.confirmCancelDialogId);
        if (confirmCancelDialogDialog != null) {
            confirmCancelDialogDialog.disagreeClickListener.onClick(confirmCancelDialogDialog);
            return true;
        }
        return false;
    }

    private final OnClickListener disagreeClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onConfirmPopupResult(false);
            }
            // The listener hears the result before the view is removed.
            dismiss();
        }
    };

    private final OnClickListener agreeClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onConfirmPopupResult(true);
            }
            dismiss();
        }
    };

    @NonNull
    public ConfirmPopupView setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show(@NonNull View parentView) {
        // A second show() while the popup is attached is ignored.
        if (this.parentView == null) {
            ViewGroup rootView = ((ViewGroup) parentView);
            setId(R.id.confirmCancelDialogId);
            rootView.addView(ConfirmPopupView.this);
            this.parentView = rootView;

            // Starts fully transparent and fades to opaque over 300 ms.
            setAlpha(0);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(ConfirmPopupView.this, "alpha", getAlpha(), 1)
            );
            animatorSet.setDuration(300);
            animatorSet.start();
        }
    }

    public void dismiss() {
        if (parentView != null) {
            parentView.removeView(this);
            parentView = null;
        }
    }

    /**
     * Receives true for agree and false for cancel, back press or a background tap.
     */
    public interface Listener {
        void onConfirmPopupResult(boolean result);
    }
}

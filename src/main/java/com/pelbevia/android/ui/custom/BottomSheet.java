/*
 * Provides a custom RelativeLayout that inflates the bottom_sheet layout into itself and starts
 * hidden. It shows a title, message, icon and two buttons, taken from XML attributes at creation
 * or from chainable setters later. show() slides the sheet in and makes it visible as the
 * animation starts. dismiss() slides it out, sets it GONE at the end, and then calls the dismiss
 * listener. A click on either button starts dismiss and then reports which button was pressed to
 * the click listener.
 */
package com.pelbevia.android.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbevia.android.R;

public class BottomSheet extends RelativeLayout {

    private TextView titleView;
    private TextView messageView;
    private ImageView iconView;
    private Button posButton;
    private Button negButton;
    /**
     * Called right after a button click, once the slide-out has been started.
     */
    private OnBottomSheetClickListener clickListener;
    /**
     * Called only when the slide-out animation ends.
     */
    private OnDismissListener dismissListener;

    public BottomSheet(Context context) {
        this(context, null);
    }

    public BottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Passing null still marks the sheet clickable, so touches on its empty areas are consumed
        // instead of reaching views underneath.
        setOnClickListener(null);

        // Attaching to this makes the returned root the sheet itself, so the lookups below search
        // the inflated content.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet, this, true);
        // Starting invisible lets the first show() pass its isVisible check and run the slide-in.
        setVisibility(INVISIBLE);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.BottomSheet, 0, 0);

        String title, message, positive, negative;
        Drawable icon;
        try {
            // Values are read by index, so these positions must follow the attribute order of the
            // BottomSheet styleable; a missing attribute yields null.
            title = typedArray.getString(4);
            message = typedArray.getString(1);
            positive = typedArray.getString(3);
            negative = typedArray.getString(2);
            icon = typedArray.getDrawable(0);

        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArray.recycle();
        }

        titleView = (TextView) rootView.findViewById(R.id.old_sheet_title);
        messageView = (TextView) rootView.findViewById(R.id.old_sheet_message);
        iconView = (ImageView) rootView.findViewById(R.id.old_sheet_icon);

        posButton = (Button) rootView.findViewById(R.id.old_sheet_pos_button);
        posButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyButtonClick(OnBottomSheetClickListener.BUTTON_POSITIVE);
            }
        });

        negButton = (Button) rootView.findViewById(R.id.old_sheet_neg_button);
        negButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyButtonClick(OnBottomSheetClickListener.BUTTON_NEGATIVE);
            }
        });

        // Empty or absent attributes leave the texts from the inflated layout in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        if (!TextUtils.isEmpty(positive)) {
            posButton.setText(positive);
        }

        if (!TextUtils.isEmpty(negative)) {
            negButton.setText(negative);
        }

        if (icon != null) {
            // The icon is applied as a background, so it is scaled to the view's bounds.
            iconView.setBackground(icon);
        }


        // Fills in sample texts only in the layout editor preview.
        if (isInEditMode()) {
            setTitle(R.string.storage_permission_prompt_title);
            setMessage(R.string.storage_permission_prompt_message);
            setPosButtonText(R.string.storage_permission_prompt_pos_button);
            setNegButtonText(R.string.storage_permission_prompt_neg_button);
        }
    }

    /**
     * Starts the slide-out before informing the listener, so the click listener runs before the
     * dismiss listener, which waits for the animation to end.
     */
    private void notifyButtonClick(int which) {
        dismiss();
        if (clickListener != null) {
            clickListener.onBottomSheetButtonClick(which);
        }
    }

    /**
     * Setters return this so calls can be chained.
     */
    public BottomSheet setClickListener(OnBottomSheetClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public BottomSheet setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public BottomSheet setTitle(@StringRes int titleId) {
        return this.setTitle(getContext().getString(titleId));
    }

    public BottomSheet setTitle(String title) {
        this.titleView.setText(title);
        return this;
    }

    public BottomSheet setIcon(@DrawableRes int iconId) {
        iconView.setBackground(ContextCompat.getDrawable(getContext(), iconId));
        return this;
    }

    public BottomSheet setMessage(@StringRes int messageId) {
        return this.setMessage(getContext().getString(messageId));
    }

    public BottomSheet setMessage(String message) {
        this.messageView.setText(message);
        return this;
    }

    public BottomSheet setPosButtonText(@StringRes int posButtonTextId) {
        return this.setPosButtonText(getContext().getString(posButtonTextId));
    }

    public BottomSheet setPosButtonText(String posButtonText) {
        this.posButton.setText(posButtonText);
        return this;
    }

    public BottomSheet setNegButtonText(@StringRes int negButtonTextId) {
        return setNegButtonText(getContext().getString(negButtonTextId));
    }

    public BottomSheet setNegButtonText(String negButtonText) {
        this.negButton.setText(negButtonText);
        return this;
    }

    public void dismiss(){
        // Only a VISIBLE sheet animates out; an INVISIBLE or GONE one is left as it is and no
        // dismiss callback fires.
        if (isVisible()) {
            Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_slide_out);
            slideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE rather than INVISIBLE, so the sheet stops taking layout space;
                    // isVisible turns false only here, after the animation.
                    setVisibility(GONE);

                    if (dismissListener != null) {
                        dismissListener.onBottomSheetDismiss(BottomSheet.this);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(slideOut);
        }
    }

    public void show() {
        if (!isVisible()) {
            // The sheet becomes VISIBLE when the slide-in starts rather than when show() returns,
            // and no callback fires when it finishes.
            Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_slide_in);
            slideIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            startAnimation(slideIn);
        }
    }

    /**
     * True only for VISIBLE; both INVISIBLE and GONE count as hidden.
     */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * which is BUTTON_POSITIVE for the positive button and BUTTON_NEGATIVE for the negative one.
     */
    public interface OnBottomSheetClickListener {
        int BUTTON_POSITIVE = 0;
        int BUTTON_NEGATIVE = 1;

        void onBottomSheetButtonClick(int which);
    }

    public interface OnDismissListener {

        void onBottomSheetDismiss(BottomSheet bottomSheet);
    }
}

/*
 * Card banner with a message and an optional action link that starts hidden and appears when show
 * is called. Every constructor leads into the three-argument one. That constructor inflates the
 * layout, finds both text views, then applies the message and action text from XML. Action clicks
 * go through a stored listener that can be replaced at any time.
 */
package com.pelbevia.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelbevia.android.R;

public class TutorialBanner extends CardView {

    private TextView messageView;
    private TextView actionView;

    private OnClickListener actionListener;

    public TutorialBanner(final Context context) {
        this(context, null);
    }

    public TutorialBanner(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialBanner(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        applyAttributes(attrs);
    }

    private void applyAttributes(final AttributeSet attributeSet) {
        LayoutInflater
                .from(this.getContext())
                .inflate(R.layout.tutorial_banner, this);

        initViews();

        String message = null;
        String action = null;

        TypedArray a = this.getContext().getTheme()
                .obtainStyledAttributes(
                        attributeSet,
                        R.styleable.TutorialBanner,
                        0,
                        0
                );

        try {
            // In the TutorialBanner styleable, index 1 is the message and index 0 the action. A
            // missing attribute yields null, which clears that text.
            message = a.getString(1);
            action = a.getString(0);
        } finally {
            a.recycle();
        }


        setMessage(message);
        // A null or empty action from XML hides the action view. Because the listener starts as
        // null, clicks do nothing until one is set.
        setAction(action, null);
    }

    private void initViews() {
        // Starts GONE, so a banner placed in XML stays invisible until show is called.
        setVisibility(GONE);
        setRadius(0);
        setCardElevation(4);

        this.messageView = (TextView) findViewById(R.id.tutorial_message);

        this.actionView = (TextView) findViewById(R.id.tutorial_action);
        // Clicks are routed through onActionClicked so that setActionListener can swap or clear
        // the listener without touching the view.
        this.actionView.setOnClickListener(this::onActionClicked);
    }

    private void onActionClicked(final View view) {
        if (actionListener != null) {
            actionListener.onClick(view);
        }
    }

    /**
     * Modifies the message text of the tutorial
     */
    public void setMessage(final @StringRes int message) {
        messageView.setText(message);

        invalidate();
    }

    private void setMessage(final String message) {
        messageView.setText(message);

        invalidate();
    }

    /**
     * Modifies the action button of the tutorial
     * Hides the button if the action text is 0 (Zero)
     */
    public void setAction(final @StringRes int action, final OnClickListener actionListener) {
        actionView.setText(action != 0 ? getContext().getText(action) : null);
        actionView.setVisibility(action != 0 ? VISIBLE : GONE);
        setActionListener(actionListener);
    }

    public void setAction(final String action, final OnClickListener actionListener) {
        actionView.setText(action);
        actionView.setVisibility(TextUtils.isEmpty(action) ? GONE : VISIBLE);
        setActionListener(actionListener);
    }

    /**
     * Adds an OnClickListener to perform an action onClick
     */
    public void setActionListener(final OnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Shows the tutorial
     */
    public void show() {
        // isShown also checks ancestors. If a parent is hidden, show still sets VISIBLE, while
        // dismiss does nothing and leaves the banner VISIBLE.
        if (!isShown()) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Dismisses the tutorial
     */
    public void dismiss() {
        if (isShown()) {
            setVisibility(GONE);
        }
    }
}

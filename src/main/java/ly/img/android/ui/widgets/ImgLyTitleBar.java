/*
 * Shows the name of the current editor tool as a title and animates each change of title. The
 * constructor inflates the bar and seeds the title list with an invisible, empty placeholder view.
 * The first setTitle call only fills and reveals that placeholder. Each later call inflates a new
 * view and cross-fades it in while the previous newest view slides out, then drops the old view
 * when the animation ends. onMenuStateEnter and onMenuStateLeave pick the slide direction and read
 * the tool name from editorMenuState, which is set only between onAttachedToUI and
 * onDetachedFromUI.
 */
package ly.img.android.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.R;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.views.abstracts.ImgLyUIFrameContainer;

public class ImgLyTitleBar extends ImgLyUIFrameContainer {
    @NonNull
    private final ViewGroup titleBox;
    @NonNull
    private final List<TextView> titles;
    /**
     * True until the first setTitle call, which reuses the placeholder instead of creating and
     * animating a new view.
     */
    private boolean placeholderUnused;

    private EditorMenuState editorMenuState;

    public ImgLyTitleBar(Context context) {
        this(context, null);
    }

    public ImgLyTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgLyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.imgly_widget_actionbar, this);
        titleBox = (ViewGroup) findViewById(R.id.actionBarTitleBox);
        TextView placeHolder = createTitleView();
        placeHolder.setText("");
        placeHolder.setVisibility(INVISIBLE);
        titles = new ArrayList<>();
        titles.add(placeHolder);
        placeholderUnused = true;
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        editorMenuState = stateHandler.getStateModel(EditorMenuState.class);
    }

    @Override
    protected void onDetachedFromUI(StateHandler stateHandler) {
        super.onDetachedFromUI(stateHandler);
        // Cleared on detach, so onMenuStateEnter and onMenuStateLeave must not run after this
        // point.
        editorMenuState = null;
    }

    @NonNull
    private TextView createTitleView() {
        TextView titleView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.imgly_widget_actionbar_title, titleBox, false);
        // Added at index 0 of titleBox, ahead of existing titles; inflating with attachToRoot
        // false only borrows titleBox's layout params.
        titleBox.addView(titleView, 0);
        return titleView;
    }

    @MainThread
    protected void onMenuStateEnter() {
        setTitle(editorMenuState.getCurrentTool().getName(), false);
    }

    @MainThread
    protected void onMenuStateLeave() {
        editorMenuState.getCurrentTool();
        // back is true here, so the new title slides in from above and the old one slides
        // downward.
        setTitle(editorMenuState.getCurrentTool().getName(), true);
    }

    public void setTitle(@StringRes int titleRes, boolean back) {
        setTitle(getResources().getString(titleRes), back);
    }

    public void setTitle(CharSequence title, boolean back) {
        final TextView oldTitle = titles.get(titles.size() - 1);
        if (placeholderUnused) {
            placeholderUnused = false;
            oldTitle.setText(title);
            oldTitle.setVisibility(VISIBLE);
        } else {
            final TextView newTitle = createTitleView();
            titles.add(newTitle);
            newTitle.setText(title);
            newTitle.setAlpha(0f);
            newTitle.setVisibility(VISIBLE);
            // Offsets below use half of the view height. For a height of 100 px going forward, the
            // old title moves from 0 to -50 and the new one from 50 to 0, while going back flips
            // both signs.
            float halfHeight = getHeight();
            AnimatorSet animatorSet = new AnimatorSet();
            if (back) {
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(oldTitle, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(oldTitle, "translationY", 0f, halfHeight / 2f),
                        ObjectAnimator.ofFloat(newTitle, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(newTitle, "translationY", -halfHeight / 2f, 0f)
                );
            } else {
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(oldTitle, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(oldTitle, "translationY", 0f, -halfHeight / 2f),
                        ObjectAnimator.ofFloat(newTitle, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(newTitle, "translationY", halfHeight / 2f, 0f)
                );
            }
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only the view that was newest when this call started is removed, so
                    // overlapping calls each retire their own outgoing title.
                    titles.remove(oldTitle);
                    titleBox.removeView(oldTitle);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(500);
            animatorSet.start();
        }
    }
}

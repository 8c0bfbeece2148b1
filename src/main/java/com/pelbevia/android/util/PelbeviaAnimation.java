/*
 * Loads an animation resource and attaches a single listener that forwards start, end and repeat
 * events to optional callbacks collected on a Builder. The outer class only hosts the callback
 * interfaces and the Builder.
 */
package com.pelbevia.android.util;

import android.content.Context;
import android.support.annotation.AnimRes;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class PelbeviaAnimation {

    public interface StartListener {
        void onAnimationStart(Animation animation);
    }

    public interface EndListener {
        void onAnimationEnd(Animation animation);
    }

    public interface RepeatListener {
        void onAnimationRepeat(final Animation animation);
    }

    private PelbeviaAnimation() {
        // not instantiable, use the Builder
    }

    public static final class Builder {
        private final int animRes;
        private final Context context;
        private StartListener startListener;
        private EndListener endListener;
        private RepeatListener repeatListener;

        /**
         * The context and resource are fixed at construction; all three listeners are optional.
         */
        public Builder(final Context context, @AnimRes final int animRes) {
            this.context = context;
            this.animRes = animRes;
        }

        /**
         * Each on* method replaces any listener set before and returns the builder for chaining.
         */
        public Builder onStart(final StartListener listener) {
            this.startListener = listener;
            return this;
        }

        public Builder onEnd(final EndListener listener) {
            this.endListener = listener;
            return this;
        }

        public Builder onRepeat(final RepeatListener listener) {
            this.repeatListener = listener;
            return this;
        }

        /**
         * Loads a fresh Animation on every call. The forwarding listener reads the builder's
         * fields when each event fires, so listeners set after build() still apply to animations
         * already built, and unset ones are skipped.
         */
        public Animation build() {
            final Animation result = AnimationUtils.loadAnimation(context, animRes);
            result.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                    if (startListener != null) {
                        startListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    if (endListener != null) {
                        endListener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {
                    if (repeatListener != null) {
                        repeatListener.onAnimationRepeat(animation);
                    }
                }
            });
            return result;
        }
    }
}

/*
 * Builds Picasso requests and delivers the images to views, panorama widgets or a listener. Every
 * public loader sends its request through initPicasso, passing a lambda. initPicasso checks the
 * URI and, for CDN addresses, appends the user's signing query. Only then does it hand the lambda
 * a RequestCreator, and the lambda sets scaling and destination. If no signing key is stored yet,
 * a token refresh runs and setup is retried, so the lambda may run later or never.
 */
package com.pelbevia.android.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.annotation.DrawableRes
import android.support.v7.content.res.AppCompatResources
import android.widget.ImageView
import com.google.vr.sdk.widgets.pano.VrPanoramaView
import com.pelbevia.android.PelbeviaApplication
import com.pelbevia.android.domain.interactor.executeAsCompletable
import com.pelbevia.android.network.OkHttpClientProvider
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation

class ImageLoader private constructor() {

    companion object Loader {
        /**
         * Holds listener targets while they load so they stay reachable; each is removed in either
         * callback, so finished loads do not pile up.
         */
        private val pendingTargets = mutableSetOf<Target>()

        @JvmStatic
        fun load(imageView: ImageView, context: Context, uri: Uri, width: Int, height: Int) {
            // resize crops to exactly width by height pixels whatever the view size; the fit()
            // variants instead wait until the view has been measured.
            initPicasso(context, uri) {
                it.resize(width, height)
                        .centerCrop()
                        .into(imageView)
            }
        }

        @JvmStatic
        fun loadAspectFill(imageView: ImageView, context: Context, uri: Uri) {
            initPicasso(context, uri) {
                it.fit()
                        .centerCrop()
                        .into(imageView)
            }
        }

        @JvmStatic
        fun loadAspectFill(imageView: ImageView, context: Context, uri: Uri,
                           @DrawableRes failureImage: Int, @DrawableRes placeHolderImage: Int) {
            initPicasso(context, uri) {
                it.fit()
                        .centerCrop()
                        .noFade()
                        .error(
                                AppCompatResources.getDrawable(
                                        context,
                                        failureImage
                                )
                        )
                        .placeholder(
                                AppCompatResources.getDrawable(
                                        context,
                                        placeHolderImage
                                )
                        )
                        .into(imageView)
            }
        }

        @JvmStatic
        fun loadAspectFit(imageView: ImageView, context: Context, uri: Uri) {
            initPicasso(context, uri) {
                it.fit()
                        .centerInside()
                        .into(imageView)
            }
        }

        @JvmStatic
        fun loadAspectFit(imageView: ImageView, context: Context, uri: Uri, width: Int, height: Int) {
            initPicasso(context, uri) {

                it.resize(width, height)
                        .centerInside()
                        .into(imageView)
            }
        }

        @JvmStatic
        fun loadCircle(imageView: ImageView, context: Context, uri: Uri) {
            initPicasso(context, uri) {
                it.fit()
                        .centerCrop()
                        .transform(CircleTransform(-1))
                        .into(imageView)
            }
        }

        @JvmStatic
        fun loadPanorama(panoramaView: VrPanoramaView, context: Context, uri: Uri) {
            initPicasso(context, uri) {
                val target = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        // The bitmap goes straight to the panorama view; a failed load does
                        // nothing here.
                        panoramaView.loadImageFromBitmap(bitmap, null)
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                    override fun onBitmapFailed(errorDrawable: Drawable?) {}
                }
                // Keep a strong reference to the target while Picasso loads
                panoramaView.tag = target
                it.into(target)
            }
        }

        /**
         * The listener is called with null on failure. The target is held strongly until
         * Picasso calls back.
         */
        @JvmStatic
        fun load(context: Context, uri: Uri, bitmapListener: BitmapListener) {
            initPicasso(context, uri) {
                val target = object : Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        pendingTargets.remove(this)
                        bitmapListener.onBitmapLoaded(bitmap)
                    }

                    override fun onBitmapFailed(errorDrawable: Drawable?) {
                        pendingTargets.remove(this)
                        bitmapListener.onBitmapLoaded(null)
                    }
                }
                // Added before into() so the target is already held if Picasso answers at once
                // from its memory cache; otherwise remove would run before add and the target
                // would stay in the set.
                pendingTargets.add(target)
                it.into(target)
            }
        }

        /**
         * A blank path returns silently, so callers get no signal that nothing was loaded.
         */
        private fun initPicasso(context: Context, uri: Uri, function: (RequestCreator) -> Unit) {
            (uri to uri.path).biLet { safeUri, path ->
                if (path.trim().isEmpty()) return@biLet

                // url is the address actually fetched, while the unsigned uri stays the cache key
                // below.
                var url = uri.toString()

                // CDN images need the user's signing query; refresh the token first if it is missing
                if (uri.toString().contains("https://cdn.example/")) {
                    // The first path segment is used as the user id for the stored key.
                    val signingKey = getSigningKey(context, uri.pathSegments[0])
                    if (signingKey.isNullOrEmpty()) {
                        // After a successful refresh the same call repeats with the same
                        // arguments; a failed refresh is swallowed and the image is not loaded.
                        PelbeviaApplication.appComponent()
                                .refreshTokenInteractor
                                .executeAsCompletable()
                                .subscribe({ initPicasso(context, safeUri, function) },
                                        {})
                        return@biLet
                    }
                    // With stored key k, an address ending "a.jpg" becomes "a.jpg?k", and one
                    // ending "a.jpg?w=100" becomes "a.jpg?w=100&k".
                    url += if (uri.toString().contains('?')) {
                        "&$signingKey"
                    } else {
                        "?$signingKey"
                    }
                }

                val picasso = Picasso.with(context)
                picasso.isLoggingEnabled = false
                // stableKey makes Picasso cache by the unsigned URI, so a changed signing query
                // still reuses the cached image.
                val creator = picasso.load(OkHttpClientProvider.redirect(url)).stableKey(uri.toString())
                function.invoke(creator)
            }
        }

        /**
         * Returns an empty string when nothing is stored for that user, which the caller treats as
         * a missing key.
         */
        private fun getSigningKey(context: Context, userId: String): String {
            return context
                    .getSharedPreferences("com.pelbevia.android.PREFS", Context.MODE_PRIVATE)
                    .getString("com.pelbevia.android.PREFS_KEY_SIGNING_$userId", "")
        }
    }

    interface BitmapListener {
        fun onBitmapLoaded(bitmap: Bitmap?)
    }

    /**
     * radius is used as a crop offset: -1 centres the square, and any other value is used as both
     * the left and the top edge.
     */
    class CircleTransform(val radius: Int) : Transformation {
        override fun transform(source: Bitmap): Bitmap {

            val size = Math.min(source.width, source.height)

            // For a 300 by 200 source, size is 200, x is 50 and y is 0, which cuts out the middle
            // square.
            var x = (source.width - size) / 2
            var y = (source.height - size) / 2

            if (radius != -1) {
                x = radius
                y = radius
            }

            val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
            // Picasso expects a transformation that returns a new bitmap to recycle its source;
            // the identity check skips recycling when createBitmap handed back the source itself.
            if (squaredBitmap !== source) source.recycle()

            val bitmap = Bitmap.createBitmap(size, size, source.config)

            val canvas = Canvas(bitmap)
            val paint = Paint()
            val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.shader = shader
            paint.isAntiAlias = true

            val r = size / 2f

            // Centre and radius are both size/2, so a 200-pixel square gives a circle of radius
            // 100 touching all four edges.
            canvas.drawCircle(r, r, r, paint)

            squaredBitmap.recycle()
            return bitmap
        }

        override fun key(): String {
            return "circle"
        }
    }
}

/*
 * Registers the app's synced photos as an image source in the Kite print SDK. onPick opens the
 * photo picker for a result. When that result returns, getAssetsFromPickerResult turns its URL
 * strings into assets and hands them to the SDK's consumer. isAvailable reports true for every
 * context.
 */
package com.pelbevia.android.feature.printshop;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelbevia.android.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ly.kite.journey.AImageSource;
import ly.kite.util.Asset;

public class PelbeviaImageSource extends AImageSource {

    public PelbeviaImageSource() {
        super(
                R.color.red,
                0,
                R.string.printshop_pelbevia_source,
                R.id.add_image_from_pelbevia,
                R.string.printshop_photo_picker_title
        );
    }

    @Override
    public void onPick(Fragment fragment, int requestCode) {
        // The fragment's request code and the source's activity request code are forwarded in the
        // same argument positions.
        PelbeviaPhotoPicker.startForResult(fragment, requestCode, getActivityRequestCode());
    }

    @Override
    public void getAssetsFromPickerResult(Activity activity, Intent intent, IAssetConsumer assetConsumer) {
        List<String> photoUrls = PelbeviaPhotoPicker.getImageUrlsFromResult(intent);
        // When the result carries no URL list, the consumer is not called at all.
        if (null != photoUrls) {
            List<Asset> imageAssets = new ArrayList<>(photoUrls.size());
            for (String photoUrl : photoUrls) {
                try {
                    imageAssets.add(new Asset(new URL(photoUrl)));
                } catch (MalformedURLException e) {
                    Log.e("PelbeviaImageSource", "Unable to create asset from photo URL: " + photoUrl, e);
                }
            }
            assetConsumer.isacOnAssets(imageAssets);
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }
}

/*
 * Package-private facade the image source uses to start the photo picker activity and to read its
 * result; both calls forward to PelbeviaPhotoPickerActivity.
 */
package com.pelbevia.android.feature.printshop;

import android.app.Fragment;
import android.content.Intent;

import java.util.List;

class PelbeviaPhotoPicker {

    public static void startForResult(Fragment fragment, int reqCode, int pickerId){
        PelbeviaPhotoPickerActivity.startForResult(fragment, reqCode, pickerId);
    }

    public static List<String> getImageUrlsFromResult(Intent data){
        return PelbeviaPhotoPickerActivity.getImageURLListFromResult(data);
    }

}

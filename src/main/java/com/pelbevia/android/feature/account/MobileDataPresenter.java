/*
 * Every getter and setter goes through the Lazy UploadRepository, so the repository is built on
 * the first call rather than when the presenter is made. Dagger's Lazy then returns that same
 * instance on later calls. The view is only stored for getView and is not read by these methods.
 */
package com.pelbevia.android.feature.account;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.data.upload.UploadMetaDataSource.MobileDataUsage;
import com.pelbevia.android.data.upload.UploadRepository;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Reads the upload settings for the mobile data screen and stores the photo and video mobile data
 * choices.
 */
public class MobileDataPresenter implements IMobileDataPresenter {

    @Inject
    Lazy<UploadRepository> uploadRepository;

    private MobileDataView view;

    public MobileDataPresenter() {
        // The presenter injects itself, so whoever constructs it gets a ready uploadRepository
        // without passing one in.
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public void setView(MobileDataView view) {
        this.view = view;
    }

    @Override
    public MobileDataView getView() {
        return view;
    }

    @Override
    public boolean isMobileDataUsageOn() {
        return uploadRepository.get().isImageMobileDataUsageOn();
    }

    @Override
    public boolean isMobileDataUsageVideoOn() {
        return uploadRepository.get().isVideoMobileDataUsageOn();
    }

    @Override
    public boolean isAutoUploadOn() {
        return uploadRepository.get().isImageAutoUploadOn();
    }

    @Override
    public boolean isAutoUploadVideoOn() {
        return uploadRepository.get().isVideoAutoUploadOn();
    }

    @Override
    public void onMobileUsageChanged(boolean on) {
        // subscribe() is what starts the write; its result is not observed here, so the caller
        // does not wait for it.
        uploadRepository.get().setImageMobileDataUsage(on ? MobileDataUsage.ON : MobileDataUsage.OFF).subscribe();
    }

    @Override
    public void onMobileUsageVideoChanged(boolean on) {
        uploadRepository.get().setVideoMobileDataUsage(on ? MobileDataUsage.ON : MobileDataUsage.OFF).subscribe();
    }
}

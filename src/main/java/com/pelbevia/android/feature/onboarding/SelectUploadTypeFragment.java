/*
 * Inflates a three-button screen and forwards each tap to the host through Contract; the fragment
 * keeps no answer itself. The host reference is taken in onAttach and dropped in onDetach, so it
 * is set only while the fragment is attached.
 */
package com.pelbevia.android.feature.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.fragment.BaseFragment;

/**
 * Asks how photos get into the app: automatic upload, a manual pick, or neither for now. The host
 * acts on the answer.
 */
public class SelectUploadTypeFragment extends BaseFragment {

    public interface Contract {
        void onAutoUploadSelected();

        void onManualUploadSelected();

        void onSkipSelected();
    }

    private Contract contract;

    public static SelectUploadTypeFragment newInstance() {
        return new SelectUploadTypeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the hosting context does not implement Contract,
        // so attaching to any other host fails at once.
        contract = (Contract) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        contract = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field injection through the application component happens before the view exists.
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_select_upload_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each listener reads contract at tap time rather than capturing it here.
        view.findViewById(R.id.auto_upload_button).setOnClickListener(v -> contract.onAutoUploadSelected());
        view.findViewById(R.id.manual_upload_button).setOnClickListener(v -> contract.onManualUploadSelected());
        view.findViewById(R.id.skip_button).setOnClickListener(v -> contract.onSkipSelected());
    }
}

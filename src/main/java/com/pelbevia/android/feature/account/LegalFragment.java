/*
 * Shows a legal screen whose footer carries the current year and whose EULA entry opens a web
 * page. Views are bound with ButterKnife in onCreateView and unbound in onDestroyView, so the
 * bound field is valid only between those two calls.
 */
package com.pelbevia.android.feature.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.fragment.BaseFragment;
import com.pelbevia.android.util.Util;

import java.util.Calendar;

public class LegalFragment extends BaseFragment {
    @BindView(R.id.copyright_footer)
    TextView copyrightFooter;

    private Unbinder unbinder;

    public static LegalFragment newInstance() {
        return new LegalFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PelbeviaApplication.appComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_legal, container, false);
        unbinder = ButterKnife.bind(this, view);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        copyrightFooter.setText(getString(R.string.copyright, year));
        return view;
    }

    @OnClick(R.id.eula)
    public void onLegalClicked() {
        Util.openBrowser(getActivity(), "https://www.photocloud.example/#eula");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the footer field and the EULA click listener; the next onCreateView binds
        // again and stores a new unbinder.
        unbinder.unbind();
    }
}

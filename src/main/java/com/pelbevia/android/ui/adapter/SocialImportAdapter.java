/*
 * Lists social import sources with one switch per row and records each switch's latest checked
 * state. Sources come from ISocialImportManager on construction and again in
 * updateSocialImportSourcesStatus. Switch changes go through an internal listener that updates
 * switchStates before forwarding to the external listener. While a source's name is in
 * inProgressSources its row shows a progress bar instead of the switch, and block() disables the
 * switches of sources that are off. Each state change calls notifyDataSetChanged to rebind the
 * rows.
 */
package com.pelbevia.android.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbevia.android.PelbeviaApplication;
import com.pelbevia.android.R;
import com.pelbevia.android.listener.SocialImportSwitchListener;
import com.pelbevia.android.manager.interfaces.ISocialImportManager;
import com.pelbevia.android.model.SocialImportSource;
import com.pelbevia.android.model.SocialImportSourceName;

import dagger.Lazy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SocialImportAdapter extends BaseAdapter {
    @Inject
    Lazy<ISocialImportManager> socialImportManager;

    private final LayoutInflater inflater;
    private final List<SocialImportSource> sources;
    /**
     * Seeded from each source's isOn and then updated from switch events.
     * isEnabledSocialImportPresent reads this map, not the sources.
     */
    private final Map<SocialImportSource, Boolean> switchStates;
    private final SocialImportSwitchListener externalSwitchListener;
    /**
     * Holds the source names with an operation in progress. getView looks each row's name up here.
     */
    private HashSet<SocialImportSourceName> inProgressSources = new HashSet<>();
    /**
     * While true, rows bind with the switch disabled for sources that are off.
     */
    private boolean blocked;

    /**
     * Records the new state before forwarding, so the external listener sees switchStates already
     * updated. A null external listener is allowed.
     */
    private final SocialImportSwitchListener switchListener = new SocialImportSwitchListener() {
        @Override
        public void onSocialSwitchChecked(boolean checked, SocialImportSource source) {
            switchStates.put(source, checked);
            if (externalSwitchListener != null) {
                externalSwitchListener.onSocialSwitchChecked(checked, source);
            }
        }
    };

    public SocialImportAdapter(Context context, SocialImportSwitchListener externalSwitchListener) {
        // Injection must come first, because the next lines call socialImportManager.get().
        PelbeviaApplication.appComponent().inject(this);
        inflater = LayoutInflater.from(context);
        // Keeps the returned list itself and later clears and refills it, so it must be mutable.
        sources = socialImportManager.get().getFilteredSocialImportSources();

        switchStates = new HashMap<>();
        for (SocialImportSource source : sources) {
            switchStates.put(source, source.isOn());
        }

        this.externalSwitchListener = externalSwitchListener;
    }

    @Override
    public int getCount() {
        return sources.size();
    }

    @Override
    public Object getItem(int position) {
        return sources.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow list order rather than the source.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SocialImportViewHolder viewHolder;
        // Inflates and tags a holder only for new rows. Recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.social_import_list_item, parent, false);
            viewHolder = new SocialImportViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SocialImportViewHolder)convertView.getTag();
        }

        SocialImportSource source = sources.get(position);

        boolean isSocialInProgress = inProgressSources.contains(source.getSource());

        viewHolder.bindModel(isSocialInProgress, blocked, source, switchListener);

        return convertView;
    }

    public static class SocialImportViewHolder {
        @BindView(R.id.logo)
        ImageView socialLogo;
        @BindView(R.id.name)
        TextView socialName;
        @BindView(R.id.social_switch)
        SwitchCompat socialSwitch;
        @BindView(R.id.social_progress)
        ProgressBar socialProgress;

        private final Context context;

        public SocialImportViewHolder(final View rootView) {
            ButterKnife.bind(this, rootView);
            context = rootView.getContext();
        }

        public void bindModel(boolean inProgress, boolean blocked, SocialImportSource source, SocialImportSwitchListener listener) {
            socialLogo.setImageDrawable(ContextCompat.getDrawable(context, source.getDrawableResId()));
            socialName.setText(source.getDisplayName());

            // For example, when blocked, a source that is off gets a disabled switch, while a
            // source that is on keeps an enabled one so it can still be turned off.
            socialSwitch.setEnabled(!blocked || source.isOn());

            // Detaching the listener before setChecked stops a recycled row's old listener, bound
            // to another source, from firing during binding.
            socialSwitch.setOnCheckedChangeListener(null);
            socialSwitch.setChecked(source.isOn());
            socialSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.onSocialSwitchChecked(isChecked, source);
                    // While blocked, a switch that is turned off disables itself, so it cannot be
                    // turned back on until unblock rebinds the rows.
                    if (!isChecked && blocked) {
                        buttonView.setEnabled(false);
                    }
                }
            });

            if (inProgress) {
                socialSwitch.setVisibility(View.GONE);
                socialProgress.setVisibility(View.VISIBLE);
            } else {
                socialProgress.setVisibility(View.GONE);
                socialSwitch.setVisibility(View.VISIBLE);
            }

            // The progress indicator is tinted red with SRC_ATOP on every bind.
            socialProgress.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(context, R.color.red),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void updateSocialImportSourcesStatus() {
        // Refills the same list instance; switchStates drops removed entries and seeds new ones.
        sources.clear();
        sources.addAll(socialImportManager.get().getFilteredSocialImportSources());
        switchStates.keySet().retainAll(sources);
        for (SocialImportSource source : sources) {
            if (!switchStates.containsKey(source)) {
                switchStates.put(source, source.isOn());
            }
        }
        notifyDataSetChanged();
    }

    public void updateProgress(SocialImportSourceName source, boolean isInProgress) {
        if (isInProgress) {
            // Keyed by source name, so every row whose source has this name switches to the
            // progress bar.
            inProgressSources.add(source);
        } else {
            inProgressSources.remove(source);
        }
        notifyDataSetChanged();
    }

    public boolean isEnabledSocialImportPresent() {
        // Returns true if any recorded state is on, and false when the map is empty.
        for (boolean isOn : switchStates.values()) {
            if (isOn) {
                return true;
            }
        }

        return false;
    }

    /**
     * block and unblock only flip the flag and rebind. The effect comes from bindModel.
     */
    public void block() {
        blocked = true;
        notifyDataSetChanged();
    }
    public void unblock() {
        blocked = false;
        notifyDataSetChanged();
    }
}

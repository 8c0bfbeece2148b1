/*
 * Adds fast-scroll section support to the multi-selection adapter over mTimelineMap, which
 * subclasses fill. getSectionInfoForPosition binary-searches the sections by start index to find
 * the section holding a list position. getSections and getPositionForSection read the map in its
 * iteration order, and return an empty array or position 0 while the map is null.
 */
package com.pelbevia.android.ui.adapter;

import com.pelbevia.android.activity.BaseActivity;
import com.pelbevia.android.feature.common.actionmode.ActionModeListener;
import com.pelbevia.android.model.SectionInfo;
import com.pelbevia.android.ui.custom.CustomFastScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public abstract class SectionedAdapter extends MultiSelectionAdapter implements CustomFastScrollView.SectionIndexer {
	protected Map<String, SectionInfo> mTimelineMap;

	protected SectionedAdapter(BaseActivity activity, ActionModeListener actionModeListener) {
		super(activity, actionModeListener);
	}

	protected SectionInfo getSectionInfoForPosition(int position) {
		List<SectionInfo> filtersTimelineMap = new ArrayList<>(mTimelineMap.values());

		SectionInfo sectionForLookup = new SectionInfo();
		sectionForLookup.setStartIndexInListView(position);

		// The binary search needs the map's values in ascending start-index order. For example,
		// with starts 0, 5 and 12 and position 7, there is no exact match. The insertion point is
		// 2, so the result is -3, and abs(-3) - 2 = 1 picks the section starting at 5.
		int index = Collections.binarySearch(filtersTimelineMap, sectionForLookup, sectionComparator);

		if (index >= 0) {
			return filtersTimelineMap.get(index);
		} else {
			return filtersTimelineMap.get(Math.abs(index) - 2);
		}
	}

	//to be used by binarySearch
	Comparator<SectionInfo> sectionComparator = new Comparator<SectionInfo>() {
		@Override
		public int compare(SectionInfo lhs, SectionInfo rhs) {
			int lhsVal = lhs.getStartIndexInListView();
			int rhsVal = rhs.getStartIndexInListView();

			// Compares explicitly instead of subtracting, so large start indexes cannot overflow
			// the result.
			return lhsVal < rhsVal ? -1 : (lhsVal == rhsVal ? 0 : 1);
		}
	};

	@Override
	public String[] getSections() {
		String[] sectionsKeys = new String[]{};
		if (mTimelineMap != null) {
			sectionsKeys = mTimelineMap.keySet().toArray(new String[mTimelineMap.size()]);
		}
		return sectionsKeys;
	}

	@Override
	public int getPositionForSection(int section) {
		int position = 0;
		if (mTimelineMap != null) {
			ArrayList<SectionInfo> sections = new ArrayList<>(mTimelineMap.values());
			// The section index must lie within the map's size, or get throws.
			SectionInfo info = sections.get(section);
			position = info.getStartIndexInListView();
		}
		return position;
	}
}

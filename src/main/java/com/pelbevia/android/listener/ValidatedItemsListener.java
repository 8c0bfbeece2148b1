package com.pelbevia.android.listener;

import com.pelbevia.android.util.UnsyncedItemsValidator;

import java.util.ArrayList;

/**
 * Receives the outcome of a validation pass; filePaths holds only the items that passed.
 */
public interface ValidatedItemsListener {
	/**
	 * Returns result from {@link com.pelbevia.android.util.UnsyncedItemsValidator}.
	 *
	 * @param filePaths list of file paths of valid items
	 * @param validationCase {@link com.pelbevia.android.util.UnsyncedItemsValidator.ValidationCase}
	 * @param hasInvalidItems whether there were items that couldn't be added
	 */
	void onItemsValidated(ArrayList<String> filePaths,
						  UnsyncedItemsValidator.ValidationCase validationCase,
						  boolean hasInvalidItems);
}

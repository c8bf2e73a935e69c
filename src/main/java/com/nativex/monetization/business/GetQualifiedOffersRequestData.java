/*
 * Request body for the qualified offers query, which Gson serializes as a Session plus a nested
 * GetQualifiedOffersInputs object. Callers set the paging and sorting values together through
 * setGetQualifiedOffersInputs, which forwards them to the inner object. Only the sort direction is
 * filtered before it is stored.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

public class GetQualifiedOffersRequestData {
	@SerializedName("Session")
	private Session session;

	@SerializedName("GetQualifiedOffersInputs")
	private GetQualifiedOffersInputs getQualifiedOffersInputs = new GetQualifiedOffersInputs();

	private class GetQualifiedOffersInputs {
		@SerializedName("OfferIndexStart")
		private Integer offerIndexStart;
		@SerializedName("OfferIndexStop")
		private Integer offerIndexStop;
		@SerializedName("SortColumn")
		private Integer sortColumn;
		@SerializedName("SortDirection")
		private Integer sortDirection;

		public void setOfferIndexStart(Integer offerIndexStart) {
			this.offerIndexStart = offerIndexStart;
		}

		public void setOfferIndexStop(Integer offerIndexStop) {
			this.offerIndexStop = offerIndexStop;
		}

		public void setSortColumn(Integer sortColumn) {
			this.sortColumn = sortColumn;
		}

		public void setSortDirection(Integer sortDirection) {
			// Only set the sortDirection, if it's valid.
			if (sortDirection != null && sortDirection != 0) {
				this.sortDirection = sortDirection;
			}
		}

		/**
		 * Compares the four fields one by one with null-aware checks, so two input objects holding
		 * the same values are equal.
		 */
		@Override
		public boolean equals(Object obj) {
			if (obj == null || !(obj instanceof GetQualifiedOffersInputs)) {
				return false;
			} else {
				GetQualifiedOffersInputs inputs = (GetQualifiedOffersInputs) obj;
				return compareIntegers(offerIndexStart, inputs.offerIndexStart)
						&& compareIntegers(offerIndexStop, inputs.offerIndexStop)
						&& compareIntegers(sortColumn, inputs.sortColumn)
						&& compareIntegers(sortDirection, inputs.sortDirection);
			}
		}

		/**
		 * Two nulls count as equal, while null against a value does not. Integer.equals compares
		 * values, not references.
		 */
		private boolean compareIntegers(Integer val1, Integer val2) {
			if (val1 == null) {
				return val2 == null;
			} else {
				return val1.equals(val2);
			}
		}
	}

	public Session getSession() {
		return session;
	}

	public void setSession(Session session) {
		this.session = session;
	}

	/**
	 * The ints are autoboxed, so after this call start, stop and column are never null. A
	 * sortDirection of 0 keeps whatever direction was stored before, which is null on a new
	 * object.
	 */
	public void setGetQualifiedOffersInputs(int offerIndexStart, int offerIndexStop, int sortColumn, int sortDirection) {
		getQualifiedOffersInputs.setOfferIndexStart(offerIndexStart);
		getQualifiedOffersInputs.setOfferIndexStop(offerIndexStop);
		getQualifiedOffersInputs.setSortColumn(sortColumn);
		getQualifiedOffersInputs.setSortDirection(sortDirection);
	}

	/**
	 * Unboxes the stored Integer. Before setGetQualifiedOffersInputs has been called it is null,
	 * and this throws a NullPointerException, so that call must come first. The same holds for
	 * getOfferIndexStop.
	 */
	public int getOfferIndexStart() {
		return getQualifiedOffersInputs.offerIndexStart;
	}

	public int getOfferIndexStop() {
		return getQualifiedOffersInputs.offerIndexStop;
	}
}

/*
 * Request body for an offer history query, serialized by Gson. It holds the session, a range of
 * offer indexes and sort settings. These fields sit at the top level, not in a nested inputs
 * object as in GetQualifiedOffersRequestData, and no value is checked before it is stored.
 */
package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

public class GetHistoryRequestData {
	
	@SerializedName("Session")
	private Session session;
	/**
	 * The paging and sort values are boxed Integers, so any field left unset stays null.
	 */
	@SerializedName("OfferIndexStart")
	private Integer offerIndexStart;
	@SerializedName("OfferIndexStop")
	private Integer offerIndexStop;
	@SerializedName("SortColumn")
	private Integer sortColumn;
	@SerializedName("SortDirection")
	private Integer sortDirection;
	
	public Session getSession() {
		return session;
	}
	public void setSession(Session session) {
		this.session = session;
	}
	public Integer getOfferIndexStart() {
		return offerIndexStart;
	}
	public void setOfferIndexStart(Integer offerIndexStart) {
		this.offerIndexStart = offerIndexStart;
	}
	public Integer getOfferIndexStop() {
		return offerIndexStop;
	}
	public void setOfferIndexStop(Integer offerIndexStop) {
		this.offerIndexStop = offerIndexStop;
	}
	public Integer getSortColumn() {
		return sortColumn;
	}
	public void setSortColumn(Integer sortColumn) {
		this.sortColumn = sortColumn;
	}
	public Integer getSortDirection() {
		return sortDirection;
	}
	public void setSortDirection(Integer sortDirection) {
		this.sortDirection = sortDirection;
	}
	
	
}

package com.nativex.monetization.business;

import com.b.a.a.a_2;

/**
 * Setters store every value as given, including null or zero. Unlike
 * GetQualifiedOffersRequestData, a sort direction of 0 is kept here.
 */
public class GetHistoryRequestData {
	
	@a_2(a = "Session")
	private Session session;
	@a_2(a = "OfferIndexStart")
	private Integer offerIndexStart;
	@a_2(a = "OfferIndexStop")
	private Integer offerIndexStop;
	@a_2(a = "SortColumn")
	private Integer sortColumn;
	@a_2(a = "SortDirection")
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

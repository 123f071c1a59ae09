/*
 * Holds one call entry: an id, title, phone, code, notes, image source, display order and the id
 * of the agenda it belongs to, each behind a plain getter and setter, with toString joining most
 * of them into one labelled line.
 */
package com.philips.model;

public class CallEntryModel {
	/**
	 * Notes and image source are left out, and a null string field prints as the text "null".
	 */
	public String toString(){
		return " id " + id + " mTitle " + mTitle + " mPhone " + mPhone + " mCode "  + mCode + " mOrder " + mOrder + " mAgendaID " + mAgendaID;
	}

	private int id ;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	
	public String getmTitle() {
		return mTitle;
	}
	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}
	public String getmPhone() {
		return mPhone;
	}
	public void setmPhone(String mPhone) {
		this.mPhone = mPhone;
	}
	public String getmCode() {
		return mCode;
	}
	public void setmCode(String mCode) {
		this.mCode = mCode;
	}
	

	public String getmNotes() {
		return mNotes;
	}
	
	/**
	 * The getter returns this array itself, not a copy, so a caller's writes change what is
	 * stored; both slots start at 0 and the text starts empty.
	 */
	private int[] tempStoreTextPosition = new int[2];
	private String tempStoreText = "";
	public int[] getTempStoreTextPosition(){
		return tempStoreTextPosition;
	}
	public String getTEmpStoreText(){
		return tempStoreText;
	}
	public void setmNotes(String mNotes) {
		this.mNotes = mNotes;
	}
	
	
	
	public String getmImageSrc() {
		return mImageSrc;
	}
	public void setmImageSrc(String mImageSrc) {
		this.mImageSrc = mImageSrc;
	}
	public int getmOrder() {
		return mOrder;
	}
	public void setmOrder(int mOrder) {
		this.mOrder = mOrder;
	}


	public int getmAgendaID() {
		return mAgendaID;
	}
	public void setmAgendaID(int mAgendaID) {
		this.mAgendaID = mAgendaID;
	}
	
	private int mAgendaID;
	private String mNotes;
	private String mTitle;
	private String mImageSrc;
	private String mPhone;
	private String mCode;
	private int mOrder;
	
	
}

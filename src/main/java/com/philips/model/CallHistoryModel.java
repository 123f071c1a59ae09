/*
 * Records one call: the entry it refers to (as an object and as an id), the number used, a code,
 * and start and end times kept as "yyyy-MM-dd HH:mm:ss" text. The date and time getters parse that
 * text and reformat it for display, getPhoneDuration hands both parsed times to
 * CalendarUtilities.duration, and getPhoneTime_in_History phrases the start relative to now
 * through Android's DateUtils. Text that fails to parse is printed and swallowed, so those getters
 * fall back to their starting value.
 */
package com.philips.model;

import android.content.Context;
import android.text.format.DateUtils;

import com.galvinia.util.CalendarUtilities;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CallHistoryModel {
	private int id;
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public CallEntryModel getmCallModel() {
		return mCallModel;
	}

	public void setmCallModel(CallEntryModel mCallModel) {
		this.mCallModel = mCallModel;
	}

	public String getmStartTime() {
		return mStartTime;
	}

	public void setmStartTime(String mStartTime) {
		this.mStartTime = mStartTime;
	}

	public String getmEndTime() {
		return mEndTime;
	}

	public void setmEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
	}

	public String getmCodeNum() {
		return mCodeNum;
	}

	public void setmCodeNum(String mCodeNum) {
		this.mCodeNum = mCodeNum;
	}

	public int getTotalDurationTime(){
		return 0;
	}

	public int getmCallModelId() {
		return mCallModelId;
	}

	public void setmCallModelId(int mCallModelId) {
		this.mCallModelId = mCallModelId;
	}

	public String getmPhoneNum() {
		return mPhoneNum;
	}

	public void setmPhoneNum(String mPhoneNum) {
		this.mPhoneNum = mPhoneNum;
	}
	
	/**
	 * Keeps only the date part and moves the day first, so day-month-year replaces year-month-day
	 * and the clock time is dropped; returns "" when the start text does not parse.
	 */
	public String get_startDate() {
		
		String tempString = "";
		
		SimpleDateFormat originSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat requireSDF = new SimpleDateFormat("dd-MM-yyyy");
		try {
			tempString = requireSDF.format(originSDF.parse(getmStartTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return tempString;
	}

	public String get_startTime() {
		String tempString = "";
		
		SimpleDateFormat originSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// hh is the 12-hour field that the a marker completes; 14:07:09 formats as "02:07:09 PM".
		SimpleDateFormat requireSDF = new SimpleDateFormat("hh:mm:ss a");
		try {
			tempString = requireSDF.format(originSDF.parse(getmStartTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return tempString;
	}
	
	/**
	 * Same 12-hour formatting as get_startTime, applied to the end time.
	 */
	public String get_endTime() {
		String tempString = "";
		SimpleDateFormat originSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat requireSDF = new SimpleDateFormat("hh:mm:ss a");
		try {
			tempString = requireSDF.format(originSDF.parse(getmEndTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return tempString;
	}

	private int mCallModelId;
	private String mStartTime;
	private String mEndTime;
	private String mCodeNum;
	private CallEntryModel mCallModel;
	private String mPhoneNum;
	
	/**
	 * Both stamps go through the same pattern and are passed start first; on a ParseException the
	 * result stays null rather than "".
	 */
	public String getPhoneDuration(Context ctx) {
		String dateString = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Timestamp tsStart = new Timestamp(sdf.parse(getmStartTime()).getTime());
			Timestamp tsEnd = new Timestamp(sdf.parse(getmEndTime()).getTime());
			dateString = CalendarUtilities.duration(ctx, tsStart, tsEnd);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		return dateString;
	}

	/**
	 * A minimum resolution of 0 lets DateUtils report seconds: a start 30 seconds before now reads
	 * "30 seconds ago", one 90 minutes before reads "1 hour ago".
	 */
	public String getPhoneTime_in_History() {
		String ts = "";
		long now = System.currentTimeMillis();
		SimpleDateFormat  sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		try {
			long recordTime = sdf.parse(getmStartTime()).getTime();
			ts = DateUtils.getRelativeTimeSpanString(recordTime, now, 0).toString();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return ts;
	}

	/**
	 * The code number and the entry object are not included.
	 */
	public String toString(){
		String retVal="toString() = [ ";
		retVal += " id : " + getId();
		retVal += " callmodel id : " + getmCallModelId();
		retVal += " phonenum : " + getmPhoneNum();
		retVal += " starttime : " + getmStartTime();
		retVal += " endtime :" + getmEndTime();
		retVal += " ] ";
		return retVal;
	}

}

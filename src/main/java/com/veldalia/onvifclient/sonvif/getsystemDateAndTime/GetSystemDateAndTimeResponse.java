/*
 * Reads a device's date-and-time reply into flat string fields, pulling each value out of nested
 * elements of the SOAP envelope by path. Simple XML creates the object through the no-argument
 * constructor and sets the annotated fields, and the getters hand back the raw text. UTC and local
 * values share element names such as Hour and Day, and only their paths keep them apart. The class
 * is package-private, so only code in this package can use it.
 */
package com.veldalia.onvifclient.sonvif.getsystemDateAndTime;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * With strict = false, elements not mapped here, such as other children of SystemDateAndTime, are
 * skipped.
 */
@Root(name = "env:Envelope",strict = false)
class GetSystemDateAndTimeResponse implements Serializable {

    /**
     * Every field uses required = false, so a missing element leaves it null; data = true matters
     * only when writing, where the text goes out as CDATA.
     */
    @Element(name = "DateTimeType",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime")
    private String dateTimeType;

    @Element(name = "DaylightSavings",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime")
    private String daylightSavings;

    /**
     * Unlike its siblings, TZ sits one level deeper, inside TimeZone.
     */
    @Element(name = "TZ",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:TimeZone")
    private String timeZome;


    /**
     * Values stay as text with no parsing or range checks: a reply with Hour 14 under
     * UTCDateTime/Time sets utcHour to the string "14", and a Month of 07 keeps its leading zero.
     */
    @Element(name = "Hour",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:UTCDateTime/tt:Time")
    private String utcHour;
    @Element(name = "Minute",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:UTCDateTime/tt:Time")
    private String utcMinute;
    @Element(name = "Second",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:UTCDateTime/tt:Time")
    private String utcSecond;
    @Element(name = "Day",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:UTCDateTime/tt:Date")
    private String utcDay;
    @Element(name = "Month",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:UTCDateTime/tt:Date")
    private String utcMonth;
    @Element(name = "Year",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:UTCDateTime/tt:Date")
    private String utcYear;


    /**
     * These use the same element names as the UTC block; only the LocalDateTime segment in each
     * path routes them to the local fields.
     */
    @Element(name = "Hour",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:LocalDateTime/tt:Time")
    private String localHour;
    @Element(name = "Minute",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:LocalDateTime/tt:Time")
    private String localMinute;
    @Element(name = "Second",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:LocalDateTime/tt:Time")
    private String localSecond;
    @Element(name = "Day",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:LocalDateTime/tt:Date")
    private String localDay;
    @Element(name = "Month",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:LocalDateTime/tt:Date")
    private String localMonth;
    @Element(name = "Year",data = true,required = false)
    @Path("env:Body/tds:GetSystemDateAndTimeResponse/tds:SystemDateAndTime/tt:LocalDateTime/tt:Date")
    private String localYear;

    /**
     * Gives Simple XML a no-argument constructor for creating the instance before it fills the
     * fields.
     */
    public GetSystemDateAndTimeResponse() {
    }

    /**
     * Each getter returns the raw text from the reply, or null if that element was absent; no
     * conversion happens here.
     */
    public String getDateTimeType() {
        return dateTimeType;
    }

    public String getDaylightSavings() {
        return daylightSavings;
    }

    /**
     * Local values are separate fields read from LocalDateTime; nothing here derives them from UTC
     * or the time zone.
     */
    public String getLocalDay() {
        return localDay;
    }

    public String getLocalHour() {
        return localHour;
    }

    public String getLocalMinute() {
        return localMinute;
    }

    public String getLocalMonth() {
        return localMonth;
    }

    public String getLocalSecond() {
        return localSecond;
    }

    public String getLocalYear() {
        return localYear;
    }

    /**
     * Returns the TZ text from TimeZone as received, without interpreting it.
     */
    public String getTimeZome() {
        return timeZome;
    }

    /**
     * UTC values come only from UTCDateTime; combining the parts into a date is left to callers.
     */
    public String getUtcDay() {
        return utcDay;
    }

    public String getUtcHour() {
        return utcHour;
    }

    public String getUtcMinute() {
        return utcMinute;
    }

    public String getUtcMonth() {
        return utcMonth;
    }

    public String getUtcSecond() {
        return utcSecond;
    }

    public String getUtcYear() {
        return utcYear;
    }

    /**
     * Setters simply replace a field, so an instance can be built or changed without parsing XML.
     */
    public void setDateTimeType(String dateTimeType) {
        this.dateTimeType = dateTimeType;
    }

    public void setDaylightSavings(String daylightSavings) {
        this.daylightSavings = daylightSavings;
    }

    public void setLocalDay(String localDay) {
        this.localDay = localDay;
    }

    public void setLocalHour(String localHour) {
        this.localHour = localHour;
    }

    public void setLocalMinute(String localMinute) {
        this.localMinute = localMinute;
    }

    public void setLocalMonth(String localMonth) {
        this.localMonth = localMonth;
    }

    public void setLocalSecond(String localSecond) {
        this.localSecond = localSecond;
    }

    public void setLocalYear(String localYear) {
        this.localYear = localYear;
    }

    public void setTimeZome(String timeZome) {
        this.timeZome = timeZome;
    }

    public void setUtcDay(String utcDay) {
        this.utcDay = utcDay;
    }

    public void setUtcHour(String utcHour) {
        this.utcHour = utcHour;
    }

    public void setUtcMinute(String utcMinute) {
        this.utcMinute = utcMinute;
    }

    public void setUtcMonth(String utcMonth) {
        this.utcMonth = utcMonth;
    }

    public void setUtcSecond(String utcSecond) {
        this.utcSecond = utcSecond;
    }

    public void setUtcYear(String utcYear) {
        this.utcYear = utcYear;
    }
}

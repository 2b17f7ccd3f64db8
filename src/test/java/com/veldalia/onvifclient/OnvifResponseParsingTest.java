/*
 * Reads two SOAP 1.2 envelopes with Simple XML's Persister into GetDeviceInformationResponse. The
 * first carries device information, and its fields must come back with no fault subcode. The
 * second carries only a Fault, and its subcode must come back with no manufacturer.
 */
package com.veldalia.onvifclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.veldalia.onvifclient.sonvif.getDeviceInformation.GetDeviceInformationResponse;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class OnvifResponseParsingTest {
    /**
     * The %s slot takes the Body content; the env and tds prefixes are declared here so both
     * tests' bodies can use them.
     */
    private static final String ENVELOPE = "<env:Envelope xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\""
            + " xmlns:tds=\"http://www.onvif.org/ver10/device/wsdl\"><env:Body>%s</env:Body></env:Envelope>";

    @Test
    public void deviceInformationIsReadFromTheAnswer() throws Exception {
        String xml = String.format(ENVELOPE, "<tds:GetDeviceInformationResponse><tds:Manufacturer>Acme</tds:Manufacturer>"
                + "<tds:Model>C100</tds:Model><tds:FirmwareVersion>1.2</tds:FirmwareVersion>"
                + "<tds:SerialNumber>SN9</tds:SerialNumber><tds:HardwareId>HW1</tds:HardwareId>"
                + "</tds:GetDeviceInformationResponse>");
        // Passing false turns off strict mode, so elements the class has no field for are skipped
        // instead of failing the read.
        GetDeviceInformationResponse answer = new Persister().read(GetDeviceInformationResponse.class, xml, false);
        assertEquals("Acme", answer.getManufacturer());
        assertEquals("C100", answer.getModel());
        assertEquals("SN9", answer.getSerialNumber());
        assertNull(answer.getFaultSubCode());
    }

    @Test
    public void aFaultIsReadAsItsSubcode() throws Exception {
        String xml = String.format(ENVELOPE, "<env:Fault><env:Code><env:Value>env:Sender</env:Value>"
                + "<env:Subcode><env:Value>ter:NotAuthorized</env:Value></env:Subcode></env:Code></env:Fault>");
        GetDeviceInformationResponse answer = new Persister().read(GetDeviceInformationResponse.class, xml, false);
        // The nested Subcode value is expected here, not the outer Code value env:Sender.
        assertEquals("ter:NotAuthorized", answer.getFaultSubCode());
        assertNull(answer.getManufacturer());
    }
}

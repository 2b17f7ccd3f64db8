/*
 * Empty envelope mapping; strict = false lets Simple XML skip every child, so any well-formed
 * reply parses.
 */
package com.veldalia.onvifclient.sonvif.gotopreset;

import java.io.Serializable;

import org.simpleframework.xml.Root;

@Root(name = "env:Envelope", strict = false)
public class GoToPresetResponse implements Serializable {
}

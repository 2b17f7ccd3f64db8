/*
 * Empty envelope mapping; strict = false makes Simple XML skip all content, so any well-formed
 * reply parses.
 */
package com.veldalia.onvifclient.sonvif.relativeMoveResponse;

import java.io.Serializable;

import org.simpleframework.xml.Root;

@Root(name = "env:Envelope", strict = false)
public class RelativeMoveResponse implements Serializable {
}

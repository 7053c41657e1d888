package com.calmeto.wificonfig.Link.misc;

/** The link's log: misc.Log under the name the link code uses. */
public class ELog extends misc.Log {
}

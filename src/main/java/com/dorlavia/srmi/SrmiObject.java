package com.dorlavia.srmi;

import java.io.Serializable;

/**
 * An object sent through srmi; it travels serialized.
 */
public interface SrmiObject extends Serializable {
}

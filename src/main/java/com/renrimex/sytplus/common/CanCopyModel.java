package com.renrimex.sytplus.common;

import java.io.Serializable;

/**
 * Base of the data models. Models are Serializable so they can travel as Intent extras; their
 * fields must be Serializable too.
 */
public abstract class CanCopyModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
